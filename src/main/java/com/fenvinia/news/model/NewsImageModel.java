/*
 * Holds one image's ids, name, two addresses, caption text and a selection flag as plain fields
 * with accessors and no checks.
 */
package com.fenvinia.news.model;

/**
 * One image of a news item: its address, caption and whether it is the one selected.
 */
public class NewsImageModel implements java.io.Serializable {

    private String id;
    /**
     * id and uuid are separate strings; nothing here derives one from the other.
     */
    private String uuid;
    private String name;
    /**
     * url and imageUrl are two independent addresses; a reader must fall back between them itself.
     */
    private String url;
    private String imageUrl;
    private String content;
    /**
     * Defaults to false; nothing here keeps just one image of a list selected, so callers clear
     * the others themselves.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
