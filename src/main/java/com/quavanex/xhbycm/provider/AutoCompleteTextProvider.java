/*
 * Binds DBTableProvider to the autocomplete table. CONTENT_URI addresses the whole table, and
 * appending a numeric ID addresses one row.
 */
package com.quavanex.xhbycm.provider;

import android.net.Uri;

/**
 * 输入过的搜索词和表单文字（自动补全）：DBHelper.AUTOCOMPLETE_TEXT_TABLE 表
 */
public class AutoCompleteTextProvider extends DBTableProvider {

	public static final String AUTHORITY = "com.quavanex.xhbycm.provider.autocompletetextprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.AUTOCOMPLETE_TEXT_TABLE);

	public AutoCompleteTextProvider() {
		super(DBHelper.AUTOCOMPLETE_TEXT_TABLE);
	}
}
