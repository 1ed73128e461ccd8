/*
 * Holds one advertisement's settings as plain mutable fields: the column ids it belongs to, an
 * article type, a JSON extension string, text and publish time, image, video, content and share
 * addresses, a content version, and an optional loaded Drawable. No method does more than read or
 * write a single field. Callers fill the bean field by field and read back what they set, and
 * nothing is validated along the way.
 */
package com.quavanex.xhbycm.bean;

import android.graphics.drawable.Drawable;

/**
 *  广告配置的实体（单个）
 *
 */
public class AdConfigBean {
	
	private int columnId;
	private int adColumnId;
	
	private int articleType;
	/**
	 * Unlike the string fields below, this has no initial value, so getExtproperty returns null
	 * until setExtproperty is called.
	 */
	private String extproperty; // 扩展属性Json格式
	
	/**
	 * This id and the strings from here down start at 0 or the empty string, so a freshly built
	 * bean reads back 0 and "" rather than null for them.
	 */
	private int iAdFileId = 0;
	private String strAdTitle = "";
	private String strAdAttAbstract = "";
	private String strAdPublishtime = "";
	private String strAdImageUrl = "";  // 广告图片jpg
	private String strAdVideoUrl = "";  // 广告的播放视频 mp4
	private String strAdContentUrl = "";// 广告内容的URL
	
	private String strAdShareUrl = "";  // 广告分享的URL
	private String strPhoneImageUrl = ""; // 是否是手机端的图片，没用
	private String strAdContentVersion = ""; // 广告内容的版本号
	
	/**
	 * Stays null until setDrawAdImg is called. The bean keeps the reference it is given, so
	 * callers sharing one bean share the same Drawable.
	 */
	private Drawable drawAdImg = null;      // 广告图片的Drawable
	
	
	/**
	 * No-argument constructor; every value arrives through the setters.
	 */
	public AdConfigBean() {}

	public int getColumnId() {
		return columnId;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public int getAdColumnId() {
		return adColumnId;
	}

	public void setAdColumnId(int adColumnId) {
		this.adColumnId = adColumnId;
	}

	public int getiAdFileId() {
		return iAdFileId;
	}

	public void setiAdFileId(int iAdFileId) {
		this.iAdFileId = iAdFileId;
	}

	public String getStrAdTitle() {
		return strAdTitle;
	}

	public void setStrAdTitle(String strAdTitle) {
		this.strAdTitle = strAdTitle;
	}


	public String getStrAdAttAbstract() {
		return strAdAttAbstract;
	}

	public void setStrAdAttAbstract(String strAdAttAbstract) {
		this.strAdAttAbstract = strAdAttAbstract;
	}

	public String getStrAdPublishtime() {
		return strAdPublishtime;
	}

	public void setStrAdPublishtime(String strAdPublishtime) {
		this.strAdPublishtime = strAdPublishtime;
	}

	public String getStrAdImageUrl() {
		return strAdImageUrl;
	}

	public void setStrAdImageUrl(String strAdImageUrl) {
		this.strAdImageUrl = strAdImageUrl;
	}

	public String getStrAdVideoUrl() {
		return strAdVideoUrl;
	}

	public void setStrAdVideoUrl(String strAdVideoUrl) {
		this.strAdVideoUrl = strAdVideoUrl;
	}
	
	/**
	 * 获取广告点击详情的URL
	 * @return
	 */
	public String getStrAdContentUrl() {
		return strAdContentUrl;
	}
	
	/**
	 * 设置广告点击详情的URL
	 * @param strAdContentUrl
	 */
	public void setStrAdContentUrl(String strAdContentUrl) {
		this.strAdContentUrl = strAdContentUrl;
	}
	
	/**
	 * 获取广告分享的URL
	 * @return
	 */
	public String getStrAdShareUrl() {
		return strAdShareUrl;
	}
	
	public void setStrAdShareUrl(String strAdShareUrl) {
		this.strAdShareUrl = strAdShareUrl;
	}

	public String getStrPhoneImageUrl() {
		return strPhoneImageUrl;
	}

	public void setStrPhoneImageUrl(String strPhoneImageUrl) {
		this.strPhoneImageUrl = strPhoneImageUrl;
	}

	public String getStrAdContentVersion() {
		return strAdContentVersion;
	}

	public void setStrAdContentVersion(String strAdContentVersion) {
		this.strAdContentVersion = strAdContentVersion;
	}

	public Drawable getDrawAdImg() {
		return drawAdImg;
	}

	public void setDrawAdImg(Drawable drawAdImg) {
		this.drawAdImg = drawAdImg;
	}
	
	public int getArticleType() {
		return articleType;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public String getExtproperty() {
		return extproperty;
	}

	public void setExtproperty(String extproperty) {
		this.extproperty = extproperty;
	}

}
