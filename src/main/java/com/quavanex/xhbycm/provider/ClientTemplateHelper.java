/*
 * Stores one template version per (app id, site id) pair in the "newsclienttemplatelib" table.
 * open() must precede every other call; it creates the helper and database only if they are not
 * yet set, so repeated calls reuse them. close() closes both. updataOrCreate builds an upsert from
 * select, update, delete and create.
 */
package com.quavanex.xhbycm.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ClientTemplateHelper {
	private DBHelper dbHelper = null;
	private SQLiteDatabase newsDatabase = null;
	private Context mContext = null;

	public ClientTemplateHelper(Context context) {
		mContext = context;
	}

	public void open() {
		if (dbHelper == null)
			dbHelper = new DBHelper(mContext);
		if (newsDatabase == null)
			newsDatabase = dbHelper.getWritableDatabase();
	}

	public void close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
		if (newsDatabase != null) {
			newsDatabase.close();
		}
	}

	public boolean create(int APPID, int SITEID, float VERSION) {
		ContentValues values = new ContentValues();
		values.put(ClientTemplate.NEWSTEMPLATE_APP_ID, APPID);
		values.put(ClientTemplate.NEWSTEMPLATE_SITE_ID, SITEID);
		values.put(ClientTemplate.NEWSTEMPLATE_VERSION, VERSION);
		// insert returns -1 on failure, so any positive row id counts as success.
		return newsDatabase.insert("newsclienttemplatelib",
				null, values) > 0;

	}

	public boolean delete(int APPID, int SITEID) {
		String strWhere = ClientTemplate.NEWSTEMPLATE_APP_ID + " = " + APPID
				+ " and " + ClientTemplate.NEWSTEMPLATE_SITE_ID + " = " + SITEID;
		return newsDatabase.delete("newsclienttemplatelib",
				strWhere, null) > 0;
	}

	public boolean update(int APPID, int SITEID, long VERSION) {
		ContentValues values = new ContentValues();
		values.put(ClientTemplate.NEWSTEMPLATE_APP_ID, APPID);
		values.put(ClientTemplate.NEWSTEMPLATE_SITE_ID, SITEID);
		values.put(ClientTemplate.NEWSTEMPLATE_VERSION, VERSION);

		String strWhere = ClientTemplate.NEWSTEMPLATE_APP_ID + " = " + APPID
				+ " and " + ClientTemplate.NEWSTEMPLATE_SITE_ID + " = " + SITEID;

		return newsDatabase.update("newsclienttemplatelib",
				values, strWhere, null) > 0;
	}

	/**
	 * Returns the version of the first matching row, or 0 when none exists, so a stored version of
	 * 0 reads the same as a missing row.
	 */
	public long select(int APPID, int SITEID) {
		long iVersion = 0;
		String strWhere = ClientTemplate.NEWSTEMPLATE_APP_ID + " = " + APPID
				+ " and " + ClientTemplate.NEWSTEMPLATE_SITE_ID + " = " + SITEID;
		Cursor cursor = newsDatabase.query(
				"newsclienttemplatelib",
				ClientTemplate.TEMPLATE_COLUMNS, strWhere, null, null, null,
				null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			iVersion = cursor.getLong(ClientTemplate.NEWSTEMPLATE_VERSION_COLUMN);
		}
		if (cursor != null) {
			cursor.close();
		}
		return iVersion;
	}

	public void updataOrCreate(int APPID, int SITEID, long VERSION) {
		// A missing row or a version not above zero leads to an insert.
		if (select(APPID, SITEID) <= 0) {
			create(APPID, SITEID, VERSION);
		} else {
			// If update changes no row, the pair's rows are deleted and recreated; create runs
			// only when delete removed at least one row. For example, select finds version 3 for
			// (5, 7), update stores 4 and nothing else runs.
			boolean isUp = update(APPID, SITEID, VERSION);
			if (!isUp) {
				boolean isDe = delete(APPID, SITEID);
				if (isDe) {
					create(APPID, SITEID, VERSION);
				}
			}
		}
	}
}
