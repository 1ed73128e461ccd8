/*
 * Serializable activity post with author, location, distance, discussion and praise counts, text,
 * attachments and a top-discussion group. Because SeeLivingGroup holds a list of SeeLiving,
 * topDiscuss can nest posts inside a post. toString prints that nested structure through the
 * members' own toString methods.
 */
package com.quavanex.xhbycm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动
 * 
 */
public class SeeLiving implements Serializable {
	private static final long serialVersionUID = -8677637048076560404L;
	// 活动Id
	//"fileId"
	public String fileId;
	// "title"
	public String title;
	//"publishtime":"2014-04-22 08:30:48",
	public String publishtime;
	//"user"
	public String user;
	//"userID"
	public String userID;
	//"userIcon":"",
	public String userIcon;
	//"location":"",
	public String location;
	//"longitude":0.0,
	public double longitude;
	//"latitude":0.0,
	public double latitude;
	//"distance":0.0,
	public double distance;
	//countDiscuss":0,
	public int countDiscuss;
	//countPraise":0,
	public int countPraise;
	//"content":"",
	public String content;
	//多个附件
	public ArrayList<SeeLivingAttachment> attachments;
	//"topDiscuss":
	public SeeLivingGroup topDiscuss;
	@Override
	public String toString() {
		return "SeeLiving [fileId=" + fileId + ", title=" + title
				+ ", publishtime=" + publishtime + ", user=" + user
				+ ", userID=" + userID + ", userIcon=" + userIcon
				+ ", location=" + location + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", distance=" + distance
				+ ", countDiscuss=" + countDiscuss + ", countPraise="
				+ countPraise + ", content=" + content + ", attachments="
				+ attachments + ", topDiscuss=" + topDiscuss + "]";
	}
	
	/**
	 * The no-arg constructor leaves strings, attachments and topDiscuss null and numbers at zero,
	 * for code that fills the fields one by one.
	 */
	public SeeLiving() {
	}
	
	/**
	 * The counts arrive as strings and are parsed: "12" becomes 12. Null or non-numeric text makes
	 * Integer.valueOf throw NumberFormatException, so the constructor fails and no object is
	 * returned.
	 */
	public SeeLiving(String fileId, String title, String publishtime, String user,
			String userID, String userIcon, String location, double longitude,
			double latitude, double distance, String countDiscuss, String countPraise, String content,
			ArrayList<SeeLivingAttachment> attachments, SeeLivingGroup topDiscuss) {
		super();
		this.fileId = fileId;
		this.title = title;
		this.publishtime = publishtime;
		this.user = user;
		this.userID = userID;
		this.userIcon = userIcon;
		this.location = location;
		this.longitude = longitude;
		this.latitude = latitude;
		this.distance = distance;
		this.countDiscuss = Integer.valueOf(countDiscuss);
		this.countPraise = Integer.valueOf(countPraise);
		this.content = content;
		this.attachments = attachments;
		this.topDiscuss = topDiscuss;
	}

}
