/*
 * Holds the audio main-screen response in three parts: a top list of NewsMainData.NewsBaseData,
 * one NewsMainData.NewsArticleData, and a column list of ListenEntity.ListenArticleModel. Each
 * part is a plain field with a getter and setter and stays null until set.
 */
package com.fenvinia.news.network.entity;

import java.util.List;

/**
 * 音频主界面的实体类
 */
public class NewsAudioMainData {

    private List<NewsMainData.NewsBaseData> article_top;
    private NewsMainData.NewsArticleData article;
    private List<ListenEntity.ListenArticleModel> column;

    public List<NewsMainData.NewsBaseData> getArticle_top() {
        return article_top;
    }

    public void setArticle_top(List<NewsMainData.NewsBaseData> article_top) {
        this.article_top = article_top;
    }

    public NewsMainData.NewsArticleData getArticle() {
        return article;
    }

    public void setArticle(NewsMainData.NewsArticleData article) {
        this.article = article;
    }

    public List<ListenEntity.ListenArticleModel> getColumn() {
        return column;
    }

    public void setColumn(List<ListenEntity.ListenArticleModel> column) {
        this.column = column;
    }

}
