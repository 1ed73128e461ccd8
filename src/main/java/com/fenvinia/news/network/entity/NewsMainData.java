/*
 * Holds a column's id and title with one list of NewsInfo articles, read and written only through
 * plain getters and setters. Every field stays null until set, so a caller must check the list
 * before iterating it. The setter keeps the list it is given, so later changes to that list show
 * through getArticles(). The two nested types are empty.
 */
package com.fenvinia.news.network.entity;

import com.fenvinia.network.entity.NewsInfo;

import java.util.List;

/**
 * A page of articles.
 */
public class NewsMainData {
    /** The column's id and name, and one page of its articles. */
    private String id;
    private String title;
    private List<NewsInfo> articles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewsInfo> getArticles() {
        return articles;
    }

    public void setArticles(List<NewsInfo> articles) {
        this.articles = articles;
    }


    public static class NewsBaseData {


    }

    public static class NewsArticleData {


    }
}
