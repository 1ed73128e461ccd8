/*
 * Plain serializable holder for one followed author, with an id, name, description, duty, url and
 * a subscription flag, all set and read only through its accessors.
 */
package com.quavanex.xhbycm.bean;

/**
 * 关注的作者
 */
public class FocusData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String description;
	private String duty;
	private String url;
	/**
	 * Stays false until setIsSubAuthor is called. Its getter is named getIsSubAuthor, not
	 * isSubAuthor.
	 */
	private boolean isSubAuthor;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean getIsSubAuthor() {
		return isSubAuthor;
	}

	public void setIsSubAuthor(boolean isSubAuthor) {
		this.isSubAuthor = isSubAuthor;
	}

}
