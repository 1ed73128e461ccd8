/*
 * Describes one column of the app: id, name, type, value, link address, image addresses, version,
 * display and selection flags, a forbidden flag, sort letters, city code, style and an optional
 * article list, plus constants for position, column, channel and data types. It is Serializable,
 * so instances can be written out and restored. Equality rests on columnID alone, and
 * getFullNodeName turns a stored path into a comma-separated one, falling back to the name.
 */
package com.quavanex.xhbycm.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Column implements Serializable {
    /**
     * Position-type codes in the 4000 range, kept apart from the column type codes (201 to 211),
     * bottom column codes (5000 to 5003) and channel codes (101 to 108) below.
     */
    public static final int POS_TYPE_YZT = 4000;
    public static final int POS_TYPE_RMQ = 4001;
    public static final int POS_TYPE_CHANNEL_LEFT = 4002;     // 频道（左边）
    public static final int POS_TYPE_CHANNEL_BOTTOM = 4003;// 频道（底部）

    /**
     * 新闻栏目
     */
    public static final int TYPE_COLUMN_NEWS = 201;
    /**
     * 图片栏目
     */
    public static final int TYPE_COLUMN_IMAGE = 202;
    /**
     * 推荐栏目
     */
    public static final int TYPE_COLUMN_RECOMMEND = 204;
    /**
     * 视频栏目
     */
    public static final int TYPE_COLUMN_VIDEO = 203;
    /**
     * 本地栏目
     */
    public static final int TYPE_COLUMN_LOCAL = 205;
    /**
     * WEB栏目
     */
    public static final int TYPE_COLUMN_WEB = 206;
    /**
     * Further column type codes after TYPE_COLUMN_WEB; with those above they run 201 to 211
     * without gaps.
     */
    public static final int TYPE_COLUMN_HOT = 207;
    public static final int TYPE_COLUMN_FORUM = 208;
    public static final int TYPE_COLUMN_LIFE = 209;
    public static final int TYPE_COLUMN_SELFMEDIA = 210;
    public static final int TYPE_COLUMN_SPECIAL = 211;

    /**
     * 首页栏目
     */
    public static final int TYPE_COLUMN_BOTTOM_CUSTOMERIZE = 5000;
    /**
     * Bottom-bar codes continuing in sequence from TYPE_COLUMN_BOTTOM_CUSTOMERIZE at 5000.
     */
    public static final int TYPE_COLUMN_BOTTOM_SEE = 5001;
    public static final int TYPE_COLUMN_BOTTOM_FORUM = 5002;
    public static final int TYPE_COLUMN_BOTTOM_MY = 5003;

    /**
     * Channel type codes; 102 is TYPE_CHANNEL_DIGITAL_NEWSPAPER, declared further down.
     */
    public static final int TYPE_CHANNEL_NEWS_PAGE = 101;
    public static final int TYPE_CHANNEL_LOCAL_SERVICE = 103;
    public static final int TYPE_CHANNEL_INTERACTION = 104;
    public static final int TYPE_CHANNEL_POINT_STORE = 105;
    public static final int TYPE_CHANNEL_WEB = 106;
    public static final int TYPE_CHANNEL_TPOIC_COMMUNICATE = 107;
    public static final int TYPE_CHANNEL_USER_CHOISE = 107;
    public static final int TYPE_CHANNEL_PS = 108;

    /**
     * 栏目版本
     */
    private long columnVersion = 0;

    /**
     * 是否显示到栏目列表
     */
    private boolean showcolumn;

    /**
     * 选择显示到栏目中的状态
     */
    private boolean isChosenColumn;


    /**
     * 是否被点击
     */
    private boolean isClicked;


    /**
     * 栏目图片
     */
    private String columnImgUrl = "";

    /**
     * 高亮栏目图片
     */
    private String highColumnImgUrl = "";
    /**
     * 栏目顶部条数
     */
    private int columnTopNum = 0;

    /**
     * 栏目ID
     */
    public int columnID;
    /**
     * 栏目名称
     */
    private String columnName;

    /**
     * 该栏目完整的路径名称
     */
    private String fullNodeName;

    /**
     * 栏目描述：（添加频道页面的栏目简介）
     */
    private String description;

    /**
     * 栏目类型: 对应的brower页面使用的样式文件
     */
    private int columnType;

    /**
     * 栏目值：  对应的brower页面使用的样式文件
     */
    private String columnValue;

    /**
     * 栏目的转到 URL
     */
    private String linkUrl;
    /**
     * 是否为禁止栏目；（用于控制栏目一些点击事件）
     */
    private boolean isForbidden;

    /**
     * 刊版的TYPE
     */
    public static final int TYPE_CHANNEL_DIGITAL_NEWSPAPER = 102;

    /**
     * 静态数据
     */
    public static final int TYPE_DATA_NOMAL = 0;
    /**
     * 用最新的话题作为数据（主Fragment就用这个数据）
     */
    public static final int TYPE_DATA_NEWEST = 501;
    /**
     * 用推荐的话题作为数据
     */
    public static final int TYPE_DATA_RECOMMEND = 502;

    /**
     * 音视频相关的字段name
     */
    private int columnStyle;


    /**
     * This flag and the show, chosen and clicked flags are boolean fields without initializers, so
     * they all start false.
     */
    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean isForbidden) {
        this.isForbidden = isForbidden;
    }

    public boolean isShowcolumn() {
        return showcolumn;
    }

    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }

    public boolean isChosencolumn() {
        return isChosenColumn;
    }

    public void setChosenColumn(boolean isChosenColumn) {
        this.isChosenColumn = isChosenColumn;
    }

    /**
     * 文章列表
     */
    private List<HashMap<String, String>> articals;

    /**
     * Null until setArticals is called; the setter keeps the list reference as given.
     */
    public List<HashMap<String, String>> getArticals() {
        return articals;
    }

    public void setArticals(List<HashMap<String, String>> articals) {
        this.articals = articals;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    private String sortLetters;  //显示数据拼音的首字母

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Null until setCityCode is called.
     */
    private String CityCode;
    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    /**
     * Returns this same instance, so changes made through the result change this column.
     */
    public Column getColumn() {
        return this;
    }

    public String getHighColumnImgUrl() {
        return highColumnImgUrl;
    }

    public void setHighColumnImgUrl(String highColumnImgUrl) {
        this.highColumnImgUrl = highColumnImgUrl;
    }

    public int getColumnTopNum() {
        return columnTopNum;
    }

    public void setColumnTopNum(int columnTopNum) {
        this.columnTopNum = columnTopNum;
    }

    /**
     * Fixed serial version id. Java serialization rejects stored data whose id differs, so
     * changing this makes previously serialized columns fail to deserialize.
     */
    private static final long serialVersionUID = -3563794809210853295L;

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public long getColumnVersion() {
        return columnVersion;
    }

    public void setColumnVersion(long columnVersion) {
        this.columnVersion = columnVersion;
    }

    public String getColumnImgUrl() {
        return columnImgUrl;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    /**
     * Covers most fields for logging but leaves out description, fullNodeName, the chosen, clicked
     * and forbidden flags, articals, sortLetters and CityCode.
     */
    @Override
    public String toString() {
        return "Column [columnID=" + columnID + ", columnName=" + columnName
                + ", columnVersion=" + columnVersion + ", columnImgUrl="
                + columnImgUrl + ", highColumnImgUrl=" + highColumnImgUrl
                + ", columnTopNum=" + columnTopNum + ", columnType="
                + columnType + ",columnStyle=" + columnStyle + ", columnValue="
                + columnValue + ",linkUrl=" + " " + linkUrl + ", showcolumn="
                + showcolumn + "]";
    }

    /**
     * With no full path set it falls back to columnName; otherwise each "->" separator becomes a
     * comma, so "News->Local->Sports" is returned as "News,Local,Sports". The pattern holds no
     * regex metacharacters, so replaceAll matches it literally.
     */
    public String getFullNodeName() {
        return fullNodeName == null ? columnName : fullNodeName.replaceAll("->", ",");
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    /**
     * Two columns are equal when their columnID values match, whatever their other fields. For a
     * non-Column argument it falls back to Object identity, so null or another type gives false.
     */
    @Override
    public boolean equals(Object o) {

        if (!(o instanceof Column)) {
            return super.equals(o);
        }

        Column column = (Column) o;
        return this.columnID == column.columnID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(int columnStyle) {
        this.columnStyle = columnStyle;
    }
}
