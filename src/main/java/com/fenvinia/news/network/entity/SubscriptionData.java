/*
 * Groups two lists of NewsMainData.NewsBaseData items, a top list and a main list with the same
 * element type; each list is stored by reference and stays null until its setter runs.
 */
package com.fenvinia.news.network.entity;

import java.util.List;

public class SubscriptionData {

    private List<NewsMainData.NewsBaseData> article_top;

    private List<NewsMainData.NewsBaseData> articles;

    public List<NewsMainData.NewsBaseData> getArticle_top() {
        return article_top;
    }

    public void setArticle_top(List<NewsMainData.NewsBaseData> article_top) {
        this.article_top = article_top;
    }

    public List<NewsMainData.NewsBaseData> getArticles() {
        return articles;
    }

    public void setArticles(List<NewsMainData.NewsBaseData> articles) {
        this.articles = articles;
    }
}
