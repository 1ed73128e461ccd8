/*
 * Returns a device location, caching it in the static location field that mLocationListener also
 * writes. getLocation reads which providers are enabled, prefers the network provider over GPS and
 * uses its last known fix. If that fix is null, it registers the listener for updates every 1000
 * ms, so a later call can return the fix the listener stored. getLocation2 reads last known fixes
 * only, trying GPS first, and does not touch the cache.
 */
package com.quavanex.xhbycm.weather;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * 定位工具：优先使用网络定位，网络不可用时使用GPS定位
 */
public class LocationUtil {
	private static final String TAG = "LocationUtil";

	private static Location location;

	/**
	 * Refreshed on each getLocation call; if a provider check throws, the flag keeps its previous
	 * value.
	 */
	static boolean gpsEnabled = false;
	static boolean networkEnabled = false;

	public static final LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location l) {
			location = l;
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * 获取Location，暂无位置时注册监听等待更新
	 */
	public static Location getLocation(Context context) {
		LocationManager locMan = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			gpsEnabled = locMan.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}
		try {
			networkEnabled = locMan
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		if (!gpsEnabled && !networkEnabled) {
			return null;
		}
		if (networkEnabled) {
			// Once a fix is cached it is returned without querying the manager again; only the
			// listener replaces it.
			if (location == null) {
				location = locMan
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location == null) {
					// Updates are requested only when no fix is known, and this call then returns
					// null.
					locMan.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 1000, 0,
							mLocationListener);
				}
				Log.i(TAG, "getLocation---NETWORK_PROVIDER----location:"
						+ location);
			}
		} else if (gpsEnabled) {
			if (location == null) {
				location = locMan
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				Log.i(TAG, "getLocation---GPS_PROVIDER----location:" + location);
				if (location == null)
					locMan.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 1000, 0,
							mLocationListener);
			}
		}
		return location;
	}

	/**
	 * Tries GPS before the network provider, the reverse of getLocation, with no enabled checks
	 * and no caching.
	 */
	public static Location getLocation2(Context context) {
		LocationManager locMan = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = locMan
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null)
			location = locMan
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		Log.i(TAG, "---location:" + location);
		return location;
	}
}
