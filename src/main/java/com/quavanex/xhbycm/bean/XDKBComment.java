/*
 * Wraps one page of Comment objects. comments stays null until setComments is called, and each
 * Comment in it may carry nested replies.
 */
package com.quavanex.xhbycm.bean;

/**
 * 一页评论
 */
public class XDKBComment implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private java.util.ArrayList<Comment> comments;

	public java.util.ArrayList<Comment> getComments() {
		return comments;
	}

	public void setComments(java.util.ArrayList<Comment> comments) {
		this.comments = comments;
	}

}
