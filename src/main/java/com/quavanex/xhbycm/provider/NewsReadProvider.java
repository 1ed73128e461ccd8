/*
 * Binds DBTableProvider to the read-articles table. CONTENT_URI addresses the whole table, and a
 * numeric suffix addresses one row.
 */
package com.quavanex.xhbycm.provider;

import android.net.Uri;

/**
 * 读过的文章（列表里标为已读）：DBHelper.NEWS_READ_TABLE 表
 */
public class NewsReadProvider extends DBTableProvider {

	public static final String AUTHORITY = "com.quavanex.xhbycm.provider.newsreadprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.NEWS_READ_TABLE);

	public NewsReadProvider() {
		super(DBHelper.NEWS_READ_TABLE);
	}
}
