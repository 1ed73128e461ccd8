/*
 * Describes one splash or ad page: id, name, type (picture or web page), display time, display
 * order, file URL, link target, article id and article text. compareTo orders pages by descending
 * displayOrder. getFileName derives the name from fileUrl instead of returning the stored field.
 * The fixed serialVersionUID keeps saved instances loadable while the fields stay compatible.
 */
package com.quavanex.xhbycm.bean;

import com.galvovex.mobile.common.StringUtils;

import java.io.Serializable;

public class SplashPage implements Serializable, Comparable<SplashPage> {
	/**
	 * 页面类型：0 图片
	 */
	public static final int PAGE_TYPE_PIC = 0;

	/**
	 * 页面类型：1 网页
	 */
	public static final int PAGE_TYPE_WEB = 1;

	private static final long serialVersionUID = 1L;

	/**
	 * 页面ID
	 */
	private int pageId;

	/**
	 * 页面名称
	 */
	private String pageName;

	/**
	 * 页面类型：0 图片 1 网页
	 */
	private int pageType;

	/**
	 * 停留时长
	 */
	private int residenceTime;

	/**
	 * 展示顺序
	 */
	private int displayOrder;
	
	/**
	 * 文件url
	 */
	private String fileUrl;
	/**
	 * 文件名称
	 */
	private String fileName;
	/**
	 * 广告点击后链接的网页
	 */
	private String webLinkURL;
	/**
	 * 广告点击后链接的文章id
	 */
	private int articleId;

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public int getResidenceTime() {
		return residenceTime;
	}

	public void setResidenceTime(int residenceTime) {
		this.residenceTime = residenceTime;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public SplashPage() {
		super();
	}

	@Override
	public int compareTo(SplashPage another) {
		// Higher displayOrder sorts first. For pages with orders 1 and 3, calling compareTo on the
		// first returns 3 - 1 = 2, so a sort places the order-3 page ahead.
		return another.getDisplayOrder() - this.getDisplayOrder();
	}

	@Override
	public String toString() {
		// articleId and AdArticalInfo are not printed, and fileName shows the stored field, which
		// can differ from what getFileName returns.
		return "pageId:[ " + pageId + " ], pageName:[ " + pageName
				+ " ], pageType:[ " + pageType + " ], residenceTime:[ "
				+ residenceTime + " ], displayOrder:[ " + displayOrder
				+ " ], fileUrl:[ " + fileUrl
				+ " ] ], fileName:[ " + fileName 
				+ " ], webLinkURL:[ " + webLinkURL 
				+ " ]";
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	// 文件名取自fileUrl的最后一段
	public String getFileName() {
		String spltName = "";
		if (!StringUtils.isBlank(this.fileUrl)) {
			String[] subStr = this.fileUrl.split("/");
			if (subStr.length > 1) {
				spltName = subStr[subStr.length - 1];
			}
		}
		return spltName;
	}

	/**
	 * The stored value is read only by toString, because getFileName recomputes the name from
	 * fileUrl.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public SplashPage(int pageId, String pageName, int pageType,
			int residenceTime, int displayOrder, String fileUrl,
			String fileName, String webLinkURL,int articleId) {
		this.pageId = pageId;
		this.pageName = pageName;
		this.pageType = pageType;
		this.residenceTime = residenceTime;
		this.displayOrder = displayOrder;
		this.fileUrl = fileUrl;
		this.fileName = fileName;
		this.webLinkURL = webLinkURL;
		this.articleId = articleId;
	}

	public String getWebLinkURL() {
		return webLinkURL;
	}

	public void setWebLinkURL(String webLinkURL) {
		this.webLinkURL = webLinkURL;
	}

	public int getArticleId() {
		return articleId;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}
	public void setAdArticalInfo(String AdArticalInfo){
		this.AdArticalInfo = AdArticalInfo;
	}
	public String getAdArticalInfo(){
		return this.AdArticalInfo;
	}
	/**
	 * 广告对应文章内容
	 */
	private String AdArticalInfo;
}
