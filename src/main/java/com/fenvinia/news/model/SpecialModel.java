/*
 * Holds the data for one special-topic item: identifiers, title and text, a list of its columns, a
 * page of its articles, and three on/off flags. Callers fill it through setters and read it back
 * through getters. getType always reports Constant.Type.SPECIAL.
 */
package com.fenvinia.news.model;

import com.fenvinia.common.base.Constant;

import java.util.List;

public class SpecialModel {
    /**
     * This field is final and has no setter, so getType returns SPECIAL for every instance,
     * whatever data the other fields hold.
     */
    private final Constant.Type mType = Constant.Type.SPECIAL;
    private String columnId;
    private String shareUrl;
    private String id;
    private String title;
    private String context;
    private String headUnl;
    private List<NewsColumnModel> columnModelList;
    private List<NewsModel> columnArticleList;
    /**
     * The special's articles are kept inside a NewsPageModel wrapping the list, unlike
     * columnModelList, which is a bare list.
     */
    private NewsPageModel<List<NewsModel>> specialArticleList;
    /**
     * All three flags start false and change only through their setters, so a model whose flags
     * are never set reports false for each.
     */
    private boolean closePraise = false;
    private boolean closeComment = false;
    private boolean greyShare = false;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public boolean isGreyShare() {
        return greyShare;
    }

    public void setGreyShare(boolean greyShare) {
        this.greyShare = greyShare;
    }

    public boolean isClosePraise() {
        return closePraise;
    }

    public void setClosePraise(boolean closePraise) {
        this.closePraise = closePraise;
    }

    public boolean isCloseComment() {
        return closeComment;
    }

    public void setCloseComment(boolean closeComment) {
        this.closeComment = closeComment;
    }

    public Constant.Type getType() {
        return mType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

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

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getHeadUnl() {
        return headUnl;
    }

    public void setHeadUnl(String headUnl) {
        this.headUnl = headUnl;
    }

    /**
     * The stored list reference itself is returned. A caller that changes the list changes this
     * model's data. The result is null until setColumnModelList is called.
     */
    public List<NewsColumnModel> getColumnModelList() {
        return columnModelList;
    }

    public void setColumnModelList(List<NewsColumnModel> columnModelList) {
        this.columnModelList = columnModelList;
    }

    /**
     * The wrapper object held in the field is returned directly, so it is null until
     * setSpecialArticleList has been called.
     */
    public NewsPageModel<List<NewsModel>> getSpecialArticleList() {
        return specialArticleList;
    }

    public void setSpecialArticleList(NewsPageModel<List<NewsModel>> specialArticleList) {
        this.specialArticleList = specialArticleList;
    }
}
