/*
 * A plain bean of three string fields with matching getters and setters and no checks, so a field
 * absent from the parsed JSON stays null.
 */
package com.quavanex.xhbycm;

/**
 * The "params" JSON of an "interactivewake" deep link: the activity it opens.
 */
public class HdtOpenInfo {

    private String activityId;
    private String title;
    private String url;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
