/*
 * Plain entity for one row of NEWS_DAO, filled and read by NewsDaoDao; each field maps to one
 * column.
 */
package com.fenvinia.news.dao;

/**
 * One row of the reading history: the article read, and when ("yyyy-MM-dd HH:mm:ss").
 */
public class NewsDao {

    /**
     * Null before insert; NewsDaoDao then sets it from the new row id.
     */
    private Long id;
    private String storyId;
    private String title;
    private String source;
    private String time;
    /**
     * A primitive, so it defaults to 0 and is always stored; its column is NOT NULL.
     */
    private int type;
    private String url;
    /**
     * Stored as 1 or 0 in the IS_CHECKED column.
     */
    private boolean isChecked;
    /**
     * Stored as text. The format given above sorts as text in time order, so ordering by this
     * column orders by read time.
     */
    private String readTime;

    public NewsDao() {
    }

    /**
     * The parameters follow column order, which readEntity relies on when it passes cursor values
     * by position.
     */
    public NewsDao(Long id, String storyId, String title, String source, String time, int type,
                   String url, boolean isChecked, String readTime) {
        this.id = id;
        this.storyId = storyId;
        this.title = title;
        this.source = source;
        this.time = time;
        this.type = type;
        this.url = url;
        this.isChecked = isChecked;
        this.readTime = readTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
}
