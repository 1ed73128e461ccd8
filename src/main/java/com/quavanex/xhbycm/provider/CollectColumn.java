/*
 * Names the collection table's columns and pairs each name with its index in PROJECTION_COLLECT,
 * so cursors built from that array can be read by position.
 */
package com.quavanex.xhbycm.provider;

import android.provider.BaseColumns;

public class CollectColumn implements BaseColumns {
	/** 收藏表列名称 **/
	public static final String COLLECT_TITLE = "COLLECT_TITLE";
	public final static int COLLECT_TITLE_COLUMN = 1;

	public static final String COLLECT_ABSTRACT = "COLLECT_ABSTRACT";
	public final static int COLLECT_ABSTRACT_COLUMN = 2;

	public static final String COLLECT_ICON = "COLLECT_ICON";
	public final static int COLLECT_ICON_COLUMN = 3;

	public static final String COLLECT_MIDDLE = "COLLECT_MIDDLE";
	public final static int COLLECT_MIDDLE_COLUMN = 4;

	public static final String COLLECT_URL = "COLLECT_URL";
	public final static int COLLECT_URL_COLUMN = 5;

	public static final String COLLECT_TIME = "COLLECT_TIME";
	public final static int COLLECT_TIME_COLUMN = 6;

	public static final String COLLECT_NEWSID = "COLLECT_NEWSID";
	public final static int COLLECT_NEWSID_COLUMN = 7;

	public static final String COLLECT_SHARE_URL = "COLLECT_SHARE_URL";
	public final static int COLLECT_SHARE_URL_COLUMN = 8;

	public static final String COLLECT_ATTID = "COLLECT_ATTID";
	public final static int COLLECT_ATTID_COLUMN = 9;

	/**
	 * Unlike the others this column name is lowercase "columnId", and SQL uses that exact
	 * spelling.
	 */
	public static final String COLLECT_ColumnId = "columnId";
	public final static int COLLECT_ColumnId_COLUMN = 10;

	public static final String COLLECT_ACTIVE_TIME = "COLLECT_ACTIVE_TIME";
	public final static int COLLECT_ACTIVE_TIME_COLUMN = 11;

	public static final String COLLECT_DATATYPE = "COLLECT_DATATYPE";
	public final static int COLLECT_DATATYPE_COLUMN = 12;

	public static final String COLLECT_EXTRADATA = "COLLECT_EXTRADATA";
	public final static int COLLECT_EXTRADATA_COLUMN = 13;

	/**
	 * This order defines the indices: _ID is 0, COLLECT_TITLE is 1, through COLLECT_EXTRADATA at
	 * 13. Adding a column means appending it here and giving it the next index.
	 */
	public static final String[] PROJECTION_COLLECT = { _ID, COLLECT_TITLE, COLLECT_ABSTRACT, COLLECT_ICON, COLLECT_MIDDLE, COLLECT_URL, COLLECT_TIME, COLLECT_NEWSID, COLLECT_SHARE_URL, COLLECT_ATTID, COLLECT_ColumnId ,
			COLLECT_ACTIVE_TIME , COLLECT_DATATYPE, COLLECT_EXTRADATA };

	/**
	 * _ID comes from BaseColumns and sits first in the projection.
	 */
	public final static int _ID_COLLECT = 0;
}
