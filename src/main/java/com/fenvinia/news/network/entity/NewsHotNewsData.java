/*
 * Wraps one list of NewsMainData.NewsBaseData articles behind a plain getter and setter; the list
 * is null until set.
 */
package com.fenvinia.news.network.entity;

import java.util.List;

/**
 * 满足您需求的实体类
 */
public class NewsHotNewsData {

    private List<NewsMainData.NewsBaseData> article;

    public List<NewsMainData.NewsBaseData> getArticle() {
        return article;
    }

    public void setArticle(List<NewsMainData.NewsBaseData> article) {
        this.article = article;
    }
}
