/*
 * A plain bean whose string and int fields have matching getters and setters and no logic or
 * checks. Since every field is a String or an int, the whole object can be written as a
 * Serializable extra. A new instance starts with null strings and a width and height of 0, so a
 * reader of the size must treat 0 as unset rather than as a real dimension.
 */
package com.fenvinia.news.network.entity;

/**
 * One picked image (url is its local path) with the text the user typed for it.
 */
public class PrettyUpLoadData implements java.io.Serializable {

    private String url;
    private String text;
    private String name;
    private String value;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
