/*
 * Reports member tasks, such as starting the app, reading, commenting or sharing, to the
 * member-center server and shows a toast for each reward in the reply. submitTask checks for a
 * logged-in user and maps the TaskType to a label through makeTaskInfo. It then posts source,
 * eType and member fields through a TaskSubmitTask. The task posts in the background, keeps the
 * raw reply in reCode and flattens the reply's result array into maps. onPostExecute then shows
 * toasts using the context saved by the latest submitTask call. The handler repeats that toast
 * logic for a list delivered in a message.
 */
package com.quavanex.xhbycm.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.MapUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskSubmitUtil {

	private double longitude = 0.0;
	private double latitude = 0.0;

	private static HttpUtils httpUtils;
	private static ReaderApplication app;
	private static final String TAG = "TaskSubmitUtil";

	private TelephonyManager tm;
	/**
	 * Written on the background thread by each task with its raw reply and read by getReCode, so
	 * it holds the reply of whichever task finished last.
	 */
	private String reCode = "";
	private String mTypeName;
	/**
	 * Overwritten on every submitTask call and used when a task finishes, so overlapping submits
	 * all show toasts through the most recent context.
	 */
	private Context mContext;

	/**
	 * makeTaskInfo turns each constant into the label sent as eType.
	 */
	public enum TaskType {
		APP_START, // 任务（启动）
		BROWSE_NEWS_TIME, // 任务（停留时长）
		BROWSE_NEWS_CONTENT, // 任务（浏览页面）
		COMMETN, // 任务（发表评论）
		SHARE, // 任务（分享）
		QUICK, // 任务（定制）
		REGIST
		// 任务（安装注册）
	};

	/**
	 * 已登录用户向会员中心提交任务事件
	 */
	public void submitTask(Context context, TaskType taskType) {
		mContext = context;
		Account account = Account.checkAccountInfo();
		String userId = null;
		if (account != null) {
			userId = account.getUserId();
		}
		// Only users with a non-blank id are reported; guests and blank ids send no request.
		if (!StringUtils.isBlank(userId)) {
			ReaderApplication app = null;
			// The application comes from the Activity, or from the context itself when that is the
			// ReaderApplication.
			if (context instanceof Activity) {
				app = (ReaderApplication) ((Activity) context).getApplication();
			} else if (context instanceof ReaderApplication) {
				app = (ReaderApplication) context;
			}
			String type = makeTaskInfo(taskType);
			try {
				URLEncoder.encode("交汇点APP", "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The member-center path is appended to memberCenterServer with no separator added.
			String url = app.memberCenterServer + "amuc/api/event/event1";
			ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
			data.add(new BasicNameValuePair("source", "交汇点APP"));
			data.add(new BasicNameValuePair("eType", type));
			data.add(new BasicNameValuePair("member", userId));
			submit(url, data);
		}
	}

	private String makeTaskInfo(TaskType taskType) {
		String result = null;
		Date now = new Date();
		DateUtils.transLongToString(now.getTime(),
				"yyyy/MM/dd HH:mm:ss");
		// The chosen label is what the server receives as eType; for example SHARE sends the share
		// label.
		switch (taskType) {
		case BROWSE_NEWS_CONTENT:
			result = "浏览";
			break;
		case BROWSE_NEWS_TIME:
			result = "使用";
			break;
		case COMMETN:
			result = "评论";
			break;
		case QUICK:
			result = "定制";
			break;
		case REGIST:
			result = "安装注册";
			break;
		case SHARE:
			result = "分享";
			break;
		case APP_START:
			result = "启动";
			break;
		default:
			break;
		}
		mTypeName = result;
		return result;
	}

	public String getReCode() {
		return this.reCode;
	}

	@SuppressLint("NewApi")
	private void submit(String url, ArrayList<NameValuePair> para) {
		TaskSubmitTask task = new TaskSubmitTask(para, url);
		// API 12 以上用 THREAD_POOL_EXECUTOR 并行执行
		if (Build.VERSION.SDK_INT <= 12) {
			task.execute(new Void[0]);
		} else {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new Void[0]);
		}

	}

	public TaskSubmitUtil() {

	}

	class TaskSubmitTask extends
			AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

		private ArrayList<NameValuePair> para;
		private String url;

		TaskSubmitTask(ArrayList<NameValuePair> para, String url) {
			this.para = para;
			this.url = url;
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				Void... arg0) {
			// Created lazily by the first task with default settings; the static field then serves
			// all later tasks.
			if (httpUtils == null) {
				httpUtils = new HttpUtils();
			}
			Log.i(TAG, "TaskSubmitTask===SubmitData==="
					+ this.url + ", para -" + para.toString());
			String resultCode = httpUtils.httpPostList(url, para);
			// Stored before parsing, so getReCode returns the reply even when it is not valid
			// JSON.
			reCode = resultCode;
			Log.i(TAG,
					"TaskSubmitTask===resultCode==="
							+ resultCode);
			ArrayList<HashMap<String, String>> columnList = new ArrayList<HashMap<String, String>>();
			try {
				// A blank reply or the literal text "null" skips parsing and yields an empty list.
				if (!StringUtils.isBlank(reCode)
						&& !reCode.equals("null")) {
					 // The top-level object is flattened to strings, then its result value is
					 // parsed again as a JSON array. For example,
					 // {"result":[{"score":"5","srname":"Share"}]} yields one map {score=5,
					 // srname=Share}.
					 JSONObject jsonObj = new JSONObject(reCode);
					 HashMap<String, String> columnsMap = new
					 HashMap<String, String>();
					 Iterator iter = jsonObj.keys();
					 while (iter.hasNext()) {
					 String key = iter.next().toString();
					 String value = jsonObj.get(key).toString();
					 columnsMap.put(key, value);
					 }
					 if (columnsMap != null && columnsMap.size() > 0) {
							String result = columnsMap.get("result");
							if (result != null) {
								 JSONArray docsList = new JSONArray(result);
								if (docsList != null && docsList.length() > 0) {
									int listSize = docsList.length();
									for (int i = 0; i < listSize; i++) {
										JSONObject jsonObj1 = new JSONObject(
												docsList.get(i).toString());
										HashMap<String, String> columnsMap1 = new HashMap<String, String>();
										Iterator iter1 = jsonObj1.keys();
										while (iter1.hasNext()) {
											String key = iter1.next().toString();
											String value = jsonObj1.get(key)
													.toString();
											columnsMap1.put(key, value);
										}
										// Empty objects in the array are dropped.
										if (columnsMap1.size() > 0) {
											 columnList.add(columnsMap1);
										}
									} 
									return columnList;
								}
								 return columnList;
							}
							 return columnList;
						}
					return columnList;
				}
			} catch (JSONException e) {
				// Malformed JSON is only logged; the returned list holds whatever maps were added
				// before the error, possibly none.
				e.printStackTrace();
			}

			return columnList;
		}

		/**
		 * Runs on the main thread, so it can show toasts. Entries whose score is blank, "null" or
		 * "-1" are skipped; a score of 5 with srname Share shows Share, the success text and 5.
		 */
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> columnList) {

			if (columnList != null && columnList.size()>0) {
				int size = columnList.size();
				for(int i=0; i<size; i++){
				HashMap<String, String> thisMap = columnList.get(i);
				if(thisMap != null && thisMap.size()>0){
					String code = MapUtils.getString(thisMap, "score"); 
					String srname = MapUtils.getString(thisMap, "srname");
					Log.i(TAG,
							"code===" + code+",srname==="+srname);
					if (!StringUtils.isBlank(code) && !code.equals("null") && !code.equals("-1")) {
						Toast.makeText(
								mContext,
								srname+"成功!奖励" + code + "交子",
								Toast.LENGTH_SHORT).show();

					}
				}
				}
			}
		}
	}

	private String getDeviceType() {
		return android.os.Build.MODEL;// 获取手机的型号
	}

	/**
	 * Returns an empty string when there is no account or reading its id throws.
	 */
	private String getUserId() {
		String userID = "";
		Account account = Account.checkAccountInfo();
		if (account != null) {
			try {
				userID = account.getUserId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userID;
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * creates this object.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "Handler===reCode===" + reCode);
			if (msg != null) {
				// Expects msg.obj to hold the same list of maps a task produces; the cast is
				// unchecked.
				ArrayList<HashMap<String, String>> columnList = (ArrayList<HashMap<String, String>>) msg.obj;
				if (columnList != null && columnList.size()>0) {
					int size = columnList.size();
					for(int i=0; i<size; i++){
					HashMap<String, String> thisMap = columnList.get(i);
					if(thisMap != null && thisMap.size()>0){
						String code = MapUtils.getString(thisMap, "score"); 
						String srname = MapUtils.getString(thisMap, "srname");
						Log.i(TAG,
								"code===" + code+",srname==="+srname);
						// Same filter as onPostExecute: a blank, "null" or "-1" score shows
						// nothing.
						if (!StringUtils.isBlank(code) && !code.equals("null") && !code.equals("-1")) {
							Toast.makeText(
									mContext,
									srname+"成功!奖励" + code + "交子",
									Toast.LENGTH_SHORT).show();

						}
					}
					}
				}
			}
		}
	};
}
