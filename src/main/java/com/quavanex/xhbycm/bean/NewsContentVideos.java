/*
 * Describes one video embedded in news content: its index, title, abstract, playback URL and
 * preview image URL, all stored as strings with plain accessors.
 */
package com.quavanex.xhbycm.bean;

public class NewsContentVideos {

	private String videoIndex;

	private String videoTitle;

	private String videoAbstract;

	private String videoUrl;

	private String videoImageUrl;

	/**
	 * The index is a String, so numeric ordering needs the caller to parse it; sorting the raw
	 * values compares them as text.
	 */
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

	public String getVideoAbstract() {
		return videoAbstract;
	}

	public void setVideoAbstract(String videoAbstract) {
		this.videoAbstract = videoAbstract;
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

}
