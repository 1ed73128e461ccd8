/*
 * Opens or creates the dpsdb.db file through SQLiteOpenHelper and builds both tables when the file
 * is first created. Raising DATABASE_VERSION makes onUpgrade drop both tables and recreate them
 * empty, discarding all stored journals, issues and download progress.
 */
package com.quavanex.dpsstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DpsDbHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	public DpsDbHelper(Context context) {
		super(context, DbStrings.DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DbStrings.SQL_CREATE_IssueInfo);
		db.execSQL(DbStrings.SQL_CREATE_JournalInfo);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(DbStrings.SQL_DELETE_IssueInfo);
		db.execSQL(DbStrings.SQL_DELETE_JournalInfo);
		onCreate(db);
	}

}
