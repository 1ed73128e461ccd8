/*
 * Reads and writes the channel table through SQLHelper, inserting one row per ChannelItem, with
 * callers passing their own where clauses and arguments. listCache is the single read path:
 * viewCache takes its first row, and selectCacheByID reads the selected column from that row, so
 * every read returns columns as text maps. Each call gets the database from the helper again, and
 * no rows are cached in memory.
 */
package com.quavanex.xhbycm.bean.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavanex.xhbycm.bean.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道表（SQLHelper.TABLE_CHANNEL）的读写；条件和参数由调用方给出
 */
public class ChannelDao implements ChannelDaoInface {

	private final SQLHelper helper;

	public ChannelDao(Context context) {
		helper = new SQLHelper(context);
	}

	@Override
	public boolean addCache(ChannelItem item) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.ID, item.getId());
		values.put(SQLHelper.NAME, item.getName());
		values.put(SQLHelper.ORDERID, item.getOrderId());
		values.put(SQLHelper.SELECTED, item.getSelected());
		values.put(SQLHelper.COLUMNVERSION, item.getColumnVersion());
		values.put(SQLHelper.COLUMNIMGURL, item.getColumnImgUrl());
		values.put(SQLHelper.COLUMNTOPNUM, item.getColumnTopNum());
		values.put(SQLHelper.COLUMNTYPE, item.getColumnType());
		values.put(SQLHelper.COLUMNVALUE, item.getColumnValue());
		values.put(SQLHelper.SHOWCOLUMN, item.getShowcolumn());
		values.put(SQLHelper.ISSUBCOLUMN, item.getIsSubColumn());
		values.put(SQLHelper.SORTLETTERS, item.getSortLetters());
		values.put(SQLHelper.HIGHCOLUMNIMGURL, item.getHighColumnImgUrl());
		values.put(SQLHelper.CITYCODE, item.getCityCode());
		values.put(SQLHelper.FULLNODENAME, item.getFullNodeName());
		values.put(SQLHelper.DESCRIPTION, item.getDescription());
		values.put(SQLHelper.LINKURL, item.getLinkUrl());
		values.put(SQLHelper.COLUMNSTYLE, item.getColumnStyle());
		// insert returns the new row id, or -1 on error, so true means a row was actually added.
		return helper.getWritableDatabase().insert(SQLHelper.TABLE_CHANNEL, null, values) != -1;
	}

	@Override
	public boolean deleteCache(String whereClause, String[] whereArgs) {
		// A null whereClause deletes every row. The result is true only when at least one row was
		// removed, so a clause that matches nothing gives false.
		return helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, whereClause, whereArgs) > 0;
	}

	@Override
	public boolean updateCache(ContentValues values, String whereClause, String[] whereArgs) {
		// True only when at least one row matched whereClause. The keys in values must be column
		// names of the channel table.
		return helper.getWritableDatabase().update(SQLHelper.TABLE_CHANNEL, values, whereClause, whereArgs) > 0;
	}

	/** 第一条符合条件的行；没有时为空 Map */
	@Override
	public Map<String, String> viewCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = listCache(selection, selectionArgs);
		// No orderBy is passed, so the first row is whichever row SQLite returns first. When
		// nothing matches, an empty map comes back, and get on it returns null.
		return list.isEmpty() ? new HashMap<String, String>() : list.get(0);
	}

	/** 符合条件的行，每行是列名到文字值的 Map */
	@Override
	public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// A null columns argument selects every column, and the null groupBy, having and orderBy
		// leave the rows grouped as they are and unsorted.
		Cursor cursor = db.query(SQLHelper.TABLE_CHANNEL, null, selection, selectionArgs, null, null, null);
		try {
			int cols = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 0; i < cols; i++) {
					// getString turns every column into text, so numeric columns such as orderId
					// come back as strings, and SQL NULL becomes a null value in the map.
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(row);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** 频道是否选中（selected 列）；没有这个频道时为 "-1" */
	public String selectCacheByID(String id) {
		Map<String, String> row = viewCache(SQLHelper.ID + "= ?", new String[] { id });
		String selected = row.get(SQLHelper.SELECTED);
		// A missing channel gives an empty map whose get returns null, which becomes "-1". A row
		// whose selected column is NULL also gives "-1".
		return selected == null ? "-1" : selected;
	}

	/** 频道表的行数 */
	public int countChannel() {
		// The long count is cast to int, which wraps once the table has more than 2147483647 rows.
		return (int) android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(),
				SQLHelper.TABLE_CHANNEL);
	}

	@Override
	public void clearFeedTable() {
		// Passing a null clause and null arguments removes all rows. Unlike deleteCache, nothing
		// is reported back.
		helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, null, null);
	}
}
