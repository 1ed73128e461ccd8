/*
 * Two stateless helpers. isOnline asks the connectivity service for the active network, and
 * getFileName cuts a URL down to its last path segment.
 */
package com.quavanex.dpsstore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态与下载地址工具
 */
public class HTTPUtils {

	/** 有已连接的网络 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 下载地址最后一个 '/' 之后、'?' 之前的文件名 */
	public static String getFileName(String url) {
		if (url == null) {
			return "";
		}
		String name = url;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		// For example, "a/b.zip?x=1" gives "b.zip". A URL with no '/' is returned whole, and one
		// ending in '/' gives an empty name.
		return name.substring(name.lastIndexOf('/') + 1);
	}
}
