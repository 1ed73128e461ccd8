/*
 * Clears cached news while passing the saved-news ids to the cache cleaner so those items can be
 * treated apart. run first reads saved news and attribute ids from the collect provider, then
 * calls CacheUtils.deleteCacheNews with them, then empties six tables through DBHelper, and
 * finally sends what 1 to the handler to report completion.
 */
package com.quavanex.xhbycm.thread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.quavanex.xhbycm.bean.Collect;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.provider.CollectColumn;
import com.quavanex.xhbycm.provider.CollectProvider;
import com.quavanex.xhbycm.provider.DBHelper;

import java.util.ArrayList;

/**
 * 清除缓存线程
 * 
 */
public class CacheDeleteThread implements Runnable {
	private Activity mInstance;
	private Context mContext;
	private Handler handler;
	private String mAppId;
	
	public CacheDeleteThread(Activity instance, String appId,Handler handler) {
		mInstance = instance;
		mContext = mInstance.getApplicationContext();
		this.handler = handler;
		this.mAppId = appId;
	}

	public void run() {
		final ArrayList<Collect> collestIDList = getCollectIDs(mInstance);
		CacheUtils.deleteCacheNews(mInstance,mAppId,collestIDList);
		DelTable(mInstance);
		// what 1 is posted to the handler's thread only after both the file and table deletions
		// have finished.
		Message message = this.handler.obtainMessage(1);
		message.sendToTarget();
	}


	/**
	 * 获取 已经收藏的新闻ID
	 * 
	 * @return Collect 列表，包含 newsID 和 attrID
	 */
	public static ArrayList<Collect> getCollectIDs(Activity instance) {
		Intent intent = instance.getIntent();
		intent.setData(CollectProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_PICK);
		Uri mUri = intent.getData();
		String order = "COLLECT_TIME desc";
		Cursor cursor = instance.getContentResolver().query(mUri,
				CollectColumn.PROJECTION_COLLECT, null, null, order);
		ArrayList<Collect> list = new ArrayList<Collect>();

		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.moveToFirst();
			for (; !cursor.isAfterLast(); cursor.moveToNext()) {
				Collect mCollect = new Collect();
				mCollect.setTheNewsID(cursor.getInt(7));
				mCollect.setTheAttrID(cursor.getInt(9));
				list.add(mCollect);
			}
		}
		if (cursor != null) {
			cursor.close();
		}

		return list;
	}

	/**
	 * Deletes all rows but keeps the tables, so they can be filled again without recreating the
	 * schema.
	 */
	public static void DelTable(Activity mInstance) {
		DBHelper dbHelper = new DBHelper(mInstance.getApplicationContext());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from autocompletelib");
		db.execSQL("delete from columnlib");
		db.execSQL("delete from newscolumnattlib");
		db.execSQL("delete from newslib");
		db.execSQL("delete from newsreadlib");
		db.execSQL("delete from newsclienttemplatelib");
		db.close();
		dbHelper.close();
	}
}
