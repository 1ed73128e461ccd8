/*
 * Describes one column as a flat holder of mostly String fields with getters and setters and no
 * logic. Flags such as top, hide, canbehide and canBeMove are kept as Strings rather than
 * booleans, so callers compare text values. An object is filled either by the full constructor or
 * by the no-argument constructor followed by setters. Because it implements Serializable, the
 * whole object, including the lists that hold it elsewhere, can be written out with Java
 * serialization.
 */
package com.fenvinia.news.network.entity;

import java.io.Serializable;

public class ColumnNetEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization from computing its own value. Otherwise a
     * change to the fields would change that value and fail to read objects stored earlier with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * order is a String while apporder is an int. If order is compared as text, "10" sorts before
     * "9", unlike comparing the apporder numbers.
     */
    private String order;
    /**
     * A primitive int, so an object made by the no-argument constructor reports 0 here rather than
     * null.
     */
    private int apporder;
    private String status;
    private String title;
    private String top;
    private String canbehide;
    private String canBeMove;
    private String hide;
    private String option;
    private String regionCode;
    private String extField;
    private String type;
    private String  canaddads;//是否可以设置广告
    private String  sysDeleteFlag;//系统删除标记
    /**
     * These Integer fields are public and also have getters, so they can be read or written either
     * way. They may be null, and unboxing a null one into an int throws a NullPointerException.
     */
    public Integer recommend;//推荐
    public Integer staticColumn;//静态栏目
    public Integer orderId;//权重
    public String columntype;//"内置栏目1  新闻栏目2  区县栏目3”
    /**
     * The full constructor never sets isnew, so it stays null unless setIsnew is called.
     */
    private String isnew; //区县是否新开通  0未开通 1开通
    /**
     * This field is separate from regionCode. The constructor fills each from its own parameter,
     * and nothing keeps the two equal.
     */
    private String region_code;//地域编码
    private String iconSmall;//栏目图标
    private String shareUrl;//列表分享的网址

    /**
     * Parameters map one to one onto fields in declaration order, except that isnew is skipped.
     * Many neighbouring parameters are Strings, such as regionCode in eleventh place and
     * region_code in twentieth, so swapping two of them still compiles and silently stores values
     * in the wrong fields.
     */
    public ColumnNetEntity(String id, String order, int apporder,
                           String status, String title, String top, String canbehide,
                           String canBeMove, String hide, String option, String regionCode,
                           String extField, String type,String canaddads,String sysDeleteFlag,
                           Integer recommend, Integer staticColumn, Integer orderId, String columntype,
                           String region_code, String iconSmall, String shareUrl) {
        super();
        this.id = id;
        this.order = order;
        this.apporder = apporder;
        this.status = status;
        this.title = title;
        this.top = top;
        this.canbehide = canbehide;
        this.canBeMove = canBeMove;
        this.hide = hide;
        this.option = option;
        this.regionCode = regionCode;
        this.extField = extField;
        this.type = type;
        this.canaddads=canaddads;
        this.sysDeleteFlag=sysDeleteFlag;
        this.recommend = recommend;
        this.staticColumn = staticColumn;
        this.orderId = orderId;
        this.columntype = columntype;
        this.region_code = region_code;
        this.iconSmall = iconSmall;
        this.shareUrl = shareUrl;
    }

    /**
     * Leaves every reference field null and apporder at 0 until setters run.
     */
    public ColumnNetEntity() {
        super();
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

    public void setApporder(int apporder) {
        this.apporder = apporder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getCanBeMove() {
        return canBeMove;
    }

    public void setCanBeMove(String canBeMove) {
        this.canBeMove = canBeMove;
    }

    public String getCanbehide() {
        return canbehide;
    }

    public void setCanbehide(String canbehide) {
        this.canbehide = canbehide;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCanaddads() {
        return canaddads;
    }

    public void setCanaddads(String canaddads) {
        this.canaddads = canaddads;
    }

    public String getSysDeleteFlag() {
        return sysDeleteFlag;
    }

    public void setSysDeleteFlag(String sysDeleteFlag) {
        this.sysDeleteFlag = sysDeleteFlag;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public Integer getStaticColumn() {
        return staticColumn;
    }

    public void setStaticColumn(Integer staticColumn) {
        this.staticColumn = staticColumn;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getColumntype() {
        return columntype;
    }

    public void setColumntype(String columntype) {
        this.columntype = columntype;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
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
}
