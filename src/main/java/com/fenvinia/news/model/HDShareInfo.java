package com.fenvinia.news.model;

/**
 * 分享信息实体类
 *
 */
public class HDShareInfo {
	/**
	 * All four fields are public and unchecked, so any of them may be null when read.
	 */
	public String title;//标题
	public String image;//图片
	public String content;//内容
	public String url;//地址
}
