/*
 * Wraps one page of payload type T with paging counters and a few extra values, all plain fields
 * with no derived logic; the counters read 0 until set.
 */
package com.fenvinia.news.model;

/**
 * One page of a list: its data, the page number, the page count (a total equal to the current page ends paging) and counts.
 */
public class NewsPageModel<T> implements java.io.Serializable {

    /**
     * T is unbounded; for Java serialization to succeed, the object stored here must itself be
     * serializable at runtime.
     */
    private T data;
    private int currentPage;
    private int totalPage;
    /**
     * A separate count from totalPage; nothing here derives one from the other.
     */
    private int total;

    private int newNum;
    private int videoPos;
    /**
     * Free text beside the counters; nothing here ties it to data.
     */
    private String content;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public int getVideoPos() {
        return videoPos;
    }

    public void setVideoPos(int videoPos) {
        this.videoPos = videoPos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
