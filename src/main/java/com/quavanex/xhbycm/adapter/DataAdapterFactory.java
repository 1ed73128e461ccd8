/*
 * Stores and reads news lists in two ways. Column lists are kept in memory in the application's
 * attColumnFilesCacheMap, keyed by the column ID turned into text. Author and search lists are
 * serialized to text with GsonUtils and written to files under a "FounderReader" folder. The
 * readers turn them back into lists, or return an empty list when no file or content exists. A
 * separate currentCounter field on the application object is also read and written here.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.util.Log;

import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.util.GsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class DataAdapterFactory {
	/**
	 * 
	 * 类说明：更新专栏新闻列表
	 *
	 */
	public static void setDataList(Activity activity, ArrayList<HashMap<String, String>> dataList, int attID){
		ReaderApplication readApp = ReaderApplication.getInstace();
		// The key is the decimal text of the ID, so attID 12 is stored under "12". clearDataList
		// and getDataList must build the key the same way or they miss the entry.
		readApp.attColumnFilesCacheMap.put(String.valueOf(attID), dataList);
	}
	
	/**
	 * 
	 * 类说明：清除某个栏目的缓存
	 *
	 */
	public static void clearDataList(Activity activity, int attID){
		ReaderApplication readApp = (ReaderApplication)activity.getApplication();
		readApp.attColumnFilesCacheMap.remove(String.valueOf(attID));
	}
	
	/**
	 * 
	 * 类说明：获取专栏新闻列表
	 *
	 */
	public static ArrayList<HashMap<String, String>> getDataList(Activity activity, int attID){
		ReaderApplication instance = ReaderApplication.getInstace();
		// MapUtils.getList is given the same "12"-style key that setDataList uses when storing the
		// list.
		return MapUtils.getList(instance.attColumnFilesCacheMap, String.valueOf(attID));
	}

	/**
	 * 
	 * 类说明：获取专栏新闻列表存储文件名
	 *
	 */
	private static String getNewsDataListFileName(int attID){
		StringBuffer stringBuffer = new StringBuffer();
		// attID 12 gives "dataDttId_12".
		stringBuffer.append("dataDttId_").append(attID);
		return stringBuffer.toString();
	}
	
	/**
	 * 
	 * 类说明：获取专栏记录总数
	 *
	 */
	public static int getCurrentCounter(Activity activity){
		ReaderApplication readApp = (ReaderApplication)activity.getApplication();
		return readApp.currentCounter;
	}
	
	/**
	 * 
	 * 类说明：更新专栏记录总数
	 *
	 */
	public static void setCurrentCounter(Activity activity, int currentCounter){
		ReaderApplication readApp = (ReaderApplication)activity.getApplication();
		readApp.currentCounter = currentCounter;
	}
	
	/**
	 * 
	 * 类说明：清除内存缓存
	 *
	 */
	public static void clearData(Activity activity) {
		ReaderApplication readApp = (ReaderApplication)activity.getApplication();
		// This drops every column's cached list at once, while clearDataList removes only one key.
		readApp.attColumnFilesCacheMap.clear();
	}
	
	/**
	 * 
	 * 类说明：设置作者新闻列表
	 *
	 */
	public static void setAuthorList(Activity activity, ArrayList<HashMap<String, String>> dataList, String authorId){
		String fileName = getAuthorNewsDataListFileName(authorId);
		// Each author gets its own folder, for example "FounderReader/AuthorListFile/7" for
		// authorId "7". The file name built above sits inside that folder.
		String path = "FounderReader"+File.separator+"AuthorListFile"+File.separator+authorId;
		// The list is serialized to one string and written as bytes in the platform default
		// charset, replacing the whole stored list.
		FileUtils.writeFile(ReaderApplication.getInstace(),path,fileName,GsonUtils.arrayListToString(dataList).getBytes(),FileUtils.getStorePlace());
	}
	
	/**
	 * 
	 * 类说明：获取作者新闻列表
	 *
	 */
	public static ArrayList<HashMap<String, String>> getAuthorList(Activity activity, String authorId){
		FileInputStream fi = null;
		ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
		String fileName = getAuthorNewsDataListFileName(authorId);
		String path = "FounderReader"+File.separator+"AuthorListFile"+File.separator+authorId;
		File file = FileUtils.getFile(activity,path,fileName, FileUtils.getStorePlace());
		// If no file has been written yet, the empty list built above is returned rather than
		// null.
		if(file.exists()){
			try {
				fi = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			String arrayString = FileUtils.inputStreamToString(fi);
			Log.i("AAA", "AAA-getDataList-before:"+arrayString);
			// Empty or null content leaves the empty list in place, so callers always get a list
			// back from this path.
			if(arrayString != null && !arrayString.equals("")){
				dataList = GsonUtils.stringToArrayList(arrayString);
			}
			Log.i("AAA", "AAA-getDataList-result:"+dataList);
		}
		return dataList;
	}
	
	/**
	 * 
	 * 类说明：设置搜索新闻列表
	 *
	 */
	public static void setSearchList(Activity activity, ArrayList<HashMap<String, String>> dataList){
		// Search results share one fixed file, so each save overwrites the previous search list.
		String fileName = "SearchList";
		String path = "FounderReader"+File.separator+"SearchListFile";
		FileUtils.writeFile(activity,path,fileName,GsonUtils.arrayListToString(dataList).getBytes(),FileUtils.getStorePlace());
	}
	
	/**
	 * 
	 * 类说明：获取搜索新闻列表
	 *
	 */
	public static ArrayList<HashMap<String, String>> getSearchList(Activity activity){
		FileInputStream fi = null;
		ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
		String fileName = "SearchList";
		String path = "FounderReader"+File.separator+"SearchListFile";
		File file = FileUtils.getFile(activity,path,fileName, FileUtils.getStorePlace());
		if(file.exists()){
			try {
				fi = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			String arrayString = FileUtils.inputStreamToString(fi);
			Log.i("AAA", "AAA-getDataList-before:"+arrayString);
			// The same empty-content guard as in getAuthorList keeps an empty list when the file
			// holds nothing.
			if(arrayString != null && !arrayString.equals("")){
				dataList = GsonUtils.stringToArrayList(arrayString);
			}
			Log.i("AAA", "AAA-getDataList-result:"+dataList);
		}
		return dataList;
	}
	
	/**
	 * 
	 * 类说明：获取某一作者文件名
	 *
	 */
	private static String getAuthorNewsDataListFileName(String authorId){
		StringBuffer stringBuffer = new StringBuffer();
		// authorId "7" gives "authorDataDttId_7", which is used as the file name inside the
		// author's folder.
		stringBuffer.append("authorDataDttId_").append(authorId);
		return stringBuffer.toString();
	}
}
