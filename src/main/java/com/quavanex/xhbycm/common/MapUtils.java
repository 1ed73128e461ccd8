/*
 * Typed reads from the maps that parsing produces. Each getter looks up one key and turns a
 * missing map, a missing key or an unusable value into a fixed fallback instead of throwing.
 */
package com.quavanex.xhbycm.common;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 从解析结果 Map 中按类型取值
 */
public class MapUtils {

	/** 值的文字；map 为空或没有该键时为 "" */
	public static String getString(Map<?, ?> map, Object key) {
		if (map == null) {
			return "";
		}
		Object value = map.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	/** 值的整数；没有该键或不是数字时为 0 */
	public static int getInteger(Map<?, ?> map, Object key) {
		if (map == null) {
			return 0;
		}
		Object value = map.get(key);
		// A Number is truncated, so 3.9 gives 3. Anything else, including a null value read as the
		// text "null", is trimmed and parsed, so " 42 " gives 42 but "4.2" gives 0.
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 值为 JSONArray 或 JSON 数组文字时返回数组，否则 null */
	public static JSONArray getJSONArray(Map<?, ?> map, Object key) {
		if (map == null) {
			return null;
		}
		Object value = map.get(key);
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		if (value == null) {
			return null;
		}
		try {
			return new JSONArray(String.valueOf(value));
		} catch (JSONException e) {
			return null;
		}
	}

	/** 值的列表；没有该键时为空列表（调用处直接取 size()，栏目未缓存时为 0 条） */
	public static <T> ArrayList<T> getList(Map<?, ? extends ArrayList<T>> map, Object key) {
		ArrayList<T> list = map == null ? null : map.get(key);
		// The stored list itself is returned, so adding to it changes the map; the new empty list
		// is never stored.
		return list == null ? new ArrayList<T>() : list;
	}
}
