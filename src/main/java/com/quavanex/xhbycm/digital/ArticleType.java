/*
 * Groups the article-kind codes as String constants, visible only within this package.
 */
package com.quavanex.xhbycm.digital;

/**
 * 数字化文章类型
 */
class ArticleType {
	public static final String CommonArticleType = "63";// 普通文章
	public static final String ActivityArticleType = "64";// 活动文章
	public static final String FoodArticleType = "65";// 美食文章
}
