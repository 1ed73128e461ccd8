/*
 * Gives each subclass a ContentProvider over one DBHelper table, named in its constructor.
 * onCreate builds the DBHelper. query, delete and update all pass the URI through where, which
 * adds an _id condition when the last path segment is a row number. Every write notifies the URI,
 * and query registers its cursor on the URI, so open cursors hear about the changes.
 */
package com.quavanex.xhbycm.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 一个 DBHelper 表上的 ContentProvider：content://authority/table 是整张表，content://authority/table/_id 是一行。
 */
abstract class DBTableProvider extends ContentProvider {

	private DBHelper dbHelper;
	private final String table;

	DBTableProvider(String table) {
		this.table = table;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DBHelper(getContext());
		return true;
	}

	/** uri 末段是数字时加上 _id 条件 */
	private String where(Uri uri, String selection) {
		String last = uri.getLastPathSegment();
		if (last != null && TextUtils.isDigitsOnly(last) && !last.equals(table)) {
			String byId = "_id=" + last;
			return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
		}
		return selection;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(table, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = dbHelper.getWritableDatabase().insert(table, null, values);
		// SQLiteDatabase.insert returns -1 on failure. In that case no change is announced and
		// null is returned instead of a row URI.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = dbHelper.getWritableDatabase().delete(table, where(uri, selection), selectionArgs);
		// The change is announced even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = dbHelper.getWritableDatabase().update(table, values, where(uri, selection), selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Always the directory type, also for URIs that name a single row.
		return "vnd.android.cursor.dir/vnd.quavanex." + table;
	}
}
