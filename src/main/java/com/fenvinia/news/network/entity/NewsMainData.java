package com.fenvinia.news.network.entity;

/**
 * A page of articles.
 */
public class NewsMainData {


    public static class NewsBaseData {


    }

    public static class NewsArticleData {


    }
}
