/*
 * Holds the one field, articalid, read from a push message's JSON, through a bean getter and
 * setter pair.
 */
package com.quavanex.xhbycm.push;

/**
 * The JSON body of a push message ("stringType" extra of the launch intent): the id of the article it opens.
 */
public class PushBean {

    private String articalid;

    public String getArticalid() {
        return articalid;
    }

    public void setArticalid(String articalid) {
        this.articalid = articalid;
    }
}
