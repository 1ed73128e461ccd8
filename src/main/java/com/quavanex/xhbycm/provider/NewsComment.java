/*
 * Names the columns of the comment table that DBHelper creates, with _ID taken from BaseColumns.
 */
package com.quavanex.xhbycm.provider;

import android.provider.BaseColumns;

public class NewsComment implements BaseColumns {

    // 数据库条目名称定义
    public static final String NEWS_COMMENT_ID = "NEWS_COMMENT_ID";

    public static final String NEWS_COMMENT_CONTENT = "NEWS_COMMENT_CONTENT";

    public static final String NEWS_COMMENT_USERNAME = "NEWS_COMMENT_USERNAME";

    public static final String NEWS_COMMENT_COMMENTTIME = "NEWS_COMMENT_COMMENTTIME";

    public static final String NEWS_COMMENT_GREAT = "NEWS_COMMENT_GREAT";
    
    public static final String NEWS_COMMENT_ARTICLEID = "NEWS_COMMENT_ARTICLEID";
    
    public static final String NEWS_COMMENT_ARTICLETITLE = "NEWS_COMMENT_ARTICLETITLE";
    
    public static final String NEWS_COMMENT_ATTR = "NEWS_COMMENT_ATTR";
    
    /**
     * Lists _ID and then each column in the order of GREAT_NEWS_COMMENT_LIB. So on a cursor
     * queried with this projection, index i is the i-th table column, for example
     * NEWS_COMMENT_ATTR at 8.
     */
    public static final String[] PROJECTION_COMMENT = new String[] {
            _ID, NEWS_COMMENT_ID,
            NEWS_COMMENT_CONTENT, NEWS_COMMENT_USERNAME,
            NEWS_COMMENT_COMMENTTIME, NEWS_COMMENT_GREAT,
            NEWS_COMMENT_ARTICLEID,  NEWS_COMMENT_ARTICLETITLE,NEWS_COMMENT_ATTR
    };
}
