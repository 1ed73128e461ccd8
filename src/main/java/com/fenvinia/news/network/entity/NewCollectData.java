/*
 * Holds two int flags for collect and praise state. Both default to 0 when never set, so an unset
 * flag cannot be told apart from an explicit 0.
 */
package com.fenvinia.news.network.entity;

public class NewCollectData {
    private int is_collect;
    private int is_praise;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }
}
