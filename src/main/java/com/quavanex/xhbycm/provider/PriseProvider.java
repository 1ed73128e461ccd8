/*
 * Binds DBTableProvider to the liked-articles table. CONTENT_URI addresses the whole table, and a
 * numeric suffix addresses one row.
 */
package com.quavanex.xhbycm.provider;

import android.net.Uri;

/**
 * 点过赞的文章：DBHelper.PRISE_TABLE 表
 */
public class PriseProvider extends DBTableProvider {

	public static final String AUTHORITY = "com.quavanex.xhbycm.provider.priseprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.PRISE_TABLE);

	public PriseProvider() {
		super(DBHelper.PRISE_TABLE);
	}
}
