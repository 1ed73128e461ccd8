/*
 * One page of discussion comments, with the total count and a hasMore flag for paging. The list
 * starts empty rather than null, so callers can iterate it before any data is set.
 */
package com.quavanex.xhbycm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 讨论组
 * 
 */
public class SeeDiscussGroup implements Serializable{
	private static final long serialVersionUID = 3437526173778352566L;
	//"totalCount":77,
	public int totalCount;
	//"list":[]
	public ArrayList<Comment> list = new ArrayList<Comment>();
	//"hasMore":true
	public boolean hasMore;

	@Override
	public String toString() {
		return "SeeDiscussGroup [totalCount=" + totalCount + ", list=" + list
				+ ", hasMore=" + hasMore + "]";
	}
}
