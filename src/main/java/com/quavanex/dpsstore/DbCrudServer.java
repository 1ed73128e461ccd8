/*
 * Wraps the SQLite store of journals and issues behind one process-wide instance whose helper
 * every call shares. Readers turn rows into ID lists, journal summaries or the static issue map,
 * and writers change an issue's download state or size or run batches of SQL in one transaction.
 * Download states live in text columns and are matched by turning the integer constants into
 * strings. setStartUpState moves issues left in the downloading state back to waiting.
 */
package com.quavanex.dpsstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quavanex.xhbycm.bean.ColumnPdf;
import com.quavanex.xhbycm.bean.PdfDownloadListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DbCrudServer {
	
	private final static String TAG = "DBCrudServer";

	private static DbCrudServer mDbCrudServer = null;

	private static DpsDbHelper mDbHelper = null;

	private static int count = 1;

	/**
	 * 存储期刊明细信息
	 */
	public static Map<String, PdfDownloadListInfo> isuueMap = new HashMap<String, PdfDownloadListInfo>();

	/**
	 * Assigns the static helper, so every later query goes through the helper built from the first
	 * context passed to getInstance.
	 */
	private DbCrudServer(Context context) {
		Log.i(TAG, "DbCrudServer create count = " + count++);
		mDbHelper = new DpsDbHelper(context);
	}

	/**
	 * The unlocked test skips the lock once the instance exists, and the second test inside the
	 * lock stops two threads that both saw null from building two instances; context arguments
	 * after the first are ignored.
	 */
	public static DbCrudServer getInstance(Context context) {
		if (mDbCrudServer == null)
			synchronized(DbCrudServer.class) {
				if (mDbCrudServer == null) {
					mDbCrudServer = new DbCrudServer(context);
				}
			}
		return mDbCrudServer;
	}

	/**
	 * Returns every issueID in IssueInfo; if reading fails partway, the partial list is discarded
	 * and an empty list is returned.
	 */
	public ArrayList<Integer> getIssueIDList() {
		ArrayList<Integer> result = new ArrayList<Integer>();
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = db.query(DbStrings.TABLE_NAME_IssueInfo, new String[] { DbStrings.COLUMN_IssueID }, null, null,
				null, null, null);
		try {
			while (cursor.moveToNext()) {
				result.add(cursor.getInt(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = new ArrayList<Integer>();
		}
		return result;
	}

	/**
	 * Same as getIssueIDList, for journalID values in JournalInfo.
	 */
	public ArrayList<Integer> getJournalIDList() {
		ArrayList<Integer> result = new ArrayList<Integer>();
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = db.query(DbStrings.TABLE_NAME_JournalInfo, new String[] { DbStrings.COLUMN_JournalID }, null,
				null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				result.add(cursor.getInt(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = new ArrayList<Integer>();
		}
		return result;
	}

	/**
	 * 获取期刊列表
	 */
	public ArrayList<ColumnPdf> getColumnpdfList() {
		ArrayList<ColumnPdf> result = new ArrayList<ColumnPdf>();
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = null;
		// Only on-sale journals are read; columns 0 to 2 are journalID, journalName and coverPath,
		// following the JournalInfo create order.
		cursor = db.query(DbStrings.TABLE_NAME_JournalInfo, null, DbStrings.COLUMN_OnSale + " =?",
				new String[] { DbStrings.SALE_ON }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// A null list means the issue query failed and the journal is skipped; a journal
				// with no matching issues still appears, with an empty list.
				ArrayList<String> issuelist = getIssuesList(cursor.getString(0));
				if (issuelist != null) {
					ColumnPdf pdf = new ColumnPdf();
					pdf.journalID = cursor.getInt(0);
					pdf.journalName = cursor.getString(1);
					pdf.coverPath = cursor.getString(2);
					pdf.pdfList = issuelist;
					result.add(pdf);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = new ArrayList<ColumnPdf>();
		} finally {
			cursor.close();
		}

		return result;
	}

	public ArrayList<String> getIssuesList(String ColumnID) {

		ArrayList<String> issuelist = new ArrayList<String>();
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor;
		// Keeps an issue of this journal if it is on sale or its state is past not-started, so
		// issues downloading, waiting or done stay listed after going off sale; STATE_NONE + ""
		// gives "1" to match the text column.
		cursor = db.query(DbStrings.TABLE_NAME_IssueInfo, new String[] { DbStrings.COLUMN_IssueMagguid },
				DbStrings.COLUMN_JournalID + " =? and (" + DbStrings.COLUMN_OnSale + " =? or "
						+ DbStrings.COLUMN_DownloadState + " !=?)",
				new String[] { ColumnID, DbStrings.SALE_ON, DbStrings.STATE_NONE + "" }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				issuelist.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Null rather than empty tells getColumnpdfList that the query failed.
			issuelist = null;
		} finally {
			cursor.close();
		}
		return issuelist;
	}

	/**
	 * 把所有可下载的期刊(onsale=on 或 downloadstate != none)存入map.
	 */
	public void getAllIssueData() {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		// Same on-sale-or-started filter as getIssuesList, across all journals.
		Cursor cursor = db.query(DbStrings.TABLE_NAME_IssueInfo, null,
				DbStrings.COLUMN_OnSale + " =? or " + DbStrings.COLUMN_DownloadState + " !=?",
				new String[] { DbStrings.SALE_ON, DbStrings.STATE_NONE + "" }, null, null, null);
		try {
			while (cursor.moveToNext()) {

				PdfDownloadListInfo downloadItem = new PdfDownloadListInfo();
				// Indices follow the SQL_CREATE_IssueInfo column order; index 3, onSale, is not
				// copied, and reordering the table's columns would misplace every field here.
				downloadItem.issueMagguID = cursor.getString(0); // issueMagguid
				downloadItem.downloadState = cursor.getInt(1); // downloadState
				downloadItem.downloadedFileSize = cursor.getInt(2); // downloadSize
				downloadItem.journalID = cursor.getInt(4); // journalID
				downloadItem.issueID = cursor.getInt(5); // issueID
				downloadItem.issueName = cursor.getString(6); // issueName
				downloadItem.publishedDate = cursor.getString(7); // publishedDate
				downloadItem.dataPackageURL = cursor.getString(8); // dataPackageURL
				downloadItem.dataPackageSize = cursor.getInt(9); // dataPackageSize
				downloadItem.coverPath_Max = cursor.getString(10); // coverPath_Max
				downloadItem.coverPath_Medium = cursor.getString(11); // coverPath_Medium
				downloadItem.coverPath_Min = cursor.getString(12); // coverPath_Min

				// Keyed by issueMagguid, so a repeated call replaces matching entries with fresh
				// values but keeps entries whose rows no longer pass the filter.
				isuueMap.put(downloadItem.issueMagguID, downloadItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int updateDownSize(String issueId, int downSize) {

		int result = 0;
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DbStrings.COLUMN_DownloadSize, downSize);
		// Returns the number of rows changed, 0 when no issue has that issueMagguid.
		result = db.update(DbStrings.TABLE_NAME_IssueInfo, values, DbStrings.SQL_WhereClause_ISSUE,
				new String[] { issueId });

		return result;
	}

	public ArrayList<String> getAllWaitIssues() {
		ArrayList<String> issuelist = new ArrayList<String>();
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor;
		// Returns the issueMagguid of every waiting issue, or null if reading fails.
		cursor = db.query(DbStrings.TABLE_NAME_IssueInfo, new String[] { DbStrings.COLUMN_IssueMagguid },
				DbStrings.COLUMN_DownloadState + " =?", new String[] { DbStrings.STATE_WAIT + "" }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				issuelist.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
			issuelist = null;
		}
		return issuelist;
	}

	/**
	 * 把STATE_DOWNING的issue设置成STATE_WAIT
	 */
	public void setStartUpState() {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor;
		cursor = db.query(DbStrings.TABLE_NAME_IssueInfo, new String[] { DbStrings.COLUMN_IssueMagguid },
				DbStrings.COLUMN_DownloadState + " =?", new String[] { DbStrings.STATE_DOWNING + "" }, null, null,
				null);
		try {
			while (cursor.moveToNext()) {
				updateIssueDownState(cursor.getString(0), DbStrings.STATE_WAIT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Stores one of the STATE_ constants for the issue and returns the updated row count, 0 when
	 * the issueMagguid is unknown.
	 */
	public int updateIssueDownState(String issueId, int newValue) {

		int result = 0;
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Log.i(TAG, "updateIssueDownState issueId = " + issueId + ". newValue = " + newValue);
		ContentValues values = new ContentValues();
		values.put(DbStrings.COLUMN_DownloadState, newValue);
		result = db.update(DbStrings.TABLE_NAME_IssueInfo, values, DbStrings.SQL_WhereClause_ISSUE,
				new String[] { issueId });

		return result;
	}

	/**
	 * 数据库事务操作
	 * 
	 * @param sqlmap
	 *            map 键为sql语句 值为sql中的参数
	 */
	public synchronized boolean doSqlTransaction(Map<String, ArrayList<Object[]>> sqlmap) {
		boolean result = false;
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// Each Object[] is bound to its key's placeholders in turn, and statements under
			// different keys run in the map's iteration order, all within the one transaction.
			Iterator iterator = sqlmap.keySet().iterator();
			while (iterator.hasNext()) {
				String sql = (String) iterator.next();
				ArrayList<Object[]> listObjs = sqlmap.get(sql);
				for (Object[] objs : listObjs) {
					db.execSQL(sql, objs);
				}
			}
			// Reached only if every statement succeeded; otherwise endTransaction rolls all of
			// them back and the method returns false.
			db.setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			// The shared database stays open after every transaction; other callers keep using
			// it through the helper.
		}
		return result;
	}

	public synchronized Map<String, Integer> getIssueDownInfo(String issueMagguid) {
		Map<String, Integer> values = new HashMap<String, Integer>();
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor c = db.query(DbStrings.TABLE_NAME_IssueInfo, null, DbStrings.SQL_WhereClause_ISSUE,
				new String[] { issueMagguid }, null, null, null, null);
		try {
			// Columns 1 and 2 are downloadState and downloadSize by table order; null is returned
			// when the issue is absent, so callers must check for it.
			if (c.moveToFirst()) {
				values.put(DbStrings.COLUMN_DownloadState, c.getInt(1));
				values.put(DbStrings.COLUMN_DownloadSize, c.getInt(2));
			} else {
				values = null;
			}
		} finally {
			c.close();
		}
		return values;
	}

}
