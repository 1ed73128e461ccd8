/*
 * Converts Java objects to and from JSON text with one shared Gson instance. No method keeps state
 * of its own. The generic methods build a TypeToken so Gson knows the element type of each list or
 * map.
 */
package com.quavanex.xhbycm.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.LocalPsBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtils {
	/**
	 * Every method uses this single instance; Gson instances are thread-safe, so concurrent calls
	 * can share it.
	 */
	static Gson gson = new Gson();

	/**
	 * 把java对象转成json格式的字符串
	 * 
	 * @param obj
	 * @return
	 */
	public static String object2String(Object obj) {
		return gson.toJson(obj);
	}

	/**
	 * 把json格式的字符串转成java对象
	 * 
	 * @param str
	 * @param cl
	 *            对应的java的类型的class对象
	 * @return Object java对象
	 */
	public static Object string2Object(String str, Class<?> cl) {
		return gson.fromJson(str, cl);
	}

	public static String list2String(List<Object> list) {
		// The anonymous TypeToken subclass keeps the generic type that erasure would drop, so Gson
		// serializes against List<Object>.
		Type type = new TypeToken<List<Object>>() {
		}.getType();
		return gson.toJson(list, type);
	}
	
	public static String arrayList2String(ArrayList<Column> list){
		Type type = new TypeToken<ArrayList<Column>>(){}.getType();
		return gson.toJson(list, type);
	}

	/**
	 * The caller passes the full generic Type, and the result must be cast to match it.
	 */
	public static Object string2List(String str, Type type) {
		return gson.fromJson(str, type);
	}
	
	public static ArrayList<LocalPsBean> string2arrayList1(String str, Type type){
		
		 // Without the full ArrayList<LocalPsBean> type, Gson would fill the list with generic
		 // maps instead of LocalPsBean objects.
		 Type type1 = new TypeToken<ArrayList<LocalPsBean>>() {}.getType();
		return gson.fromJson(str, type1);
	}
	public static ArrayList<Column> string2arrayList(String str){
		
		 Type type = new TypeToken<ArrayList<Column>>() {}.getType(); 
		return gson.fromJson(str, type);
	}

	public static String map2String(Map<String, String> map) {
		return gson.toJson(map);
	}

	public static Map<String, String> string2Map(String str) {
		Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		return gson.fromJson(str, type);
	}
	
	//将ArrayList<HashMap<String,String>>类型转成String类型
	public static String arrayListToString(ArrayList<HashMap<String, String>> dataArray) {
		Type type = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
		return gson.toJson(dataArray, type);
	}
	  
	// String 类型转成 ArrayList<HashMap<String,String>>
	public static ArrayList<HashMap<String, String>> stringToArrayList(String jsonString) { 
		// Gson returns null rather than an empty list when the input is null.
		Type type = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
		return  gson.fromJson(jsonString, type);  
	} 
	
}
