/*
 * Wraps one page of payload type T with its current page, page count and newNum, all plain fields
 * that read 0 until set.
 */
package com.fenvinia.news.model;

/**
 * One page of community posts.
 */
public class FriendPageModel<T> implements java.io.Serializable {

    /**
     * T is unbounded; for Java serialization to succeed, the object stored here must itself be
     * serializable at runtime.
     */
    private T list;
    private int currentPage;
    private int totalPage;
    /** The page number of this page. */
    private int newNum;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }
}
