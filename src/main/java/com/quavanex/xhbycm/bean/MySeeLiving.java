/*
 * Serializable record of one activity entry in a user's list, carrying an id, creation time,
 * content and its topic, all as public strings.
 */
package com.quavanex.xhbycm.bean;

import java.io.Serializable;

/**
 * 我的-他的-所有的活动
 * 
 */
public class MySeeLiving implements Serializable {
	private static final long serialVersionUID = 6482216145937771242L;
	// "id"
	public String id;
	// "created":"2014-03-24 15:23:09",
	public String created;
	// "content"
	public String content;
	// "topic"
	public String topic;
	// "topicID"
	public String topicID;

	@Override
	public String toString() {
		return "MySeeLiving [id=" + id + ", created=" + created + ", content="
				+ content + ", topic=" + topic + ", topicID=" + topicID + "]";
	}
}
