/*
 * Reads and writes the "accessinfo" table, whose rows hold a token and secret per user id and
 * access type. open() must be called first, because it creates the DBHelper and the writable
 * database that every other method uses; close() releases the helper. Rows are written from
 * AccessInfo getters and read back into new AccessInfo objects.
 */
package com.quavanex.xhbycm.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavanex.xhbycm.bean.AccessInfo;

public class AccessInfoHelper {
	private Context context;
	private SQLiteDatabase newsDB;
	private DBHelper dbHelper;

	public AccessInfoHelper(Context context) {
		this.context = context;
	}

	public AccessInfoHelper open() {
		dbHelper = new DBHelper(context);
		newsDB = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		if (dbHelper != null)
			dbHelper.close();
	}

	/**
	 * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
	 */
	public long create(AccessInfo accessInfo) {
		ContentValues vlaues = new ContentValues();
		vlaues.put("USERID", accessInfo.getUserID());
		vlaues.put("ACCESS_TOKEN", accessInfo.getAccessToken());
		vlaues.put("ACCESS_SECRET", accessInfo.getAccessSecret());
		vlaues.put("ACCESS_TYPE", accessInfo.getAccessType());
		return newsDB.insert("accessinfo", null, vlaues);
	}

	/**
	 * update AccessInfo.
	 * 
	 * @param accessInfo
	 * @return boolean
	 */
	public boolean update(AccessInfo accessInfo) {
		ContentValues vlaues = new ContentValues();
		vlaues.put("USERID", accessInfo.getUserID());
		vlaues.put("ACCESS_TOKEN", accessInfo.getAccessToken());
		vlaues.put("ACCESS_SECRET", accessInfo.getAccessSecret());
		vlaues.put("ACCESS_TYPE", accessInfo.getAccessType());
		// The user id is bound as a "?" argument while the access type is concatenated as a
		// number, e.g. "USERID=? and ACCESS_TYPE=2". Every matching row is overwritten; if none
		// match, nothing is inserted and false is returned.
		String strWhere = "USERID" + "=?"
		 + " and " + "ACCESS_TYPE" + "=" + accessInfo.getAccessType();
		return newsDB.update("accessinfo", vlaues, strWhere,
				new String[] { String.valueOf(accessInfo.getUserID()) }) > 0;
	}

	/**
	 * get a AccessInfo
	 * 
	 * @param userID
	 * @param accessType
	 * @return AccessInfo if found <br/>
	 *         null otherwise
	 */
	public AccessInfo getAccessInfo(String userID, int accessType) {
		AccessInfo accessInfo = null;
		// Only the first matching row is used. Fields are read by positions 1 to 3 of
		// AccessInfoColumn.PROJECTION, so they depend on that array's order. The access type is
		// not copied into the result.
		String strWhere = "USERID" + "=?" + " and " + "ACCESS_TYPE" + "=" + accessType;
		Cursor cursor = newsDB.query("accessinfo", AccessInfoColumn.PROJECTION, strWhere, new String[] { userID }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			accessInfo = new AccessInfo();
			accessInfo.setUserID(cursor.getString(1));
			accessInfo.setAccessToken(cursor.getString(2));
			accessInfo.setAccessSecret(cursor.getString(3));
		}
		cursor.close();
		return accessInfo;
	}
	
	/**
	 * get a AccessInfo
	 * 
	 * @param accessType
	 * @return AccessInfo if found <br/>
	 *         null otherwise
	 */
	public AccessInfo getAccessInfo(int accessType) {
		AccessInfo accessInfo = null;
		// Matches rows of this type for any user, so with several users the first row the query
		// yields is returned.
		String strWhere = "ACCESS_TYPE" + "=" + accessType;
		Cursor cursor = newsDB.query("accessinfo", AccessInfoColumn.PROJECTION, strWhere, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			accessInfo = new AccessInfo();
			accessInfo.setUserID(cursor.getString(1));
			accessInfo.setAccessToken(cursor.getString(2));
			accessInfo.setAccessSecret(cursor.getString(3));
		}
		if (cursor != null) {
			cursor.close();
		}
		return accessInfo;
	}

	/**
	 * delete accessInfo.
	 * 
	 * @param accessType
	 * @return boolean
	 */
	public boolean delete(int accessType) {
		// Removes every row of this type for all users; true if at least one row was deleted.
		String strWhere = "ACCESS_TYPE" + "=" + accessType;
		return newsDB.delete("accessinfo", strWhere, null) > 0;
	}
}
