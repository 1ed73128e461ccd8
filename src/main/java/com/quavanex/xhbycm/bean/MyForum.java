/*
 * Holds one of the user's forum posts. It is either built empty and filled through setters or read
 * straight from one JSON item of the my-posts list.
 */
package com.quavanex.xhbycm.bean;

/**
 * 我的论坛帖子
 */
public class MyForum implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private int topicID;
	private String topic;
	private String content;
	private String created;
	private int type;

	public MyForum() {
	}

	/** 我的帖子接口中的一项 */
	public MyForum(org.json.JSONObject json) {
		// Missing keys do not throw: optInt gives 0 and optString gives an empty string. A topicID
		// or type of 0 can therefore mean the key was absent.
		this.topicID = json.optInt("topicID");
		this.topic = json.optString("topic");
		this.content = json.optString("content");
		this.created = json.optString("created");
		this.type = json.optInt("type");
	}

	public int getTopicID() {
		return topicID;
	}

	public void setTopicID(int topicID) {
		this.topicID = topicID;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
