package com.quavanex.xhbycm.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.bean.FocusData;
import com.quavanex.xhbycm.bean.Weather;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Description:工具类
 */
public class ReaderHelper {
	/**
	 * One downloader is shared by every static method here, so all cache writes go through the
	 * same instance.
	 */
	private static HttpDownloader downloader = new HttpDownloader();
	
	/**
	 * 读取本地缓存的栏目信息
	 * @param context
	 * @param columnId
	 * @return
	 */
	public static HashMap<String, String> getColumnInfoXY5(Context context, int columnId) {
		HashMap<String, String> columnInfo = new HashMap<String, String>();
		// The cache file name must match the one the column download writes; a mismatch silently
		// yields an empty map.
		String fileName = "getColumn_" + columnId;
		String folderName = "FounderReader" + File.separator + "_columnInfo";
		File file = FileUtils.getFile(context, folderName, fileName, FileUtils.getStorePlace());
		InputStream in = null;
		try {
			if (file.exists()) {
				in = new FileInputStream(file);
				String strColumnInfo = FileUtils.inputStreamToString(in);
				if (strColumnInfo != null) {
					columnInfo = JSON.parseObject(strColumnInfo, new TypeReference<HashMap<String, String>>() {});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		// Returns an empty map, never null, when the file is missing, unreadable or not valid
		// JSON.
		return columnInfo;
	}
	
	/**
	 * 讨论或评论接口
	 * @param context
	 * @param pubServer
	 * @param siteId
	 * @param id
	 * @param start
	 * @param count
	 * @param lastFileId
	 * @return
	 */
	public static int readCommentReplyYX5(Context context,String pubServer,int siteId,int id,int start,int count,String lastFileId) {
		String columnInfoUrl = pubServer+"discussReply";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnInfoUrl).append("?siteId=").append(siteId)
				.append("&id=").append(id)
				.append("&start=").append(start)
				.append("&count=").append(count)
				.append("&lastFileId=").append(lastFileId);
		
		// This name must stay identical to the one built in getCommentReplyXY5, or the reader
		// looks for a file the download never wrote. lastFileId is left out of the name, so pages
		// with the same id, start and count overwrite each other.
		String fileName = "discussReply_id_" + id + "_start_" + start+"_count_" +count;
		String folderName = "discussReply" + File.separator + "_reply";
		return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
	}
	
	/**
	 * 解析讨论或评论的json
	 * @param context
	 * @param siteId
	 * @param id
	 * @param start
	 * @param count
	 * @return
	 */
	public static HashMap<String, Object> getCommentReplyXY5(Context context,int siteId,int id,int start,int count) {
		HashMap<String, Object> commentsData = new HashMap<String, Object>();
		JSONArray commentArray = new JSONArray();
		
		// Must match the name written by readCommentReplyYX5; for example id 12, start 0, count 20
		// gives "discussReply_id_12_start_0_count_20".
		String fileName = "discussReply_id_"+ id + "_start_" + start +"_count_" + count;
		String folderName = "discussReply" + File.separator + "_reply";
		File file = FileUtils.getFile(context, folderName,fileName, FileUtils.getStorePlace());
		InputStream in = null;
		int listSize = 0;

		try {
			if(file.exists()){
				in = new FileInputStream(file);
				String strComments = FileUtils.inputStreamToString(in);
				if (strComments != null) {
					// Any missing key or a non-array "list" throws here, and the catch leaves
					// commentsData with whatever keys were already put.
					JSONObject jsonObj = new JSONObject(strComments);
					commentsData.put("totalCount", jsonObj.get("totalCount")
							.toString());
					commentsData.put("hasMore", Boolean.valueOf(jsonObj.get("hasMore").toString()));
					commentArray = (JSONArray) jsonObj.get("list");
				}
				
				if (commentArray != null) {
					listSize = commentArray.length();
				}
				// The "comments" key is only present when the list has entries, so callers must
				// treat a missing key as no comments.
				if (listSize != 0) {
					ArrayList<Comment> comments = new ArrayList<Comment>();
					
					for (int i = 0; i < listSize; i++) {
						JSONObject commentJson = (JSONObject) commentArray.get(i);
						Comment comment = new Comment(commentJson);
						// Only entries carrying "topDiscuss" get the nested comment parsed; others
						// keep whatever the Comment constructor set.
						if(commentJson.has("topDiscuss")){
							comment.setTopDiscuss(getCommentTopDiscuss(commentJson.toString()));
						}
						comments.add(comment);
					}
					commentsData.put("comments", comments);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
		return commentsData;
	}
	
	
	/**
	 * 进入新闻详情页面
	 * @param context
	 * @param thisMap
	 * @param column
	 * @return
	 */
	public static void openNewsContentView(Context context, HashMap<String,String> thisMap, Column column){
		// The article type is read but not used; every article opens the normal content page.
		MapUtils.getString(thisMap, "articleType");
		openNomalContentPage(context,thisMap,column);
	}
	
	
	/**
	 * column must not be null, and "fileId" and "countPraise" must hold integers, since their
	 * values are put into the bundle as ints.
	 */
	private static void openNomalContentPage(Context context, HashMap<String,String> thisMap, Column column){
		Log.i("ReaderHelper","点击了新闻");
		MapUtils.getString(thisMap, "contentUrl");
		Log.i("ReaderHelper","此新闻稿件中没有视频信息");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i("ReaderHelper","点击查看新闻详情页");
		//进入新闻详情页的时候中间背景图需要加载列表图
		String imageUrl = MapUtils.getString(thisMap, "picSmall");
		bundle.putString("imageUrl", imageUrl);
		Log.i("ReaderHelper","在新闻列表中查看某个新闻的imageUrl===="+imageUrl);
		bundle.putString("columnId", column.getColumnID()+"");
		//取当前新闻是否需要积分，根据extproperty属性的值是否包含"integral"，有就表示此新闻是积分新闻
		boolean isScore = false;
		String extproperty = MapUtils.getString(thisMap, "extproperty");
		if (extproperty != null && !StringUtils.isBlank(extproperty)) {
			isScore = extproperty.contains("integral") ? true:false;
		}
		bundle.putBoolean("isScore", isScore);
		bundle.putBoolean("isSearchResult", false);
		// These fixed values mark the page as opened from a single list item rather than from
		// search results.
		bundle.putInt("totalCounter", 0);
		bundle.putInt("currentID", 0);
		bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));//此条新闻的ID
		bundle.putInt("thisParentColumnId", column.getColumnID());//此条新闻的父栏目ID
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));//此条新闻的赞数
		bundle.putString("thisParentColumnName", column.getColumnName());//父栏目的名称
		bundle.putSerializable("column", column);
		intent.putExtras(bundle);
		intent.setClass(context, NewsContentViewActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 解析新闻内容 
	 * @param sourceJson
	 * @return
	 */
	public static String getArticleContent(String sourceJson){
		Log.d("ReaderHelper", "parseImageUrls:sourceJson===" + sourceJson);
		
		String attAbstract ="";
		// A null or empty input returns an empty string, while malformed JSON returns null, so
		// callers must handle both.
		if("".equals(sourceJson)||sourceJson==null){
			return attAbstract;
		}
		try {
			JSONObject json = new JSONObject(sourceJson);//根据json字符串对象
			// A missing "content" key also yields an empty string rather than null.
			if(json!=null&&json.has("content")){//如果存在content项
				attAbstract = json.optString("content");//获取content的值
			}
		} catch (JSONException e) {
			attAbstract = null;
			e.printStackTrace();
		}
		return attAbstract;
	}
	
	/**
	 * 解析详情头部
	 * @param sourceJson
	 * @return
	 */
	public static String getHeaderArticleDetail(String sourceJson){
		Log.d("ReaderHelper", "getHeaderArticleDetail:sourceJson===" + sourceJson);
		
		String attAbstract ="";
		if("".equals(sourceJson)||sourceJson==null){
			return attAbstract;
		}
		try {
			JSONObject json = new JSONObject(sourceJson);//根据json字符串对象
			// A missing "details" key yields an empty string; malformed JSON yields null.
			if(json!=null&&json.has("details")){//如果存在details项且有值(兼容属性为空no details)
				attAbstract = json.optString("details");//获取details的值
			}
		} catch (JSONException e) {
			attAbstract = null;
			e.printStackTrace();
		}
		return attAbstract;
	}
	
	//获取相应地区的天气
		public static Weather getLocalWeather(String weatherServer, String weatherCode){
			HttpUtils httpUtils = new HttpUtils();
			Map<String, Object> map = new HashMap<String, Object>();
			String columnsUrl = weatherServer+"getWeatherByAreaID";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?areaId=").append(weatherCode);
			Log.i("ReaderHelper","天气请求urlSB==="+urlSB.toString());
			map = httpUtils.doRequestGet(urlSB.toString());
			Weather weather = null;
			// A null or empty response gives a null Weather. Any one of the six keys missing
			// throws a NullPointerException here.
			if(map!=null&&map.size()>0){
				weather = new Weather();
				weather.setCityCode(map.get("cityCode").toString());
				weather.setCityName(map.get("cityName").toString());
				weather.setIcon(map.get("icon").toString());
				weather.setTemperature(map.get("temperature").toString());
				weather.setUpdateTime(map.get("updateTime").toString());
				weather.setWeather(map.get("weather").toString());
			}
			return weather;
		}
		
		public static boolean getCurrentIsDay(Activity activity){
			boolean isDay = false;
			//判断系统当前设置的时间格式是12小时制还是24小时制，然后 再进行判断当前时间是什么时间（白天还是夜晚）
			String strTimeFormat= Settings.System.getString(activity.getBaseContext().getContentResolver(), Settings.System.TIME_12_24);
			// The hour is always taken in 24-hour form, whatever the system setting.
			SimpleDateFormat sdf = new SimpleDateFormat("HH");
			String hour = sdf.format(new Date());
			String amPmValues = "AM";
			
			// When the setting is unset (null) or "12", the 12-hour branch is used.
			if (strTimeFormat!=null&&strTimeFormat.equals("24")) {
				// TimeFormat为“24”小时制
				Log.i("ReaderHelper","24小时制，hour==="+hour);
				// Day is hours 5 through 18; for example 04 is night and 05 is day, 18 is day and
				// 19 is night.
				if (Integer.parseInt(hour) > 4 && Integer.parseInt(hour) < 19) {
					isDay = true;
				} else if (Integer.parseInt(hour) >= 19 || Integer.parseInt(hour) <= 4) {
					isDay = false;
				}
			} else {
				// TimeFormat为“12”小时制：上午算白天，下午算夜晚
				Calendar cal = Calendar.getInstance();
				// Calendar.AM_PM is 0 for AM, so any morning hour, midnight included, counts as
				// day and every afternoon hour as night.
				if (cal.get(Calendar.AM_PM) == 0) {
					amPmValues = "AM";
					isDay = true;
				} else {
					amPmValues = "PM";
					isDay = false;
				}
				Log.i("ReaderHelper","12小时制现在是：" + hour+  amPmValues);
			}
			return isDay;
			
		}
		
		//根据区县名称，获取相应的天气ID
		public static String getWeatherCode(String locName){
			String weatherCode = "";
			// Blank input falls back to the Nanjing code.
			if(StringUtils.isBlank(locName)){
				weatherCode = "101190101";//默认是南京
				return weatherCode;
			}
			// Checks run in this order and the first match wins. A name matching none of the
			// cities returns an empty string, not the default.
			if(locName.contains("南京")){
				weatherCode = "101190101";
			}else if(locName.contains("无锡")){
				weatherCode = "101190201";
			}else if(locName.contains("徐州")){
				weatherCode = "101190801";
			}else if(locName.contains("常州")){
				weatherCode = "101191101";
			}else if(locName.contains("苏州")){
				weatherCode = "101190401";
			}else if(locName.contains("南通")){
				weatherCode = "101190501";
			}else if(locName.contains("连云港")){
				weatherCode = "101191001";
			}else if(locName.contains("淮安")){
				weatherCode = "101190901";
			}else if(locName.contains("盐城")){
				weatherCode = "101190701";
			}else if(locName.contains("扬州")){
				weatherCode = "101190601";
			}else if(locName.contains("镇江")){
				weatherCode = "101190301";
			}else if(locName.contains("泰州")){
				weatherCode = "101191201";
			}else if(locName.contains("宿迁")){
				weatherCode = "101191301";
			}
			return weatherCode;
			
		}
		
		public static int getMyFocusDocGenerate(Activity context,String userId,int start) {
			// Both focus-list downloads write the same fixed file, so each call replaces the
			// previous page; getMyFocusList reads that file.
			String fileName = "myAuthorView";
			String folderName = "FounderReader";
			String columnsUrl = ReaderApplication.getInstace().pubServer+ "myAuthorView";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?id=" + userId).append("&start=" +start)
					                                                        .append("&count=20");
			Log.i("AAA","AAA---getmytopic:"+urlSB.toString());
			return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
		}
		
		public static int getMyFocusForLastIDDocGenerate(Activity context,String userId,int start,int lastFileId) {
			String fileName = "myAuthorView";
			String folderName = "FounderReader";
			String columnsUrl = ReaderApplication.getInstace().pubServer+ "myAuthorView";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?id=" + userId).append("&start=" +start)
													.append("&count=20").append("&lastFileId=" + lastFileId);
			Log.i("AAA","AAA---getmytopic:"+urlSB.toString());
			return downloader.downFile(context, urlSB.toString(), folderName, fileName, FileUtils.getStorePlace());
		}
	/**
	 * 获取文件中自己关注的列表 
	 * @param context
	 * @return
	 */
	public static List<FocusData> getMyFocusList(Activity context) {
		List<FocusData> listResult = new ArrayList<FocusData>();
		InputStream in = null;
		String fileName = "myAuthorView";
		String folderName = "FounderReader";
		File file = FileUtils.getFile(context, folderName,fileName, FileUtils.getStorePlace());
		try {
			if(file.exists()){
				in = new FileInputStream(file);
				String strColumnArticals = FileUtils.inputStreamToString(in);
				Log.i("AAA","AAA->strColumnArticals:"+strColumnArticals);
				// If the file content is not a JSON array the exception is caught and the empty
				// list is returned; a missing file also returns an empty list.
				listResult = JSON.parseArray(strColumnArticals,FocusData.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return listResult;
	}
	
	
		
		
		public static String getAuthorCount(Activity context,String userId) {
			String url= ReaderApplication.getInstace().pubServer+"authorCount";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(url).append("?id=" +userId);
			return downloader.download(urlSB.toString());
		}
		
		public static ArrayList<HashMap<String,String>> getAuthorArticles(Activity context,String userId,int start) {
			ArrayList<HashMap<String,String>> resList = new ArrayList<HashMap<String,String>>();
			String columnsUrl =  ReaderApplication.getInstace().pubServer+"authorArticles";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?id=" + userId)
									.append("&start=" +start).append("&count=20");
			Log.i("AAA","AAA--strMsg-urlSB.toString():"+urlSB.toString());
			String strMsg = downloader.download(urlSB.toString());
			HashMap<String,String> map = null;
			try {
				// A null or empty response returns an empty list.
				if(strMsg!=null && !strMsg.equals("")){
					Log.i("AAA","AAA--strMsg-getAuthorArticles:"+strMsg);
					JSONArray jsonArray = new JSONArray(strMsg);
					for(int i = 0;i < jsonArray.length();i++) {
						map = new HashMap<String,String>();
			            // Every value is stored via toString, so numbers, nested objects and JSON
			            // null all become strings.
			            org.json.JSONObject object = (org.json.JSONObject) jsonArray.get(i);
						Iterator iter = object.keys();
			            while(iter.hasNext()) {
			            	String key = iter.next().toString();
			                String value = object.get(key).toString();
			                map.put(key, value);
			            }
			            resList.add(map);
					}
				}else {
					resList.clear();
				}
			}catch(Exception e) {
				e.printStackTrace();
				// On any parse failure the partial result is discarded and an empty list returned,
				// so callers never see half a page.
				resList.clear();
			}
			return resList;
		}
		
		public static ArrayList<HashMap<String,String>> getAuthorArticlesForLastFileId(Activity context,String userId,int start,int lastFileId) {
			ArrayList<HashMap<String,String>> resList = new ArrayList<HashMap<String,String>>();
			String columnsUrl =  ReaderApplication.getInstace().pubServer+"authorArticles";
			StringBuffer urlSB = new StringBuffer();
			urlSB.append(columnsUrl).append("?id=" + userId)
									.append("&start=" +start).append("&count=20")
									.append("&lastFileId=" + lastFileId);
			Log.i("AAA","AAA--strMsg-urlSB.toString():"+urlSB.toString());
			String strMsg = downloader.download(urlSB.toString());
			HashMap<String,String> map = null;
			try {
				if(strMsg!=null && !strMsg.equals("")){
					Log.i("AAA","AAA--strMsg-getAuthorArticles:"+strMsg);
					JSONArray jsonArray = new JSONArray(strMsg);
					for(int i = 0;i < jsonArray.length();i++) {
						map = new HashMap<String,String>();
			            org.json.JSONObject object = (org.json.JSONObject) jsonArray.get(i);
						Iterator iter = object.keys();
			            while(iter.hasNext()) {
			            	String key = iter.next().toString();
			                String value = object.get(key).toString();
			                map.put(key, value);
			            }
			            resList.add(map);
					}
				}else {
					resList.clear();
				}
			}catch(Exception e) {
				e.printStackTrace();
				// Same rule as getAuthorArticles: a failure part way through returns an empty
				// list.
				resList.clear();
			}
			return resList;
		}
		
		public static HashMap<String, String> FocusAuthorCancel(Activity context,ArrayList<NameValuePair> info) {
			String columnsUrl = ReaderApplication.getInstace().pubServer+"myAuthorCancel";
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.httpPostForm(columnsUrl,info);
		}
		
		public static HashMap<String, String> FocusAuthorAdd(Activity context,ArrayList<NameValuePair> info) {
			String columnsUrl = ReaderApplication.getInstace().pubServer+"myAuthor";
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.httpPostForm(columnsUrl,info);
		}
		
		/***** 用户-积分查询  ****/
		//获取积分
		public static String getAccountScore(String source,String userId) {
			HttpUtils httpUtils = new HttpUtils();
			// source and userId are appended without URL encoding, so they must not contain
			// characters like '&' or spaces.
			String URLStr = ReaderApplication.getInstace().memberCenterServer+"amuc/api/member/"+"score"+"?source="+source+"&id="+userId;
			String score = httpUtils.doRequestGet2(URLStr);
			return score;
		}
		
		/**
		 * 查询是否关注
		 * @param context
		 * @param info
		 * @return
		 */
		public static String getIsSubAuthor(Activity context,ArrayList<NameValuePair> info) {
			String columnsUrl = ReaderApplication.getInstace().pubServer+"isAttention";
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.httpPostList(columnsUrl,info);
		}
		
		//读取本地地区栏目
		public static String getLocalPsColumn(Activity context) {
			String columnsUrl = ReaderApplication.getInstace().pubServer+"getCats"+"?code=REGION";
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.doRequestGet2(columnsUrl);
		}
		
		//读取本地响应地区的领导者
		public static String getLoaclPsLeader(Activity context, int regionID) {
			String columnsUrl = ReaderApplication.getInstace().pubServer+"regionleaderView"+"?regionID="+regionID;
			HttpUtils httpUtils = new HttpUtils();
			return httpUtils.doRequestGet2(columnsUrl);
		}
		
}
