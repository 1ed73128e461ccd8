/*
 * Models one row of a multi-type list: getItemType tells the adapter which row layout to use, and
 * the other fields carry the keyword and two display switches. All fields are plain mutable values
 * with no checks.
 */
package com.fenvinia.news.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the search history: a keyword (item type 1) or the show-more row (item type 2).
 */
public class SearchKeyWordEntity implements MultiItemEntity {

    private int itemType;
    /**
     * This is boxed, so it stays null until setId is called.
     */
    private Long id;
    private String keyword;
    /**
     * Both display flags start false.
     */
    private boolean showDeleteBtn;
    private boolean showMore;

    public SearchKeyWordEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isShowDeleteBtn() {
        return showDeleteBtn;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
