/*
 * Writes a map of values into SharedPreferences in one edit, choosing the typed setter from each
 * value's runtime class.
 */
package com.quavanex.xhbycm.common;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过SharedPreferences保存信息
 */
public class SharedPreferencesUtils {
	
	/**
	 * SharedPreferences存储数据，按值的类型写入
	 * 
	 * @param sharedPreferences
	 * @param maps
	 */
	public static void sharedPreferencesSave(SharedPreferences sharedPreferences,
			HashMap<String, Object> maps) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (Map.Entry<String, Object> entry : maps.entrySet()) {
			String key = entry.getKey();
			Object obj = entry.getValue();
			// Integer, Float, Long, String and Boolean values are stored; any other type, or a
			// null value, is skipped without notice.
			if (obj instanceof Integer) {
				editor.putInt(key, Integer.parseInt(obj.toString()));
			} else if (obj instanceof Float) {
				editor.putFloat(key, Float.parseFloat(obj.toString()));
			} else if (obj instanceof Long) {
				editor.putLong(key, Long.parseLong(obj.toString()));
			} else if (obj instanceof String) {
				editor.putString(key, obj.toString());
			} else if (obj instanceof Boolean) {
				boolean flag = Boolean.parseBoolean(obj.toString());
				editor.putBoolean(key, flag);
			}
		}
		// One commit at the end writes all entries together and blocks until they are saved.
		editor.commit();
	}


}
