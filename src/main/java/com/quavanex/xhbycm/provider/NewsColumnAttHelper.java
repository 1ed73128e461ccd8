/*
 * Keeps one version number per pair of site id and column-attribute type in the newscolumnattlib
 * table. open must be called first: create, delete, update and select use the database it opens
 * and throw NullPointerException while it is null. updataOrCreate combines the others. It uses
 * select to find the stored row, then brings that row to the bean's values by create, by a
 * version-guarded update, or by delete followed by create.
 */
package com.quavanex.xhbycm.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavanex.xhbycm.bean.NewsColumnAttBean;

public class NewsColumnAttHelper {


	private DBHelper dbHelper = null;

	private SQLiteDatabase newsDatabase = null;
	
	private Context mContext = null;

	public NewsColumnAttHelper(Context context) {

		mContext = context;
	}

	/**
	 * Creates the DBHelper and the writable database only once. The first open may run onCreate or
	 * onUpgrade.
	 */
	public void open() {
		if(dbHelper == null) {
			dbHelper = new DBHelper(mContext);
		}
		if(newsDatabase == null) {
			newsDatabase = dbHelper.getWritableDatabase();
		}

	}

	public void close() {
		if(newsDatabase != null) {
			newsDatabase.close();
		}
		
		if(dbHelper != null) {
			dbHelper.close();
		}
	}

	/**
	 * insert returns the new row id, or -1 on failure. Autoincrement ids start at 1, so > 0 means
	 * one row was added. The literal table name must match DBHelper.NEWS_COLUMN_ATT_TABLE.
	 */
	public boolean create(NewsColumnAttBean newsColumnAttBean) {

		boolean ok = false;
		
		ContentValues valueCreate = new ContentValues();
		valueCreate.put(NewsColumn.NEWS_SITEID, newsColumnAttBean.getNewsSiteId());
		valueCreate.put(NewsColumn.NEWS_COLUMN_ATT_TYPE, newsColumnAttBean.getNewsColumnAttType());
		valueCreate.put(NewsColumn.NEWS_COLUMN_ATT_VERSION, newsColumnAttBean.getNewsColumnAttVersion());

		ok = newsDatabase.insert("newscolumnattlib", null, valueCreate) > 0;
		return ok;
		
	}
	
	/**
	 * Removes every row for the pair, so duplicates go together. Returns true when at least one
	 * row was removed.
	 */
	public boolean delete(int siteId, int newsAttType) {
		
		boolean ok = false;
		String strWhere = NewsColumn.NEWS_COLUMN_ATT_TYPE + " = " + newsAttType 
				        + " and " + NewsColumn.NEWS_SITEID + " = " + siteId;
		
		ok = newsDatabase.delete("newscolumnattlib", strWhere, null) > 0;
		return ok;
	}
	
	/**
	 * The WHERE clause also requires the stored version to equal oldNewsVersion. If the row now
	 * holds another version, nothing is written and false is returned.
	 */
	public boolean update(NewsColumnAttBean newsColumnAttBean, long oldNewsVersion) {
		
		boolean ok = false;
		ContentValues valueUpdate = new ContentValues();
		
		valueUpdate.put(NewsColumn.NEWS_SITEID, newsColumnAttBean.getNewsSiteId());
		valueUpdate.put(NewsColumn.NEWS_COLUMN_ATT_TYPE,newsColumnAttBean.getNewsColumnAttType());
		valueUpdate.put(NewsColumn.NEWS_COLUMN_ATT_VERSION, newsColumnAttBean.getNewsColumnAttVersion());
		
		String strWhere = NewsColumn.NEWS_SITEID + " = " + newsColumnAttBean.getNewsSiteId()
				        + " and " + NewsColumn.NEWS_COLUMN_ATT_TYPE + " = " + newsColumnAttBean.getNewsColumnAttType()
                        + " and " + NewsColumn.NEWS_COLUMN_ATT_VERSION + " = " + oldNewsVersion;
		
		ok = newsDatabase.update("newscolumnattlib", valueUpdate, strWhere, null) > 0;
		
		return ok;
		
	}
	
	/**
	 * Returns the first row for the pair, read through the projection's index constants, or null
	 * when no row matches.
	 */
	public NewsColumnAttBean select(int siteId, int newsColumnAttType) {
		
		NewsColumnAttBean resultNewsColumnAttBean = new NewsColumnAttBean();
		String strWhere = NewsColumn.NEWS_COLUMN_ATT_TYPE + " = " + newsColumnAttType
				        + " and " + NewsColumn.NEWS_SITEID + " = " + siteId;
		
		Cursor cursor = newsDatabase.query("newscolumnattlib", NewsColumn.PROJECTION_NEWSCOLUMNATT, strWhere, null, null, null, null);
		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();	
			
			resultNewsColumnAttBean.setNewsColumnAttType(cursor.getInt(NewsColumn.NEWS_COLUMN_ATT_TYPE_COLUMN));
			resultNewsColumnAttBean.setNewsSiteId(cursor.getInt(NewsColumn.NEWS_SITEID_COLUMN));
			
			resultNewsColumnAttBean.setNewsColumnAttVersion(cursor.getInt(NewsColumn.NEWS_COLUMN_ATT_VERSION_COLUMN));
		} else {
			resultNewsColumnAttBean = null;
		}
		
		if(cursor != null) {
			cursor.close();
		} 
		
		return resultNewsColumnAttBean;
	}
	
	/**
	 * Example: with stored version 3, newVersion 5 and a bean carrying version 5, the row whose
	 * version is 3 is updated to 5. If newVersion equals the stored version, nothing is written
	 * even when the bean holds other values. A null bean does nothing.
	 */
	public void updataOrCreate( NewsColumnAttBean newsColumnAttBean, long newVersion) {
		
		if(newsColumnAttBean != null) {
			
			int siteId = newsColumnAttBean.getNewsSiteId();
			int columnType = newsColumnAttBean.getNewsColumnAttType();
			
			NewsColumnAttBean oldColumAttBean = select(siteId, columnType);
			
			if(oldColumAttBean == null) {
				create(newsColumnAttBean);
			} else {
				long oldVersion = oldColumAttBean.getNewsColumnAttVersion();
				if(oldVersion != newVersion) {
					boolean isUpdate = update(newsColumnAttBean,oldVersion);
					// When the update matches no row, replace the old entry
					if(!isUpdate) {
						// The replacement insert runs only if this delete removed a row.
						if(delete(oldColumAttBean.getNewsSiteId(), oldColumAttBean.getNewsColumnAttType())) {
							create(newsColumnAttBean);
						}
					}
				} 
			}
		} 
	} 
	
}
