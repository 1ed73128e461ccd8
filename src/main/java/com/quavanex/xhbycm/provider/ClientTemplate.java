/*
 * Names the columns of the "newsclienttemplatelib" table and their indices in TEMPLATE_COLUMNS for
 * reading cursors by position.
 */
package com.quavanex.xhbycm.provider;

import android.provider.BaseColumns;

public class ClientTemplate implements BaseColumns {
	/**
	 * newsclienttemplatelib columns
	 */
	public static final String NEWSTEMPLATE_APP_ID = "NEWSTEMPLATE_APP_ID";

	public static final String NEWSTEMPLATE_SITE_ID = "NEWSTEMPLATE_SITE_ID";

	public static final String NEWSTEMPLATE_VERSION = "NEWSTEMPLATE_VERSION";

	/**
	 * The index constants below follow this order, with _ID at 0.
	 */
	public static final String[] TEMPLATE_COLUMNS = {_ID, NEWSTEMPLATE_APP_ID, NEWSTEMPLATE_SITE_ID, NEWSTEMPLATE_VERSION};

	public final static int _ID_NEWSTEMPLATE = 0;

	public final static int NEWSTEMPLATE_APP_ID_COLUMN = 1;

	public final static int NEWSTEMPLATE_SITE_ID_COLUMN = 2;

	public final static int NEWSTEMPLATE_VERSION_COLUMN = 3;

	/**
	 * Package-private, so only code in this package can construct it.
	 */
	ClientTemplate() {
	}
}
