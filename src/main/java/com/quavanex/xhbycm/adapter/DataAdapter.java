/*
 * Declares static accessors for a news list of string maps and a total record count; as written,
 * the getters return null and 0 and the setters store nothing.
 */
package com.quavanex.xhbycm.adapter;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class DataAdapter {
	/**
	 * 
	 * 类说明：获取新闻列表
	 *
	 */
	public static ArrayList<HashMap<String, String>> getDataList(){
		// The getter hands back null, so any caller must check for null before iterating.
		ArrayList<HashMap<String, String>> dataList = null;
		
		return dataList;
	}
	
	/**
	 * 
	 * 类说明：更新新闻列表
	 *
	 */
	public static void setDataList( ArrayList<HashMap<String, String>> dataList){
		
	}
	
	/**
	 * 
	 * 类说明：获取记录总数
	 *
	 */
	public static int getTotalCounter(){
		int totalCounter = 0;
		
		return totalCounter;
	}
	
	/**
	 * 
	 * 类说明：更新记录总数
	 *
	 */
	public static void setTotalCounter(int totalCounter){
		
	}
}
