/*
 * Describes where and how adverts appear in a column: the display column id, the managing ad
 * column id, how many adverts fit there, the index from which sliding starts, a version number,
 * and a column id shared by adverts and articles. All are int fields with plain getters and
 * setters.
 */
package com.quavanex.xhbycm.bean;

/**
 * 广告基本信息的实体类
 *
 */
public class AdInfoBean {
	
	private int iColumnId = 0;	// 广告显示的栏目ID
	private int iAdColumnId = 0; //  广告的管理栏目ID
	private int iAdCount = 0; 	// 当前位置可显示的广告数量
	private int iAdShowIndex = 0; // 开始滑动的索引，在此索引之前的不能滑动
	private int iAdVersion = 0;	// 广告的版本号，用于从缓存中获取信息进行对比
	
	// 广告内容和正文通用的栏目ID
	private int iArticleAdvertColumnId;
	

	public int getiColumnId() {
		return iColumnId;
	}

	public void setiColumnId(int iColumnId) {
		this.iColumnId = iColumnId;
	}

	public int getiAdColumnId() {
		return iAdColumnId;
	}

	public void setiAdColumnId(int iAdColumnId) {
		this.iAdColumnId = iAdColumnId;
	}

	public int getiAdCount() {
		return iAdCount;
	}

	public void setiAdCount(int iAdCount) {
		this.iAdCount = iAdCount;
	}

	public int getiAdShowIndex() {
		return iAdShowIndex;
	}

	public void setiAdShowIndex(int iAdShowIndex) {
		this.iAdShowIndex = iAdShowIndex;
	}

	public int getiAdVersion() {
		return iAdVersion;
	}

	public void setiAdVersion(int iAdVersion) {
		this.iAdVersion = iAdVersion;
	}

	public AdInfoBean(){}
	
	
	public int getiArticleAdvertColumnId() {
		return iArticleAdvertColumnId;
	}

	public void setiArticleAdvertColumnId(int iArticleAdvertColumnId) {
		this.iArticleAdvertColumnId = iArticleAdvertColumnId;
	}
	
	

	/**
	 * Lists all six fields, so the whole state shows up in one log line.
	 */
	@Override
	public String toString() {
		return "AdInfoBean [iColumnId=" + iColumnId + ", iAdColumnId="
				+ iAdColumnId + ", iAdCount=" + iAdCount + ", iAdShowIndex="
				+ iAdShowIndex + ", iAdVersion=" + iAdVersion
				+ ", iArticleAdvertColumnId=" + iArticleAdvertColumnId + "]";
	}

}
