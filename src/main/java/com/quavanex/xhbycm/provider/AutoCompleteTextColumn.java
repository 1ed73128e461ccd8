/*
 * Names the auto-complete table's columns and gives each its index in PROJECTION, so a cursor
 * built from PROJECTION can be read with these constants.
 */
package com.quavanex.xhbycm.provider;

import android.provider.BaseColumns;

public class AutoCompleteTextColumn implements BaseColumns {

	public static final String AUTO_COMPLETE_TYPE = "AUTO_COMPLETE_TYPE";

	public static final String AUTO_COMPLETE_TEXT = "AUTO_COMPLETE_TEXT";

	public static final String AUTO_COMPLETE_CREATE_TIME = "AUTO_COMPLETE_CREATE_TIME";

	/**
	 * This order fixes the indices 0 to 3 below; reordering it requires changing them together.
	 */
	public static final String[] PROJECTION = { _ID, AUTO_COMPLETE_TYPE, AUTO_COMPLETE_TEXT, AUTO_COMPLETE_CREATE_TIME };

	public final static int _ID_COMPLETE = 0;

	public final static int AUTO_COMPLETE_TYPE_COLUMN = 1;

	public final static int AUTO_COMPLETE_TEXT_COLUMN = 2;

	public final static int AUTO_COMPLETE_CREATE_TIME_COLUMN = 3;

}
