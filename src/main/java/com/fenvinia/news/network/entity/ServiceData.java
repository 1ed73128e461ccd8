/*
 * A plain holder of three strings with getters and setters. The fields stay null until set and
 * nothing checks them, so name, icon and url may each be null when read. ServiceFuncData groups
 * these entries into named lists.
 */
package com.fenvinia.news.network.entity;

/**
 * One service entry: a name, an icon and the address it opens.
 */
public class ServiceData {

    private String name;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
