/*
 * Converts JSON text using one shared Gson instance for typed objects and org.json for flat string
 * maps.
 */
package com.quavanex.xhbycm.digital;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavanex.xhbycm.bean.Comment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * JSON 与对象、Map 之间的转换（Gson）
 */
public class JsonUtils {

	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	/** 评论数组 */
	public static ArrayList<Comment> fromJson(String json) {
		// The anonymous TypeToken subclass keeps the element type, so the list holds Comment
		// objects rather than generic maps.
		return GSON.fromJson(json, new TypeToken<ArrayList<Comment>>() {
		}.getType());
	}

	/** 扁平 JSON 对象转为文字值的 Map；空串或解析不了时为空 Map */
	public static HashMap<String, String> toHashMap(String json) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (json == null || json.trim().length() == 0) {
			return map;
		}
		try {
			org.json.JSONObject obj = new org.json.JSONObject(json);
			java.util.Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// Every non-null value becomes text, so {"n":1,"ok":true} gives "1" and "true". A
				// JSON null keeps its key with a null value.
				map.put(key, obj.isNull(key) ? null : String.valueOf(obj.get(key)));
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static HashMap<String, String> json2Map(String json) {
		return toHashMap(json);
	}
}
