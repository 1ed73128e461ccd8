/*
 * Reports app and article events to an analytics server by building form parameter lists and
 * posting them in the background. Each submit method appends an action name to
 * app.eventSubmitServer and fills a list of name-value pairs with common fields (app id, device
 * id, timestamp, user id) plus event-specific ones. It then hands the list to submitEvent, which
 * starts an EventSubmitTask that posts through the shared HttpUtils. The constructor must run
 * first, because it sets the static app and httpUtils used by every instance and caches the device
 * id on the application. getRecommendURL only builds a query string for the caller to request and
 * sends nothing.
 */
package com.quavanex.xhbycm.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quavanex.xhbycm.common.VerUpdateHelper;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EventSubmitUtil {

	/**
	 * Refreshed by getLocation from app.locationUtil just before the app-init event reads them,
	 * and 0.0 until that first refresh.
	 */
	private double longitude = 0.0;
	private double latitude = 0.0; 

	/**
	 * Static, so each new instance replaces the client and application for all instances,
	 * including tasks that have not started yet.
	 */
	private static HttpUtils httpUtils;
	private static ReaderApplication app;
	private static final String TAG = "EventSubmitUtil";
	
	private TelephonyManager tm ;

	/**
	 * Caches the device id on the application, so every event and getRecommendURL can read
	 * app.deviceId without asking TelephonyManager again.
	 */
	public EventSubmitUtil(ReaderApplication app) {
		EventSubmitUtil.app = app;
		httpUtils = new HttpUtils(10*1000, 10*1000);
		tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		app.deviceId = tm.getDeviceId();

	}
	
	/*
	 * 提交应用启动事件
	 */
	public void submitAppInitEvent(){
		String action = "appinit";
		// The action name is appended to the base with no separator added, so the base must
		// already end where the action belongs.
		String url = app.eventSubmitServer + action;
		ArrayList<NameValuePair> para = new ArrayList<NameValuePair>();
		addPara(para, "appid", ReaderApplication.appID);
		addPara(para, "dev", app.deviceId);
		addPara(para, "t", System.currentTimeMillis());
		addPara(para, "uid", getUserId()); //  用户ID
		addPara(para, "type", getDeviceType());  
		// Null when there is no active network, and addPara then sends an empty string for net.
		addPara(para, "net", getNetType(app));
		// Subscriber id from the TelephonyManager obtained in the constructor.
		addPara(para, "pro", tm.getSubscriberId());
		PackageInfo info = VerUpdateHelper.getVersionCur(app);
		// Both mainClass and v carry the current versionName.
		addPara(para, "mainClass", info.versionName);
		addPara(para, "v", info.versionName);
		// Must run before the lon and lat pairs are added, or they would carry the previous
		// reading or 0.0.
		getLocation();
		addPara(para, "lon", longitude);
		addPara(para, "lat", latitude);
		addPara(para, "h", app.screenHeight);
		addPara(para, "w", app.screenWidth);
		addPara(para, "os", "Android");
		addPara(para, "osv", Build.VERSION.RELEASE);
		submitEvent(url, para);
	}

	/*
	 * 提交应用退出后台事件
	 */
	public void submitAppCloseEvent(){
		String action = "appclose";
		String url = app.eventSubmitServer + action;
		ArrayList<NameValuePair> para = new ArrayList<NameValuePair>();
		addPara(para, "appid", ReaderApplication.appID);
		addPara(para, "dev", app.deviceId);
		addPara(para, "t", System.currentTimeMillis());
		addPara(para, "uid", getUserId());
		//调用提交方法
		submitEvent(url, para);
	}
	

	/*
	 * 文章返回事件
	 */
	public void submitArticleReturnEvent(String fileId,String columnName){
		String action = "articlereturn";
		String url = app.eventSubmitServer + action;
		ArrayList<NameValuePair> para = new ArrayList<NameValuePair>();
		addPara(para, "appid", ReaderApplication.appID);
		addPara(para, "dev", app.deviceId);
		addPara(para, "t", System.currentTimeMillis());
		addPara(para, "uid", getUserId());
		addPara(para, "aid", fileId);
		addPara(para, "cname", columnName);
		//调用提交方法
		submitEvent(url, para);
	}
	
	/*
	 * 文章点击事件
	 */
	public void submitArticleClickEvent(String fileId,String columnName){

		// Clicks and shares go to the common "event" endpoint with a different field set: type 0
		// for both, eventType 0 for a click and 2 for a share.
		String url = app.eventSubmitServer + "event";
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("id", fileId));
		values.add(new BasicNameValuePair("type", "0"));
		values.add(new BasicNameValuePair("eventType","0"));
		// Added directly rather than through addPara, so these values are sent without
		// URL-decoding and a null value is not replaced by an empty string.
		values.add(new BasicNameValuePair("userID", getUserId()));
		values.add(new BasicNameValuePair("userOtherID", app.deviceId));
		values.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
		//调用提交方法
		submitEvent(url, values);
	}
	
	/*
	 * 文章浏览事件
	 */
	public void submitArticleViewEvent(String fileId,String columnName){
		String action = "articleview";
		String url = app.eventSubmitServer + action;
		Log.i(TAG, "文章浏览事件"+"===columnName："+columnName);
		ArrayList<NameValuePair> para = new ArrayList<NameValuePair>();
		addPara(para, "appid", ReaderApplication.appID);
		addPara(para, "dev", app.deviceId);
		addPara(para, "t", System.currentTimeMillis());
		addPara(para, "uid", getUserId());
		addPara(para, "aid", fileId);
		addPara(para, "cname", columnName);
		// rt is always the fixed value "testa" for this event.
		addPara(para, "rt", "testa");
		//调用提交方法
		submitEvent(url, para);
	}
	
	/**
	 * 文章评论事件
	 * @param fileId
	 * @param columnName
	 */
	public void submitArticleCommentEvent(String fileId, String columnName){
		String action = "articlecomment";
		String url = app.eventSubmitServer + action;
		Log.i(TAG, "文章评论事件"+"===columnName："+columnName);
		ArrayList<NameValuePair> para = new ArrayList<NameValuePair>();
		addPara(para, "appid", ReaderApplication.appID);
		addPara(para, "dev", app.deviceId);
		addPara(para, "t", System.currentTimeMillis());
		addPara(para, "uid", getUserId());
		addPara(para, "aid", fileId);
		addPara(para, "cname", columnName);
		//调用提交方法
		submitEvent(url, para);
	}
	
	/*
	 * 文章分享事件
	 */
	public void submitArticleShareEvent(String fileId,String columnName){
		
		String url = app.eventSubmitServer + "event";
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("id", fileId));
		values.add(new BasicNameValuePair("type", "0"));
		// eventType 2 is all that tells a share apart from a click on the same endpoint.
		values.add(new BasicNameValuePair("eventType","2"));
		values.add(new BasicNameValuePair("userID", getUserId()));
		values.add(new BasicNameValuePair("userOtherID", app.deviceId));
		values.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
		//调用提交方法
		submitEvent(url, values);
	}
	
	/**
	 * 文章收藏事件
	 * @param fileId
	 * @param columnName
	 */
	public void submitArticleFavoriteEvent(String fileId, String columnName){
		String action = "articlefavorite";
		String url = app.eventSubmitServer + action;
		Log.i(TAG, "文章收藏事件"+"===columnName："+columnName);
		ArrayList<NameValuePair> para = new ArrayList<NameValuePair>();
		addPara(para, "appid", ReaderApplication.appID);
		addPara(para, "dev", app.deviceId);
		addPara(para, "t", System.currentTimeMillis());
		addPara(para, "uid", getUserId());
		addPara(para, "aid", fileId);
		addPara(para, "cname", columnName);
		//调用提交方法
		submitEvent(url, para);
	}

	/*
	 * 栏目点击事件
	 */
	public void submitColumnClickEvent(String columnName){
		String action = "columnclick";
		String url = app.eventSubmitServer + action;
		Log.i(TAG, "栏目点击事件"+"===columnName："+columnName);
		ArrayList<NameValuePair> para = new ArrayList<NameValuePair>();
		addPara(para, "appid", ReaderApplication.appID);
		addPara(para, "dev", app.deviceId);
		addPara(para, "t", System.currentTimeMillis());
		addPara(para, "uid", getUserId());
		addPara(para, "cname", columnName);
		//调用提交方法
		submitEvent(url, para);
	}
	

	
	/** 在 urlSB 后拼接推荐接口的请求参数
	 * @参数：
	 * - siteId: 站点id
	 * - appid：渠道id
	 * - dev: 设备号
	 * - t: 时间毫秒数
	 * - uid: 用户ID
	 * - bid: 产品bid
	 * - cname: 栏目名称
	 * - rule: 特征规则
	 * - rule_view: 是否按照规则过滤
	 * - param_view: 显示接口参数
	 * - attrs: 返回结果的包含属性
	 * - debug: 接口调试
	 */
	public String getRecommendURL(StringBuffer urlSB,int columnID, String columnName){
		// Only the column name is URL-encoded, e.g. "Local News" becomes "Local+News". A null name
		// is appended by StringBuffer as the text "null".
		String cname = columnName;
		if(columnName != null){
			try {
				cname = URLEncoder.encode(columnName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Appends to the caller's buffer, so it should hold only the base URL; calling twice on
		// one buffer would add a second query string.
		urlSB.append("?siteId=")
		.append(ReaderApplication.siteid)
		.append("&appid=").append(ReaderApplication.appID)
		.append("&dev=").append(app.deviceId)
		.append("&t=").append(System.currentTimeMillis())
		.append("&uid=").append(getUserId())
		.append("&bid=").append("YOUR_RECOMMEND_BID")
		.append("&cname=").append(cname)
		.append("&rule=").append("")
		.append("&rule_view=").append("true")
		.append("&param_view=").append("true")
		.append("&attrs=").append("aid,title")  
		.append("&debug=").append("false");
		
		// Returns the whole buffer, base URL included.
		return urlSB.toString();
	}
	
	

	private void getLocation(){
		longitude = app.locationUtil.getLongitude();
		latitude = app.locationUtil.getLatitude();

	}
	
	/**
	 * Values are URL-decoded before sending, e.g. "a%20b" or "a+b" becomes "a b". A null value, or
	 * a failed decode, sends an empty string.
	 */
	private void addPara(ArrayList<NameValuePair> para, String key, String value){
		String decodeValue = "";
		if(value != null){
			try {
				decodeValue = URLDecoder.decode(value, "utf-8");//URL地址会自动进行编码，所以要解码
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		NameValuePair kvPair = new BasicNameValuePair(key, decodeValue);
		para.add(kvPair);
	}
	
	/**
	 * The numeric overloads only turn the value into text, e.g. 1700 becomes "1700" and 0.0
	 * becomes "0.0", with no decoding.
	 */
	private void addPara(ArrayList<NameValuePair> para, String key, int value){
		String decodeValue = value + "";
		NameValuePair kvPair = new BasicNameValuePair(key, decodeValue);
		para.add(kvPair);
	}
	
	private void addPara(ArrayList<NameValuePair> para, String key, long value){
		String decodeValue = value + "";
		NameValuePair kvPair = new BasicNameValuePair(key, decodeValue);
		para.add(kvPair);
	}
	
	private void addPara(ArrayList<NameValuePair> para, String key, double value){
		String decodeValue = value + "";
		NameValuePair kvPair = new BasicNameValuePair(key, decodeValue);
		para.add(kvPair);
	}

	/**
	 * Returns the active network's type name in lower case, e.g. "WIFI" becomes "wifi". With no
	 * active network, getActiveNetworkInfo returns null, and the resulting exception is caught, so
	 * null is returned.
	 */
	public static String getNetType(Context context) {
		String type = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			type = info.getTypeName().toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * A new task is built per call because an AsyncTask instance can be executed only once.
	 */
	private void submitEvent(String url, ArrayList<NameValuePair> para){
		EventSubmitTask task = new EventSubmitTask(para, url);
		task.execute();
	}

	/**
	 * Runs the POST on a background thread and yields true only when the returned string equals
	 * "ok".
	 */
	class EventSubmitTask extends AsyncTask{

		private ArrayList<NameValuePair> para;
		private String url;

		EventSubmitTask(ArrayList<NameValuePair> para, String url){
			this.para = para;
			this.url = url;
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			// Reads the static client when the task runs, so it uses whichever HttpUtils the
			// latest constructor installed.
			String resultCode = httpUtils.httpPostList(url, para);
			return "ok".equals(resultCode)?true:false;
		}
	}

	private String getDeviceType(){
		return android.os.Build.MODEL;//获取手机的型号
	}

	/**
	 * Falls back to "-1" when no account is stored or reading its id throws, so guests are
	 * reported as -1.
	 */
	private String getUserId()
	{
		String userID = "-1";
		Account account = Account.checkAccountInfo();
		if(account != null){
			try{
				userID = account.getUserId();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return userID;
	}

}
