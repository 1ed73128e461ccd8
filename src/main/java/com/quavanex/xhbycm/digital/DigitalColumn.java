/*
 * Data holder for a digital column: id, name, version, image link, default article count and
 * latest Article. Version and count default to 0 and the image link to an empty string, while name
 * and latest article start null. columnID is public, so it can be set directly as well as through
 * its setter.
 */
package com.quavanex.xhbycm.digital;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数字化栏目(频道)
 */
public class DigitalColumn implements Parcelable {
	private static final long serialVersionUID = 1L;
	// 栏目ID
	public int columnID;
	// 栏目名称
	private String columnName;
	// 栏目版本
	private long columnVersion = 0;
	// 栏目图片
	private String columnImgUrl = "";
	// 栏目默认返回文章数量
	private int columnTopNum = 0;
	// 栏目最新的文章
	private Article lastestArticle;

	public Article getLastestArticle() {
		return lastestArticle;
	}

	public void setLastestArticle(Article lastestArticle) {
		this.lastestArticle = lastestArticle;
	}

	public int getColumnTopNum() {
		return columnTopNum;
	}

	public void setColumnTopNum(int columnTopNum) {
		this.columnTopNum = columnTopNum;
	}

	public int getColumnID() {
		return columnID;
	}

	public void setColumnID(int columnID) {
		this.columnID = columnID;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public long getColumnVersion() {
		return columnVersion;
	}

	public void setColumnVersion(long columnVersion) {
		this.columnVersion = columnVersion;
	}

	public String getColumnImgUrl() {
		return columnImgUrl;
	}

	public void setColumnImgUrl(String columnImgUrl) {
		this.columnImgUrl = columnImgUrl;
	}

	@Override
	public String toString() {
		// lastestArticle is printed through Article's toString, which Article does not override,
		// so the output shows the object's class and hash instead of its fields.
		return "DigitalColumn [columnID=" + columnID + ", columnName="
				+ columnName + ", columnVersion=" + columnVersion
				+ ", columnImgUrl=" + columnImgUrl + ", columnTopNum="
				+ columnTopNum + ", lastestArticle=" + lastestArticle + "]";
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

}
