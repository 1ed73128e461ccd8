/*
 * Carries one channel's settings as a Serializable object with a getter and setter per field and
 * no checks or conversions. These settings include its order, selection state, images, type and
 * value, link and style.
 */
package com.quavanex.xhbycm.bean;

/**
 * 频道（订阅栏目）：ChannelItem 表的一行，各字段都以文字保存
 */
public class ChannelItem implements java.io.Serializable {
	/**
	 * The id is kept fixed so that serialized forms from before a field change still load, with
	 * fields added since coming back null.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * As a string, orderId compares textually, so "10" sorts before "9" unless it is parsed to a
	 * number first.
	 */
	private String orderId;
	/**
	 * selected is text as well, so tests against it must compare strings rather than booleans.
	 */
	private String selected;
	private String columnVersion;
	private String columnImgUrl;
	private String columnTopNum;
	/**
	 * columnType and columnValue are separate strings, and no link between them is enforced here.
	 */
	private String columnType;
	private String columnValue;
	private String showcolumn;
	/**
	 * isSubColumn is likewise text, so an unset value is null, not false.
	 */
	private String isSubColumn;
	private String sortLetters;
	/**
	 * highColumnImgUrl is stored independently of columnImgUrl, so setting one leaves the other
	 * unchanged.
	 */
	private String highColumnImgUrl;
	private String cityCode;
	private String fullNodeName;
	private String description;
	private String linkUrl;
	private String columnStyle;

	/**
	 * Getters return the stored strings directly, and each is null until it is set.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getColumnVersion() {
		return columnVersion;
	}

	public void setColumnVersion(String columnVersion) {
		this.columnVersion = columnVersion;
	}

	public String getColumnImgUrl() {
		return columnImgUrl;
	}

	public void setColumnImgUrl(String columnImgUrl) {
		this.columnImgUrl = columnImgUrl;
	}

	public String getColumnTopNum() {
		return columnTopNum;
	}

	public void setColumnTopNum(String columnTopNum) {
		this.columnTopNum = columnTopNum;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public String getColumnValue() {
		return columnValue;
	}

	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}

	public String getShowcolumn() {
		return showcolumn;
	}

	public void setShowcolumn(String showcolumn) {
		this.showcolumn = showcolumn;
	}

	public String getIsSubColumn() {
		return isSubColumn;
	}

	public void setIsSubColumn(String isSubColumn) {
		this.isSubColumn = isSubColumn;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getHighColumnImgUrl() {
		return highColumnImgUrl;
	}

	public void setHighColumnImgUrl(String highColumnImgUrl) {
		this.highColumnImgUrl = highColumnImgUrl;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getFullNodeName() {
		return fullNodeName;
	}

	public void setFullNodeName(String fullNodeName) {
		this.fullNodeName = fullNodeName;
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

	public String getColumnStyle() {
		return columnStyle;
	}

	public void setColumnStyle(String columnStyle) {
		this.columnStyle = columnStyle;
	}

}
