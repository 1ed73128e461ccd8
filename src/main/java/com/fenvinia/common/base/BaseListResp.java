/*
 * Holds one page of a list response as plain fields with getters and setters; BaseViewModel's
 * listLiveData carries it to list fragments.
 */
package com.fenvinia.common.base;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a list as the server returns it: the items of this page and the page counts.
 */
public class BaseListResp<T> implements Serializable {
    /**
     * Null until set; serialization works only if the items in content are serializable too, since
     * the list is part of the object's state.
     */
    private List<T> content;
    private int totalElements;
    private int totalPages;
    private int number;
    private int size;
    private boolean first;
    private boolean last;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
