/*
 * Holds one comment on an article, either built empty and filled through setters or read straight
 * from one JSON item of a comment list. topDiscuss holds more Comment objects, so a reply thread
 * is a tree of this same type. The class is Serializable, so any nested replies must stay
 * Serializable too.
 */
package com.quavanex.xhbycm.bean;

/**
 * 评论：文章评论、盖楼的回复（topDiscuss）和点赞数
 */
public class Comment implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id is public while every other field is private, so it can be read or written directly as
	 * well as through getId and setId.
	 */
	public int id;
	private String articleId;
	private String articleTitle;
	private int articleType;
	private String attr;
	private String content;
	private int countPraise;
	private String created;
	private String userName;
	private String userIcon;
	/**
	 * Neither constructor sets this, and only setTopDiscuss does, so it is null until then and
	 * callers must check before walking replies.
	 */
	private java.util.ArrayList<Comment> topDiscuss;

	public Comment() {
	}

	/** 评论接口 list 中的一项：id、content、created、userName、userIcon、countPraise、articleID、topic */
	public Comment(org.json.JSONObject json) {
		// optInt and optString never throw on a missing key: a missing number becomes 0 and a
		// missing string becomes an empty string, so a partial item still yields a Comment.
		this.id = json.optInt("id");
		this.content = json.optString("content");
		this.created = json.optString("created");
		this.userName = json.optString("userName");
		this.userIcon = json.optString("userIcon");
		this.countPraise = json.optInt("countPraise");
		// The JSON keys differ from the field names here: articleID fills articleId and topic
		// fills articleTitle. articleType and topDiscuss are never read from JSON.
		this.articleId = json.optString("articleID");
		this.articleTitle = json.optString("topic");
		this.attr = json.optString("attr");
	}

	/**
	 * Overload for numeric ids that stores the text form, so 42 becomes "42", the same form the
	 * JSON constructor stores.
	 */
	public void setArticleId(int articleId) {
		this.articleId = String.valueOf(articleId);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public int getArticleType() {
		return articleType;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCountPraise() {
		return countPraise;
	}

	public void setCountPraise(int countPraise) {
		this.countPraise = countPraise;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public java.util.ArrayList<Comment> getTopDiscuss() {
		return topDiscuss;
	}

	public void setTopDiscuss(java.util.ArrayList<Comment> topDiscuss) {
		this.topDiscuss = topDiscuss;
	}

}
