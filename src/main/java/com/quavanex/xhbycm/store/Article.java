/*
 * Holds the fields of one news article, read and written through plain getters and setters. The
 * many-argument constructor fills the id, text, URL, version and type fields, while columnId,
 * publishState and extproperty are set only through their setters. It declares Parcelable, and
 * describeContents returns 0.
 */
package com.quavanex.xhbycm.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻实体
 */
public class Article implements Parcelable {
	private static final long serialVersionUID = -1315409203461217356L;

	public static final String TAG_NAME = "Article";

	private int columnId;
	private String publishState;
	private String publishtime;
	private String title;
	private String attAbstract;
	private int fileId;
	private Extproperty extproperty;
	
	private String imageUrl;
	private String phoneImageUrl;
	private String videoUrl;
	private String contentUrl;
	private String shareUrl;
	private String version;
	private int articleType;
	

	/**
	 * Leaves every field null or zero, for callers that fill the article through setters.
	 */
	public Article() {
	}

	/**
	 * Eight of the arguments are Strings in a fixed order (title, abstract, publish time, four
	 * URLs, then version after shareUrl), so callers must keep that order; the compiler cannot
	 * catch two swapped strings.
	 */
	public Article(int fileId, String title, String attAbstract, String publishtime, String imageUrl, String phoneImageUrl, String videoUrl, String contentUrl, String shareUrl, String version, int articleType) {
		this.fileId = fileId;
		this.title = title;
		this.attAbstract = attAbstract;
		this.publishtime = publishtime;
		this.imageUrl = imageUrl;
		this.phoneImageUrl = phoneImageUrl;
		this.videoUrl = videoUrl;
		this.contentUrl = contentUrl;
		this.shareUrl = shareUrl;
		this.version = version;
		this.articleType = articleType;
	}

	public int getFileId() {
		return fileId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAttAbstract() {
		return attAbstract;
	}

	public void setAttAbstract(String attAbstract) {
		this.attAbstract = attAbstract;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPhoneImageUrl() {
		return phoneImageUrl;
	}

	public void setPhoneImageUrl(String phoneImageUrl) {
		this.phoneImageUrl = phoneImageUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getArticleType() {
		return articleType;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	/**
	 * Not set by either constructor, so it is null unless a caller sets it.
	 */
	public String getPublishState() {
		return publishState;
	}

	public void setPublishState(String publishState) {
		this.publishState = publishState;
	}

	/**
	 * Not set by either constructor, so it stays 0 unless a caller sets it.
	 */
	public int getColumnId() {
		return columnId;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public Extproperty getExtproperty() {
		return extproperty;
	}

	public void setExtproperty(Extproperty extproperty) {
		this.extproperty = extproperty;
	}

	@Override
	public int describeContents() {
		// Returns 0, reporting that the parcel content holds no special objects such as file
		// descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
