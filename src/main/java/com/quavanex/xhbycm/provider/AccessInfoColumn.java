/*
 * Holds the column names of the access table and PROJECTION. PROJECTION lists _ID from BaseColumns
 * and then the four data columns in a fixed order, so cursor indexes 0 to 4 follow this array.
 */
package com.quavanex.xhbycm.provider;

import android.provider.BaseColumns;

/**
 * DBHelper.ACCESS_TABLE（第三方平台授权）的列
 */
public class AccessInfoColumn implements BaseColumns {
	public static final String USER_ID = "USERID";
	public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
	public static final String ACCESS_SECRET = "ACCESS_SECRET";
	public static final String ACCESS_TYPE = "ACCESS_TYPE";

	public static final String[] PROJECTION = { _ID, USER_ID, ACCESS_TOKEN, ACCESS_SECRET, ACCESS_TYPE };
}
