/*
 * Carries one type string naming the request, with a plain getter and setter and no checks.
 */
package com.fenvinia.news.model;

/**
 * A call of the web page to the app through jsToOcWithPrams: what it asks for (login, upload,
 * recording).
 */
public class WebToJsModel {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
