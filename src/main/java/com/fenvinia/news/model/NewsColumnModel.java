/*
 * Declares a model class that currently holds no fields or methods.
 */
package com.fenvinia.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing fields makes data serialized before the change unreadable.
 */
public class NewsColumnModel implements Serializable {
    /**
     * 栏目下的子列表
     */
    public List<NewsColumnModel> children;
    /**
     * Public and also reachable through isPodcast() and setPodcast(), so direct writes and setter
     * calls change the same value.
     */
    public boolean isPodcast;
    /**
     * Has no getter or setter, so it is only read or written directly.
     */
    public String headType;
    /**
     * 父组ID
     */
    public String parentId;
    private String id;
    private String title;
    private String iconSmall;
    private String code;
    /**
     * apporder is an int while order is a String, and nothing in this class converts one into the
     * other.
     */
    private int apporder;
    private String order;
    private String type;
    /**
     * canBeHide and canBeMove are kept as text, not booleans, so callers must compare the string
     * values themselves.
     */
    private String canBeHide;
    private String canBeMove;
    private boolean canAdd;
    private boolean canShare;
    private String columnStyle;
    private String coverImageUrl;
    private String shareUrl;
    private String imageUrl;
    private String description;
    private String linkUrl;
    private boolean isSubscribed;
    private boolean isNew;
    private boolean isShowColumn;
    private String columnImageStyle;
    private String mode;
    private String extBackgroundUrl;//背景图片地址
    private String extBannerUrl;//banner图片地址
    private String thumbnailUrl;
    private String topBackgroundUrl;
    private String detailImageUrl;
    /**
     * Kept as a raw String; the nested AnotherValue class is never built from it here.
     */
    private String anotherValue;
    /**
     * Returns the stored list itself, so changes made through it show up in this model; it is null
     * until children is assigned.
     */
    public List<NewsColumnModel> getChildren() {
        return children;
    }
    public String getAnotherValue() {
        return anotherValue;
    }

    public void setAnotherValue(String anotherValue) {
        this.anotherValue = anotherValue;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTopBackgroundUrl() {
        return topBackgroundUrl;
    }

    public void setTopBackgroundUrl(String topBackgroundUrl) {
        this.topBackgroundUrl = topBackgroundUrl;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public String getColumnImageStyle() {
        return columnImageStyle;
    }

    public void setColumnImageStyle(String columnImageStyle) {
        this.columnImageStyle = columnImageStyle;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getExtBackgroundUrl() {
        return extBackgroundUrl;
    }

    public void setExtBackgroundUrl(String extBackgroundUrl) {
        this.extBackgroundUrl = extBackgroundUrl;
    }

    public String getExtBannerUrl() {
        return extBannerUrl;
    }

    public void setExtBannerUrl(String extBannerUrl) {
        this.extBannerUrl = extBannerUrl;
    }

    /**
     * Stores the caller's list reference as given, with no copy.
     */
    public void setChildren(List<NewsColumnModel> children) {
        this.children = children;
    }

    public boolean isPodcast() {
        return isPodcast;
    }

    public void setPodcast(boolean isPodcast) {
        this.isPodcast = isPodcast;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isShowColumn() {
        return isShowColumn;
    }

    public void setShowColumn(boolean isShowColumn) {
        this.isShowColumn = isShowColumn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getApporder() {
        return apporder;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApporder(int apporder) {
        this.apporder = apporder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCanBeHide() {
        return canBeHide;
    }

    public void setCanBeHide(String canBeHide) {
        this.canBeHide = canBeHide;
    }

    public String getCanBeMove() {
        return canBeMove;
    }

    public void setCanBeMove(String canBeMove) {
        this.canBeMove = canBeMove;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Writes the isNew field that isNew() reads.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getIconSmall() {
        return iconSmall;
    }

    public void setIconSmall(String iconSmall) {
        this.iconSmall = iconSmall;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * True only when code is exactly the string "10"; a null code gives false, because equals is
     * called on the literal.
     */
    public boolean isFirstPage() {
        return "10".equals(code);
    }

    /**
     * The code "jhddcx" returns true before the flags are checked. Any other code, null included,
     * falls through to canAdd OR canShare: code "abc" with canAdd false and canShare true gives
     * true, while both flags false gives false.
     */
    public boolean canCreateShortCutOnDesk() {
        if ("jhddcx".equals(getCode())) {
            return true;
        }
        return isCanAdd() || isCanShare();
    }

    /**
     * A holder with one public field. It is separate from the anotherValue String field, and
     * nothing in this class fills it.
     */
    public static class AnotherValue {
        public String columnStyle2;
    }

}
