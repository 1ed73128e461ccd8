/*
 * Keeps a process-wide static list of ballot entries and lets callers replace one entry by
 * position.
 */
package com.quavanex.xhbycm.adapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 备份投票数据
 */
public class BallotDataAdapter {

	public static ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

	//投票更新
	public static void notifyDataSetChanged(int position, Map<String, String> map) {
		// Ignored while the list is empty; otherwise the position must already exist or set
		// throws.
		if (dataList != null && dataList.size() != 0) {
			dataList.set(position, map);
		}
	}

}
