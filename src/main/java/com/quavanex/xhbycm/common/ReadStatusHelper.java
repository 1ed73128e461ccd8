/*
 * Tracks which news articles have been read through the NewsReadProvider content provider, and
 * reads a resource flag that turns this marking on. newsRead calls isRead first, so an id already
 * stored is not inserted again.
 */
package com.quavanex.xhbycm.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.provider.NewsColumn;
import com.quavanex.xhbycm.provider.NewsReadProvider;

public class ReadStatusHelper {
	/**
	 * 配置文件中是否开启已阅读状态标记
	 * 
	 * @param mContext
	 *            上下文
	 * @return 是否开启已阅读状态标记
	 */
	public static boolean isReadStatusMarked(Context mContext) {
		// The "1".endsWith test passes only when the resource is exactly "1", since blank values
		// are rejected first.
		boolean isMarked = false;
		if (mContext!= null){
			String readStatusMarked = mContext.getString(R.string.list_mark_read_status);
			if (!StringUtils.isBlank(readStatusMarked)
					&& "1".endsWith(readStatusMarked)) {
				isMarked = true;
			}
		}
		return isMarked;
	}
	
	/**
	 * @param theNewsID
	 *            文章ID
	 * @return 是否存在
	 */
	public static boolean isRead(Activity mInstance, Context mContext, int theNewsID) {
		// If either argument is null the result is false. As a side effect, the activity's own
		// intent is overwritten with the provider URI and ACTION_PICK, and any query error also
		// gives false.
		boolean isRead = false;
		if (mInstance!= null && mContext!= null){
			Intent intent = mInstance.getIntent();
			intent.setData(NewsReadProvider.CONTENT_URI);
			intent.setAction(Intent.ACTION_PICK);
			Uri mUri = intent.getData();
			try {
	            ContentResolver cReader = mContext.getContentResolver();
	            Cursor cursor = cReader.query(mUri, NewsColumn.PROJECTION_NEWS_READ, "NEWS_READ_ID = " + theNewsID, null, null);
	            if (cursor != null) {
	            	if (cursor.getCount() > 0) {
	            		isRead = true;
	            	}
	            	cursor.close();
	            }
	        } catch (Exception e) {
	        	isRead = false;
	        }
		}
		return isRead;
	}
	
	/**
	 * 阅读后插入新纪录到已读表中
	 * 
	 * @param theNewsID
	 *            文章ID
	 */
	public static void newsRead(Activity mInstance,Context mContext, int theNewsID) {
		// mInstance and mContext must be non-null, since only isRead checks them. The activity's
		// intent is changed again, now with ACTION_INSERT, and the id is stored as NEWS_READ_ID.
		if (!isRead(mInstance,mContext, theNewsID)) {
			Intent intent = mInstance.getIntent();
			intent.setData(NewsReadProvider.CONTENT_URI);
			intent.setAction(Intent.ACTION_INSERT);
			Uri mUri = intent.getData();
			ContentValues values = new ContentValues();
			values.put("NEWS_READ_ID", theNewsID);
            ContentResolver cReader = mContext.getContentResolver();
            cReader.insert(mUri, values);
		}
	}

}
