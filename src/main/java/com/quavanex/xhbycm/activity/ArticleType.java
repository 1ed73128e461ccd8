/*
 * Article type codes kept as string constants for this package.
 */
package com.quavanex.xhbycm.activity;

class ArticleType {

	public static final String VoteArticleType = "69";
	public static final String ScoreArticleType = "70";
	public static final String CommonArticleType = "63";
	public static final String ActivityArticleType = "64";
	public static final String FoodArticleType = "65";

}
