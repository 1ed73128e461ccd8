/*
 * Runs blocking HTTP GET and POST calls with the Apache HttpClient and turns JSON replies into
 * HashMaps. Every call builds a new client from the shared static parameters and stores it in the
 * shared httpClient field before executing. doRequestGet turns the top-level JSON object into a
 * map, and getJSONArrayResult then flattens one of its arrays into one map per element, as the two
 * test methods show. Network and parse failures are printed and become empty, null or marker
 * results.
 */
package com.quavanex.xhbycm.common;

import android.util.Log;

import com.galvovex.mobile.common.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
	/**
	 * Built once in the static block and used by every client, so a change there affects all
	 * requests.
	 */
	private static HttpParams httpParams = null;
	private static HttpClient httpClient = null;
	static {
		httpParams = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
		HttpClientParams.setRedirecting(httpParams, true);
	}

	/**
	 * 从url获取json解析到HashMap中
	 * 
	 * @param url
	 *            字段以HashMap的KeySet命名， 对应的值以HashMap的 Object对象存放
	 */
	public static HashMap<String, Object> doRequestGet(String url) {
		// Never null: a non-200 status, a missing or blank body, malformed JSON or an I/O error
		// leaves the map empty.
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		HttpGet requestGet = new HttpGet(url);
		httpClient = new DefaultHttpClient(httpParams);
		try {
			HttpResponse responseGet = httpClient.execute(requestGet);
			if (responseGet.getStatusLine().getStatusCode() == 200) {
				if (responseGet.getEntity() != null) {
					StringBuilder builder = new StringBuilder();
					BufferedReader buffer = new BufferedReader(new InputStreamReader(
							responseGet.getEntity().getContent()));
					for (String s = buffer.readLine(); s != null; s = buffer
							.readLine()) {
						builder.append(s);
					}
					if (!StringUtils.isBlank(builder.toString())) {
						try {
							JSONObject obj = new JSONObject(builder.toString());
							// Top-level values keep their org.json types, so
							// {"version":"3","columns":[...]} gives version -> "3" and columns ->
							// a JSONArray.
							for (Iterator<?> iter1 = obj.keys(); iter1.hasNext();) {
								String key = iter1.next().toString();
								resultMap.put(key, obj.get(key));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/**
	 * 从url请求获取结果
	 * @param url 传递的url
	 * @return GET 请求获取内容。
	 */
	public static String doGet(String url){
		// Stays null unless the status is exactly 200 and an entity exists; other statuses and I/O
		// errors also give null.
		String result = null;
		HttpGet requestGet = new HttpGet(url);
		httpClient = new DefaultHttpClient(httpParams);
		try {
			HttpResponse responseGet = httpClient.execute(requestGet);
			if (responseGet.getStatusLine().getStatusCode() == 200) {
				if (responseGet.getEntity() != null) {
					result = EntityUtils.toString(responseGet.getEntity());
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends a POST with no body. The result is the response text on 200, "Error Response: " plus
	 * the status line on other codes, or "doPostError" if execution throws, and it is also logged
	 * under the tag strResult.
	 */
	public static String doPost(String url) {

		httpClient = new DefaultHttpClient(httpParams);
		HttpPost httpRequest = new HttpPost(url);
		String strResult = "doPostError";
		/* 发出HTTP request */
		/* 取得HTTP response */
		HttpResponse httpResponse;
		try {
			httpResponse = httpClient.execute(httpRequest);
			/* 若状态码为200 ok */
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
			} else {
				strResult = "Error Response: "
						+ httpResponse.getStatusLine().toString();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v("strResult", strResult);
		return strResult;
	}
	/**
	 *根据请求返回的jsonarray,从中读取 给定key 相应的字符串 放入到 arraylist里返回。
	 * 
	 * */
	public static ArrayList<HashMap<String,Object>> getJSONArrayResult(JSONArray jsonArray,String[] keyArr){
		// Each element must be a JSONObject. Only requested keys that the element contains are
		// copied, so [{columnId:1,columnName:"A",x:2}] with {columnId, columnName} gives
		// [{columnId=1, columnName=A}]. A null array gives an empty list, and a JSONException
		// returns the elements added so far.
		ArrayList<HashMap<String,Object>> arrayList = new ArrayList<HashMap<String,Object>>();
		if(jsonArray != null){
			try {
				int jsonArrLength = jsonArray.length();
				for(int i=0;i <jsonArrLength;i++){	//addKey,Object to Map<Key,Object>
					JSONObject jsonObject = (JSONObject)jsonArray.opt(i);
					HashMap<String,Object> hashMap = new HashMap<String,Object>();
					for(int j=0; j< keyArr.length ; j++){
						if(jsonObject.has(keyArr[j])){
							hashMap.put(keyArr[j], jsonObject.get(keyArr[j]));	//add key to hashMap
						}
					}
					arrayList.add(hashMap);									//add hashMap
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return arrayList;
	}
	
	/**
	 * Fetches the column list and runs it through getJSONArrayResult; the results are discarded,
	 * so this only exercises the request and parse path.
	 */
	public static void testGetColumns(){
		String url = "http://203.0.113.10:8023/ListJson/getColumns&siteid=2&attrid=1&version=1.json";
		HashMap<String, Object> columnsMap = doRequestGet(url);
		if (columnsMap != null) {
			MapUtils.getString(columnsMap, "version");
			JSONArray columns = MapUtils.getJSONArray(columnsMap, "columns");
			String[] array = {"columnId","columnName"};
			getJSONArrayResult(columns, array);
			
			
		}	
	}
	
	/**
	 * Same flow for an article list, pulling id, title, abstract, publish time and image URL
	 * fields.
	 */
	public static void testGetArticles(){
		String url = "http://203.0.113.10:8023/ListJson/getArticles&columnid=228&version=-1&count=20.json";
		HashMap<String, Object> articlesMap = doRequestGet(url);
		if (articlesMap != null) {
			MapUtils.getString(articlesMap, "version");
			JSONArray articles = MapUtils.getJSONArray(articlesMap, "articles");
			String[] array = {"fileId","title","attAbstract","publishtime","imageUrl"};
			getJSONArrayResult(articles, array);
		}	
	}
}
