/*
 * Serializable attachment of an activity post: a type string and a URL. This class does not
 * restrict which type values appear.
 */
package com.quavanex.xhbycm.bean;

import java.io.Serializable;

/**
 * 活动附件
 * 
 */
public class SeeLivingAttachment implements Serializable{
	private static final long serialVersionUID = 167023243406111077L;
	//type":"",
	public String type;
	// url":""
	public String url;

	@Override
	public String toString() {
		return "SeeLivingAttachment [type=" + type + ", url=" + url + "]";
	}
}
