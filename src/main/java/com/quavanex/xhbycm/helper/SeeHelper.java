package com.quavanex.xhbycm.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.MySeeLiving;
import com.quavanex.xhbycm.bean.SeeLiving;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Static helpers for the live-site lists; the cached lists and paging fields are shared
 * process-wide, so every caller sees the same state.
 */
public class SeeHelper {
	
	private static final String TAG = "SeeHelper";
	
	private static ArrayList<MySeeLiving> mySeeData = new ArrayList<>();
	private static ArrayList<SeeLiving> seeData = new ArrayList<>();
	
	public static final int SUCCESS = 1000;
	public static final int FAILURE = 1001;
	
	public static int START = 0;
	public static int COUNT = 10;
	/**
	 * Paging state shared by all screens; START and COUNT default to offset 0 and pages of 10.
	 */
	public static boolean hasMore = false;  //记录数据是否全部加载完毕
	public static  String currentId = null;
	
	public static String ACTION_MY_LIVING; // 我的现场
	public static final String ACTION_DISCUSS = "discuss"; // 发现里的我的评论
	public static final String ACTION_DISCUSS_VIEW = "discussView"; // 我的评论详情
	public static final String ACTION_FORUM = "live"; // 讨论现场
	public static final String ACTION_FORUM_VIEW = "liveView"; // 讨论现场详情
	public static final String ACTION_FORUM_HOT = "liveHot"; // 热门讨论
	
	private static ReaderApplication readerApplication = ReaderApplication.getInstace();
	
	public final static int SEE_LIST_LAST_REFRESH_TIME = 0;
	public final static int SEE_LIST_DETAIL_LAST_REFRESH_TIME = 1;
	public final static int MY_SEE_LAST_REFRESH_TIME = 2;
	public static String cacheSPKey = "see_list_cache";
	public static String cacheSPKey2 = "see_list_detail_cache";
	public static String SEE_LIST_KEY = "see_list_key";
	public static String SEE_LIST_DETAIL_KEY = "see_list_detail_key";

    static{
    	// Built once at class load from the application's configServer, so a later change to
    	// configServer does not reach this URL.
    	ACTION_MY_LIVING = readerApplication.configServer + "myLive";
    }
	
	private Context context;
	
	
	/**
	 * 获取讨论现场列表
	 * @param index "liveHot"  热门讨论    "live" 讨论现场
	 * @param id  用户id
	 * @param start
	 * @param count
	 * @param la  纬度
	 * @param lo　经度
	 * @param lastFileId
	 * @return
	 */
	public static AjaxParams getSeeListParams(String index,String id,
			 int start, int count,double la,double lo,String lastFileId) {
		
		// Numbers are sent as decimal strings, e.g. la 30.5 becomes "30.5"; a null lastFileId is
		// passed to put unchanged.
		AjaxParams params = new AjaxParams();
		params.put("index", index);
		params.put("id", id);
		params.put("start", String.valueOf(start));
		params.put("count", String.valueOf(count));
		params.put("la", String.valueOf(la));
		params.put("lo", String.valueOf(lo));
		params.put("lastFileId", lastFileId);
		return params;
	}
	
	/**添加讨论现场
	 * @param siteID
	 * @param rootID
	 * @param parentID
	 * @param topic
	 * @param content
	 * @param userID
	 * @param userName
	 * @param userOtherID
	 * @param imgUrls
	 * @param videoUrl
	 * @param longitude
	 * @param latitude
	 * @param location
	 * @return
	 */
	public static AjaxParams postSeePublishLivingParams(
			String siteID,
			String rootID,
			String parentID,
			String topic,
			String content,
			String userID,
			String userName,
			String userOtherID,
			ArrayList<String> imgUrls,
			String videoUrl,
			double longitude,
			double latitude,
			String location){
		
		AjaxParams params = new AjaxParams();
		params.put("siteID", siteID);
		params.put("rootID", rootID);
		params.put("parentID", parentID);
		params.put("topic", topic);
		params.put("content", content);
		params.put("userID", userID);
		params.put("userName", userName);
		params.put("userOtherID", userOtherID);
		// Each image goes in through add rather than put, so several imgUrl entries are sent under
		// one name; imgUrls must not be null, and an empty list sends none.
		for (int i = 0; i < imgUrls.size(); i++) {
			params.add("imgUrl", imgUrls.get(i));
		}
		params.put("videoUrl", videoUrl);
		params.put("longitude", String.valueOf(longitude));
		params.put("latitude", String.valueOf(latitude));
		params.put("location", location);
		return params;
	}
	
	/**获得讨论选择的评论列表
	 * @param id
	 * @param type  1-文章, 2-评论
	 * @param userID
	 * @param start
	 * @param count
	 * @param source 1位从附近现场进入, 2位从列表进入, 3位从我的现场进入
	 * @return
	 */
	public static AjaxParams getSeeDetailDiscussParams(String id,String type,String userID,int start,int count,int source){
		
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("type", type);
		params.put("userID", userID);
		params.put("source", String.valueOf(source));
		params.put("start", String.valueOf(start));
		params.put("count", String.valueOf(count));
		return params;
	}
	
	/**进入参与讨论的评论发表
	 * @param siteID
	 * @param rootID
	 * @param parentID
	 * @param parentUserID
	 * @param sourceType
	 * @param type
	 * @param userID
	 * @param userName
	 * @param userOtherID
	 * @param content
	 * @param longitude
	 * @param latitude
	 * @param location
	 * @return
	 */
	public static AjaxParams postSeeDetailPostDiscussParams(
			String siteID, 
			String rootID,
			String parentID,
			String parentUserID,
			int sourceType,
			int type,
			String userID,
			String userName,
			String userOtherID,
			String content,
			double longitude,
			double latitude,
			String location){
		
		AjaxParams params = new AjaxParams();
		params.put("siteID", siteID);
		params.put("rootID", rootID);
		params.put("parentID", parentID);
		params.put("parentUserID", parentUserID);
		params.put("sourceType", String.valueOf(sourceType));
		params.put("type", String.valueOf(type));
		params.put("userID", userID);
		params.put("userName", userName);
		params.put("userOtherID", userOtherID);
		params.put("content", content);
		params.put("longitude", String.valueOf(longitude));
		params.put("latitude", String.valueOf(latitude));
		params.put("location", location);
		return params;
	}
	
	/**
	 * 获取我的现场
	 * @param id
	 * @param start
	 * @param count
	 * @param handler
	 * @param isLoadMore
	 */
	public static void getMySeeList(String id,int start,int count,
			final Handler handler,final boolean isLoadMore) {
		// A fresh load clears the shared list first, so results from an earlier query are not
		// mixed with the new page.
		if(!isLoadMore)
		{
			seeData.clear();
		}
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("start", String.valueOf(start));
		params.put("count", String.valueOf(count));
		// Kept only so the log lines show the full request URL.
		final String fullUrl = FinalHttp.getUrlWithQueryString(ACTION_MY_LIVING, params);
		
		finalHttp.get(ACTION_MY_LIVING, params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String result) {
				Log.d(TAG, "fullUrl = "+fullUrl+" ---success: " + result);
				if (result != null) {
					// Expects a JSON object with a "list" array; a body without "list" or a
					// body that is not JSON is reported to the handler as FAILURE.
					ArrayList<SeeLiving> data;
					try {
						JSONArray jsonArray =JSONObject.parseObject(result).getJSONArray("list");
						data = (ArrayList<SeeLiving>) JSONArray.parseArray(jsonArray.toJSONString(), SeeLiving.class);
					} catch (Exception e) {
						Log.d(TAG, "fullUrl = "+fullUrl+" ---parse error: " + e);
						Message msg = new Message();
						msg.what = FAILURE;
						msg.obj = null;
						handler.sendMessage(msg);
						return;
					}
					// mySeeData is assigned once at declaration and never set to null, so this
					// branch always runs when result is non-null.
					if(mySeeData != null){
						Log.d(TAG, "mySeeData size = "+mySeeData.size());
						// Load-more appends to the shared list; a fresh load replaces it with this
						// page's list object.
						if(isLoadMore)
						{
							seeData.addAll(data);
						}else{
							seeData = data;
						}
						Message msg = new Message();
						msg.what = SUCCESS;
						// The handler gets only this page's items, not the accumulated list.
						msg.obj = data;
						handler.sendMessage(msg);
					} 
                }
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failure always sends FAILURE with a null obj, so the handler must not read the
				// list from it.
				Message msg = new Message();
				msg.what = FAILURE;
				msg.obj = null;
				handler.sendMessage(msg);
				Log.d(TAG, "fullUrl = "+fullUrl+"---failure: " + t);
				super.onFailure(t, errorNo, strMsg);
				
			}

		});
	}
	

	
	
	
	/**
	 * 记录上次刷新时间
	 * @param sp
	 * @param time
	 * @param type
	 */
	public static void setLastRefreshTime(SharedPreferences sp,long time,int type) {
		
		// Each type is stored under its own numeric key, e.g. type 2 is saved under "2"; an
		// unknown type writes nothing, though commit still runs.
		SharedPreferences.Editor editor = sp.edit();
		switch (type) {
		case SEE_LIST_LAST_REFRESH_TIME:
			editor.putLong(SEE_LIST_LAST_REFRESH_TIME+"", time);
			break;
		case SEE_LIST_DETAIL_LAST_REFRESH_TIME:
			editor.putLong(SEE_LIST_DETAIL_LAST_REFRESH_TIME+"", time);
			break;
		case MY_SEE_LAST_REFRESH_TIME:
			editor.putLong(MY_SEE_LAST_REFRESH_TIME+"", time);
			break;

		default:
			break;
		}
		editor.commit();
	}

	/**
	 * 获取上次刷新时间
	 * @param sp
	 * @param type
	 * @return
	 */
	
	public static long getLastRefreshTime(SharedPreferences sp,int type){
		// Returns 0 both when nothing is stored and when the type is unknown.
		long lastRefreshTime = 0L;
		switch (type) {
		case SEE_LIST_LAST_REFRESH_TIME:
			lastRefreshTime = sp.getLong(SEE_LIST_LAST_REFRESH_TIME+"", 0L);
			break;
		case SEE_LIST_DETAIL_LAST_REFRESH_TIME:
			lastRefreshTime = sp.getLong(SEE_LIST_DETAIL_LAST_REFRESH_TIME+"", 0L);
			break;
		case MY_SEE_LAST_REFRESH_TIME:
			lastRefreshTime = sp.getLong(MY_SEE_LAST_REFRESH_TIME+"", 0L);
			break;
	
		default:
			break;
		}
		return lastRefreshTime;
	}

	/** 保存 讨论现场 数据
	 * @param sp
	 * @param type
	 * @param data
	 */
	public static void saveSeeCache(SharedPreferences sp,String type, ArrayList<?> data) {
		// The list is stored as one JSON string under the given key, overwriting any earlier
		// value; commit writes it synchronously.
		String value = JSONObject.toJSONString(data);
		sp.edit().putString(type, value).commit();
	}
	
	/**获取 讨论现场 数据
	 * @param sp
	 * @param type
	 * @return
	 */
	public static ArrayList<?> getSeeCache(SharedPreferences sp,String type){
		// A missing key reads as "" and gives null, not an empty list; items are always parsed as
		// SeeLiving, whatever type was saved.
		String jsonData = sp.getString(type, "");
		if (!"".equals(jsonData)) {
			ArrayList<?> dataList = (ArrayList<?>) JSONObject
					.parseArray(jsonData, SeeLiving.class);
			return dataList;
		}
		return null;
	}
	
	/**
	 * 根据分辨率匹配相应的图片
	 * @param url
	 * @param type
	 * @return
	 */
	public static String matchImgSize(String url,String type){
		// The suffix is appended unchanged, e.g. "a.jpg" plus "_s" gives "a.jpg_s".
		return url+type;
	}

	
}
