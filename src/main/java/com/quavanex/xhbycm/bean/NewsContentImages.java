/*
 * Describes one image or video embedded in an article body. The image fields and the video fields
 * are two independent groups in one object, and every field is a string, including the two index
 * fields. Nothing here checks which group is filled, so readers must test each group's fields for
 * null themselves.
 */
package com.quavanex.xhbycm.bean;

/**
 * 文章正文中的图片和视频
 */
public class NewsContentImages implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String, so ordering by it compares text: "10" sorts before "2" unless the value is
	 * parsed to a number first.
	 */
	private String imageIndex;
	private String imageAbstract;
	private String imageTitle;
	private String imageUrl;
	private String videoIndex;
	private String videoTitle;
	private String videoUrl;
	/**
	 * Belongs to the video group and is separate from imageUrl.
	 */
	private String videoImageUrl;
	private String videoAbstract;

	public String getImageIndex() {
		return imageIndex;
	}

	public void setImageIndex(String imageIndex) {
		this.imageIndex = imageIndex;
	}

	public String getImageAbstract() {
		return imageAbstract;
	}

	public void setImageAbstract(String imageAbstract) {
		this.imageAbstract = imageAbstract;
	}

	public String getImageTitle() {
		return imageTitle;
	}

	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getVideoIndex() {
		return videoIndex;
	}

	public void setVideoIndex(String videoIndex) {
		this.videoIndex = videoIndex;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoImageUrl() {
		return videoImageUrl;
	}

	public void setVideoImageUrl(String videoImageUrl) {
		this.videoImageUrl = videoImageUrl;
	}

	public String getVideoAbstract() {
		return videoAbstract;
	}

	public void setVideoAbstract(String videoAbstract) {
		this.videoAbstract = videoAbstract;
	}

}
