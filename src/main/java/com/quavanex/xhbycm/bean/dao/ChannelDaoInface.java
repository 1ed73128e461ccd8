/*
 * Declares the channel cache operations: selection-filtered view, add, update, delete and list
 * calls taking a SQL where clause with ? placeholders and matching argument array, plus clearing
 * the table.
 */
package com.quavanex.xhbycm.bean.dao;

import android.content.ContentValues;

import com.quavanex.xhbycm.bean.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {

	Map<String, String> viewCache(String in, String[] params);

	boolean addCache(ChannelItem navigate);

	boolean updateCache(ContentValues values, String in, String[] params);

	boolean deleteCache(String in, String[] params);

	List<Map<String, String>> listCache(String in, String[] params);

	/**
	 * 清空数据库
	 */

	void clearFeedTable();
	

}
