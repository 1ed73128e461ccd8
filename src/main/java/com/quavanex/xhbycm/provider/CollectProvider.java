/*
 * Binds DBTableProvider to the collection table. CONTENT_URI addresses the whole table, and a
 * numeric suffix addresses one row.
 */
package com.quavanex.xhbycm.provider;

import android.net.Uri;

/**
 * 收藏的文章：DBHelper.COLLECTLIB_TABLE 表
 */
public class CollectProvider extends DBTableProvider {

	public static final String AUTHORITY = "com.quavanex.xhbycm.provider.collectprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.COLLECTLIB_TABLE);

	public CollectProvider() {
		super(DBHelper.COLLECTLIB_TABLE);
	}
}
