/*
 * Data holder for one digital article: id, title, abstract, publish time, image, video, content
 * and share links, version, type, publish state and column. Values arrive through the
 * eleven-argument constructor or through setters. columnId and publishState are not constructor
 * arguments and can only be filled through their setters. The class declares Parcelable, and
 * describeContents reports 0.
 */
package com.quavanex.xhbycm.digital;

import android.os.Parcel;
import android.os.Parcelable;

public class Article implements Parcelable{
	private static final long serialVersionUID = -1315409203461217356L;
	
	//文章ID
	private int  fileId;
	//文章标题
	private String title;
	//文章摘要
	private String attAbstract;
	//文章发布时间
	private String publishtime;
	//文章幻灯片图片
	private String imageUrl;
	//文章手机端图片
	private String phoneImageUrl;
	//文章视频连接
	private String videoUrl;
	//文章内容连接
	private String contentUrl;
	//文章分享连接
	private String shareUrl;
	//文章版本
	private String version;
	//文章类型：普通、活动、美食等
	private int articleType;
	//文章发布状态
	private String publishState;
	//文件对应栏目ID
	private int columnId;
	//tag
	public static final String TAG_NAME = "Article";

	public int getColumnId() {
		return columnId;
	}
	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}
	/**
	 * Leaves every field at its default, null strings and zero ints, for the setters to fill.
	 */
	public Article(){
		
	}
	
	/**
	 * Most arguments are Strings, so a swapped pair such as imageUrl and phoneImageUrl still
	 * compiles; keep the order exact when calling.
	 */
	public Article(int fileId, String title, String attAbstract,String publishtime, String imageUrl, String phoneImageUrl, String videoUrl,String contentUrl, String shareUrl,String version,int articleType){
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
	
	/**
	 * articleType is an int, while ArticleType in this package holds its codes as Strings, so a
	 * code needs converting before it can be compared with this value.
	 */
	public int getArticleType() {
		return articleType;
	}
	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}
	public String getPublishState() {
		return publishState;
	}
	public void setPublishState(String publishState) {
		this.publishState = publishState;
	}
	
	@Override
	public int describeContents() {
		// 0 declares that no file descriptors are among the flattened contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

	
	
	
}
