/*
 * Holds one leader's text fields, a list of detail strings and a list of NewsModel articles as
 * plain fields with accessors and no checks. Serializing it writes the nested articles too, so
 * NewsModel and the runtime list types must be serializable for that to succeed.
 */
package com.fenvinia.news.model;

import java.util.List;

/**
 * A leader's profile and the articles about them.
 */
public class LeaderInfoModel implements java.io.Serializable {

    private String id;
    private String name;
    private String duty;
    private String iconUrl;
    private String description;
    /**
     * Each entry is one separate string; the list is stored as given, not copied, and may be null.
     */
    private List<String> details;
    /**
     * Kept apart from leaderArticles; nothing here ties the articles to this column id.
     */
    private String leaderColumnId;
    private List<NewsModel> leaderArticles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public String getLeaderColumnId() {
        return leaderColumnId;
    }

    public void setLeaderColumnId(String leaderColumnId) {
        this.leaderColumnId = leaderColumnId;
    }

    public List<NewsModel> getLeaderArticles() {
        return leaderArticles;
    }

    public void setLeaderArticles(List<NewsModel> leaderArticles) {
        this.leaderArticles = leaderArticles;
    }
}
