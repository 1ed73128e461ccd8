/*
 * Adds to DataAdapter two static, process-wide members: a counter starting at zero and a list of
 * string maps.
 */
package com.quavanex.xhbycm.adapter;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoDataAdapter extends DataAdapter {
	public static int totalCounter = 0;

	public static ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
}
