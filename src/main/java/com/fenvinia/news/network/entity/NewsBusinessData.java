/*
 * Holds the service-page response: a top article list and two lists of BusinessColumn, where each
 * column pairs an id and title with its own article list. Every member is a plain getter or
 * setter; the lists are never checked or merged, so each stays null until set.
 */
package com.fenvinia.news.network.entity;

import java.util.List;

/**
 * 热心服务的实体类
 */
public class NewsBusinessData {

    /**
     * Non-static inner class, so an instance needs an enclosing NewsBusinessData; its articles
     * reuse NewsMainData.NewsBaseData, the same element type as article_top.
     */
    public class BusinessColumn {
        /**
         * 栏目ID
         */
        private String id;
        /**
         * 栏目标题
         */
        private String title;
        /**
         * 热心服务下面的文章列表
         */
        private List<NewsMainData.NewsBaseData> articles;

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

        public List<NewsMainData.NewsBaseData> getArticles() {
            return articles;
        }

        public void setArticles(List<NewsMainData.NewsBaseData> articles) {
            this.articles = articles;
        }
    }

    private List<NewsMainData.NewsBaseData> article_top;
    /**
     * column_children_lists and column_children share an element type and are filled
     * independently; nothing here relates one list to the other.
     */
    private List<BusinessColumn> column_children_lists;
    private List<BusinessColumn> column_children;

    public List<NewsMainData.NewsBaseData> getArticle_top() {
        return article_top;
    }

    public void setArticle_top(List<NewsMainData.NewsBaseData> article_top) {
        this.article_top = article_top;
    }

    public List<BusinessColumn> getColumn_children_lists() {
        return column_children_lists;
    }

    public void setColumn_children_lists(List<BusinessColumn> column_children_lists) {
        this.column_children_lists = column_children_lists;
    }

    public List<BusinessColumn> getColumn_children() {
        return column_children;
    }

    public void setColumn_children(List<BusinessColumn> column_children) {
        this.column_children = column_children;
    }
}
