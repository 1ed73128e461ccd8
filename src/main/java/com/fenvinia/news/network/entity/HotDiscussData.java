/*
 * Wraps a single NewDiscussData object, which is null until setDiscuss is called.
 */
package com.fenvinia.news.network.entity;

public class HotDiscussData {
    private NewDiscussData discuss;

    public NewDiscussData getDiscuss() {
        return discuss;
    }

    public void setDiscuss(NewDiscussData discuss) {
        this.discuss = discuss;
    }
}
