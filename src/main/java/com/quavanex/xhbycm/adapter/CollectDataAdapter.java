/*
 * Static, process-wide holders for saved-item state; CollectAdapterV1 writes collectID when a
 * row's context menu opens.
 */
package com.quavanex.xhbycm.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏页适配器
 *
 */
public class CollectDataAdapter extends DataAdapter {
	public static int totalCounter = 0;
	public static ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	public static int collectID = 0;

}
