/*
 * Two stateless checks of system services.
 */
package com.quavanex.xhbycm.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络与GPS状态
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the answer is false. A network counted as available is not shown
		// to reach any server.
		return info != null && info.isAvailable();
	}

	/** GPS 定位已开启 */
	public static boolean gPSIsOPen(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// True when the GPS provider is switched on, whether or not a fix exists.
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
