/*
 * Pairs two strings with plain accessors and no checks; name and value each stay null until set
 * and are independent of each other.
 */
package com.fenvinia.news.network.entity;

/**
 * One feedback type: the shown name and the value sent with the feedback.
 */
public class FeedbackData {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
