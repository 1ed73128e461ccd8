/*
 * Gives the latest known position and its reverse-geocoded address and city. Every getter asks for
 * a fresh location, and the text getters also make a fresh geocoder lookup, so nothing is cached
 * between calls. Looking up the city also compares it with the saved city and stores the result in
 * isDifLocation.
 */
package com.quavanex.xhbycm.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

/**
 * 应用的当前位置：经纬度、地址文字和所在城市（由系统最近一次的定位得出）
 */
public class LocationUtil {

	private final Context mContext;
	/** 定位到的城市与用户保存的城市（readerMsg 的 savedCity）不同 */
	public boolean isDifLocation = false;

	public LocationUtil(Context context) {
		mContext = context.getApplicationContext();
	}

	private Location location() {
		try {
			return com.quavanex.xhbycm.weather.LocationUtil.getLocation2(mContext);
		} catch (SecurityException e) {
			// A missing location permission is treated like having no location, so both coordinate
			// getters return 0.
			return null;
		}
	}

	public double getLatitude() {
		Location l = location();
		return l == null ? 0 : l.getLatitude();
	}

	public double getLongitude() {
		Location l = location();
		return l == null ? 0 : l.getLongitude();
	}

	private Address address() {
		Location l = location();
		if (l == null || !Geocoder.isPresent()) {
			return null;
		}
		try {
			// Asks for one result in the Chinese locale. Any geocoder failure, such as having no
			// network, ends as null.
			List<Address> list = new Geocoder(mContext, Locale.CHINA).getFromLocation(l.getLatitude(),
					l.getLongitude(), 1);
			return list == null || list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			return null;
		}
	}

	/** 地址文字；未定位时为 "" */
	public String getLocationStr() {
		Address a = address();
		if (a == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// Address lines are joined with no separator. An address with no lines (max index -1)
		// gives "".
		for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
			sb.append(a.getAddressLine(i));
		}
		return sb.toString();
	}

	/** 所在城市；未定位时为 null */
	public String getLocCityName() {
		Address a = address();
		String city = a == null ? null : a.getLocality();
		if (city != null) {
			String saved = mContext.getSharedPreferences("readerMsg", 0).getString("savedCity", null);
			// Set only when a city is found: with no saved city it is false, and an unknown
			// location leaves the last value as it was.
			isDifLocation = saved != null && !saved.equals(city);
		}
		return city;
	}
}
