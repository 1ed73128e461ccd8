/*
 * Describes a news column's attribute record by site id, attribute type and version, with plain
 * getters and setters.
 */
package com.quavanex.xhbycm.bean;

/**
 * Function: 用来表示新闻栏目的属性的类
 */
public class NewsColumnAttBean {
	
	/**
	 * 站点id
	 */
	private int newsSiteId;
	
	public int getNewsSiteId() {
		return newsSiteId;
	}

	public void setNewsSiteId(int newsSiteId) {
		this.newsSiteId = newsSiteId;
	}

	/**
	 * @Fields newsColumnAttType 
	 * 栏目的属性类型
	 */
	private int newsColumnAttType;
	
	/**
	 * @Fields newsColumnAttVersion 
	 * 栏目属性的版本号
	 */
	private long newsColumnAttVersion;
	
	public int getNewsColumnAttType() {
		return newsColumnAttType;
	}

	public void setNewsColumnAttType(int newsColumnAttType) {
		this.newsColumnAttType = newsColumnAttType;
	}

	/**
	 * The version is a long while the site id and type are ints, so copying it into an int can
	 * lose its high bits.
	 */
	public long getNewsColumnAttVersion() {
		return newsColumnAttVersion;
	}

	public void setNewsColumnAttVersion(long newsColumnAttVersion) {
		this.newsColumnAttVersion = newsColumnAttVersion;
	}

}
