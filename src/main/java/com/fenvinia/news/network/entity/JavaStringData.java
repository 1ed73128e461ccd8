/*
 * Holds an int status and a string date with plain accessors; status reads 0 and date null when
 * the reply leaves them out.
 */
package com.fenvinia.news.network.entity;

/**
 * A reply whose status is a number and whose text comes in "date".
 */
public class JavaStringData {

    private int status;
    private String date;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
