/*
 * Holds the current video list and its count in static fields shared across the app.
 */
package com.quavanex.xhbycm.adapter;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoDataAdapter extends DataAdapter{
	
	//功能描述：保存当前新闻列表各个新闻的内容
	public static int totalCounter = 0;
	public static ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

}
