/*
 * Holds one topic entry: ids, title, publish time, status, description, count, a percentage
 * string, a checked flag and two URLs. Two getters derive their values instead of returning
 * fields: getPercentage parses the stored text, and getRelativeTime formats publishtime through
 * DateUtils.
 */
package com.quavanex.xhbycm.bean;

import com.quavanex.xhbycm.common.DateUtils;

public class TopicBean {
	private int fileId;
	private String title;
	private String publishtime;
	private int status;
	private String description;
	private int articleID;
	private int count;
	private String percentage;
	private boolean isCheck;
	private String contentUrl;
	private String articleUrl;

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

	public String getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getArticleID() {
		return articleID;
	}

	public void setArticleID(int articleID) {
		this.articleID = articleID;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * A topic counts as created once an article id above 0 is set, so the default 0 or any
	 * negative id reads as not created.
	 */
	public boolean isFinishCreate() {
		return this.articleID > 0;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	/**
	 * Keeps the text before the first '%' and truncates the number: "45.6%" gives 45 and null
	 * gives 0. Unparseable text such as "" prints the stack trace and returns 0.
	 */
	public int getPercentage() {
		int result = 0;
		if (null != this.percentage) {
			String value = this.percentage.split("%")[0];
			try {
				Float f = Float.valueOf(value);
				result = f.intValue();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	
	/**
	 * Computed on each call from the stored string, with nothing cached.
	 */
	public String getRelativeTime(){
		String displayTime = DateUtils.transRelativeTime(this.publishtime);
		return displayTime;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
}
