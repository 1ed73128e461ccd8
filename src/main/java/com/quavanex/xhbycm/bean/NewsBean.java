/*
 * Carries one news item: ids for the item and its column, title, abstract, page URL, small and
 * large image paths, publish time, comment text, a read flag and a version number. Values are only
 * stored and returned, and nothing here parses the time or checks the URLs.
 */
package com.quavanex.xhbycm.bean;

/**
 * 新闻Bean
 * 
 */
public class NewsBean {
	/**
	 * 新闻id
	 */
	private int news_id;
	/**
	 * 新闻所属的栏目id
	 */
	private int news_column_id;

	/**
	 * 新闻title
	 */
	private String news_title;
	/**
	 * 新闻的摘要
	 */
	private String news_abstract;
	/**
	 * 新闻的新闻页的url
	 */
	private String news_url;
	/**
	 * 新闻小图片的路径
	 */
	private String news_samllpic_path;
	/**
	 * 新闻大图片的路径
	 */
	private String news_bigpic_path;
	/**
	 * 新闻发布时间
	 */
	private String news_pub_time;
	/**
	 * 新闻评论内容
	 */
	private String news_comment_content;
	/**
	 * 新闻是否已读
	 */
	private int news_is_read;

	/**
	 * 新闻版本号
	 */
	private int news_version = 0;

	public int getNews_id() {
		return news_id;
	}

	public void setNews_id(int news_id) {
		this.news_id = news_id;
	}

	public int getNews_column_id() {
		return news_column_id;
	}

	public void setNews_column_id(int news_column_id) {
		this.news_column_id = news_column_id;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public String getNews_abstract() {
		return news_abstract;
	}

	public void setNews_abstract(String news_abstract) {
		this.news_abstract = news_abstract;
	}

	public String getNews_url() {
		return news_url;
	}

	public void setNews_url(String news_url) {
		this.news_url = news_url;
	}

	public String getNews_samllpic_path() {
		return news_samllpic_path;
	}

	public void setNews_samllpic_path(String news_samllpic_path) {
		this.news_samllpic_path = news_samllpic_path;
	}

	public String getNews_bigpic_path() {
		return news_bigpic_path;
	}

	public void setNews_bigpic_path(String news_bigpic_path) {
		this.news_bigpic_path = news_bigpic_path;
	}

	/**
	 * Publish time is kept as the raw string it was set with, so any date comparison or formatting
	 * is up to the caller.
	 */
	public String getNews_pub_time() {
		return news_pub_time;
	}

	public void setNews_pub_time(String news_pub_time) {
		this.news_pub_time = news_pub_time;
	}

	public String getNews_comment_content() {
		return news_comment_content;
	}

	public void setNews_comment_content(String news_comment_content) {
		this.news_comment_content = news_comment_content;
	}

	/**
	 * The read flag is an int, not a boolean, and this class gives no meaning to particular
	 * values, so callers must agree on them.
	 */
	public int getNews_is_read() {
		return news_is_read;
	}

	public void setNews_is_read(int news_is_read) {
		this.news_is_read = news_is_read;
	}

	/**
	 * news_version is 0 when the bean is built and changes only through setNews_version.
	 */
	public int getNews_version() {
		return news_version;
	}

	public void setNews_version(int news_version) {
		this.news_version = news_version;
	}
}
