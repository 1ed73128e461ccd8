/*
 * Builds a JSON object text from a map, converting every key with String.valueOf and passing each
 * value to JSONObject.put.
 */
package com.galvovex.mobile.common;

import java.util.Map;

import org.json.JSONObject;

/**
 * Map 转 JSON 文字
 */
public class JSONHelper {

	/** 以 map 的键值组成的 JSON 对象文字 */
	public static String getJSONByMap(Map<?, ?> map) {
		JSONObject json = new JSONObject();
		// A null map gives "{}".
		if (map != null) {
			for (Map.Entry<?, ?> e : map.entrySet()) {
				try {
					// Keys that turn into the same text keep the value put last; a null value
					// removes the key instead of storing it.
					json.put(String.valueOf(e.getKey()), e.getValue());
				} catch (org.json.JSONException ex) {
					// a null key cannot occur here: String.valueOf never gives null
				}
			}
		}
		return json.toString();
	}
}
