/*
 * Keeps a name and version per column id in the "columnlib" table. open() creates a new DBHelper
 * and writable database on each call and must precede other methods; close() closes both.
 * updateOrCreate compares the stored version with a new one and updates, replaces or inserts the
 * row as needed.
 */
package com.quavanex.xhbycm.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavanex.xhbycm.bean.Column;

public class ColumnHelper {
	private DBHelper dbHelper = null;
	private SQLiteDatabase columnDB = null;
	private Context mContext = null;

	public ColumnHelper(Context context) {
		mContext = context;
	}

	public void open() {
		dbHelper = new DBHelper(mContext);
		columnDB = dbHelper.getWritableDatabase();
	}

	public void close() {
		if (columnDB != null) {
			columnDB.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	public long create(Column column) {
		ContentValues values = new ContentValues();
		values.put("COLUMN_ID", column.getColumnID());
		values.put("COLUMN_NAME", column.getColumnName());
		values.put("COLUMN_VERSION", column.getColumnVersion());
		return columnDB.insert("columnlib", null, values);
	}

	public boolean update(Column column, long oldVersion) {
		ContentValues values = new ContentValues();
		values.put("COLUMN_NAME", column.getColumnName());
		values.put("COLUMN_VERSION", column.getColumnVersion());

		// Matches the row only while its stored version still equals oldVersion, so an update
		// fails when the version has changed.
		String strWhere = "COLUMN_ID" + " = " + column.getColumnID() + " and " + "COLUMN_VERSION" + " = " + oldVersion;
		int updateID = columnDB.update("columnlib", values, strWhere, null);
		return updateID > 0;
	}

	public boolean delete(int columnID) {
		String strWhere = "COLUMN_ID" + " = " + columnID;
		int deleteID = columnDB.delete("columnlib", strWhere, null);
		return deleteID > 0;
	}

	/**
	 * Returns null when no row exists. Values are read from positions 1 to 3 of
	 * NewsColumn.PROJECTION_COLUMN, so they depend on that array's order.
	 */
	public Column select(Column column) {
		Column resColumn = new Column();
		String strWhere = "COLUMN_ID" + " = " + column.getColumnID();
		Cursor cursor = columnDB.query("columnlib", NewsColumn.PROJECTION_COLUMN, strWhere, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			resColumn.setColumnID(cursor.getInt(1));
			resColumn.setColumnName(cursor.getString(2));
			resColumn.setColumnVersion(cursor.getInt(3));
		} else {
			resColumn = null;
		}
		if (cursor != null) {
			cursor.close();
		}
		return resColumn;
	}

	public void updateOrCreate(Column column, long newVersion) {
		if (column != null) {
			Column selectColumn = select(column);
			if (selectColumn != null) {
				long oldVersion = selectColumn.getColumnVersion();
				// An equal version writes nothing, not even a new name. For example, stored 2 and
				// new 3 runs an update that matches on version 2 and stores 3.
				if (newVersion != oldVersion) {
					// This sets the version on the caller's Column object, so the caller sees the
					// new version afterwards.
					column.setColumnVersion(newVersion);
					boolean isUp = update(column, oldVersion);
					// If the version-matched update changes nothing, every row with that id is
					// deleted, and the column is inserted again only when that delete removed
					// something.
					if (!isUp) {
						boolean isDelete = delete(selectColumn.getColumnID());
						if (isDelete) {
							column.setColumnVersion(newVersion);
							create(column);
						}
					}
				}
			} else {
				column.setColumnVersion(newVersion);
				create(column);
			}
		}
	}
}
