/*
 * Holds one post from the disclosure page: poster name, contact, theme, body text, creation
 * timestamp and a list of image entries to upload. Every member is a plain field behind a getter
 * and setter, with no validation and no required order of calls.
 */
package com.quavanex.xhbycm.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Function: 用来存储曝光页面发表的内容信息
 * 
 * 
 */
public class DiscloseInfo {
	/**
	 * 保存发表的时间戳
	 */
	private long createTime;

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * 保存曝光用户名
	 */
	private String DiscloseUserName;

	public String getDiscloseUserName() {
		return DiscloseUserName;
	}

	public void setDiscloseUserName(String discloseUserName) {
		DiscloseUserName = discloseUserName;
	}

	public String getDiscloseContact() {
		return DiscloseContact;
	}

	public void setDiscloseContact(String discloseContact) {
		DiscloseContact = discloseContact;
	}

	public String getDiscloseTheme() {
		return DiscloseTheme;
	}

	public void setDiscloseTheme(String discloseTheme) {
		DiscloseTheme = discloseTheme;
	}

	public String getDiscloseContent() {
		return DiscloseContent;
	}

	public void setDiscloseContent(String discloseContent) {
		DiscloseContent = discloseContent;
	}

	/**
	 * Returns the live list, not a copy, so callers can add image maps to it directly. The list
	 * starts empty rather than null.
	 */
	public ArrayList<HashMap<String, Object>> getDiscloseImagePaths() {
		return DiscloseImagePaths;
	}

	/**
	 * Replaces the list reference with the one given, so passing null makes later calls to
	 * getDiscloseImagePaths return null.
	 */
	public void setDiscloseImagePaths(
			ArrayList<HashMap<String, Object>> discloseImagePaths) {
		DiscloseImagePaths = discloseImagePaths;
	}

	/**
	 * 保存曝光联系人
	 */
	private String DiscloseContact;

	/**
	 * 保存曝光主题
	 */
	private String DiscloseTheme;

	/**
	 * 保存曝光内容
	 */
	private String DiscloseContent;

	/**
	 * 保存曝光内容要上传的图片
	 */
	private ArrayList<HashMap<String, Object>> DiscloseImagePaths = new ArrayList<HashMap<String, Object>>();

}
