/*
 * Static helpers that call a paper-layout web service using the token and serverIP kept in login
 * SharedPreferences, then turn the JSON replies into maps, lists or a success flag. Most request
 * methods follow the same steps: check the stored login entries, put the token into the request
 * parameters (this changes the caller's map), post through HttpRequestInterface, and return
 * failures as marker entries instead of throwing. When a request fails with a specific error code
 * and isAutoLogin is true, DocHelper.autoLoginSaveInfo is called. If it returns true, the same
 * method runs once more with isAutoLogin false, so there is never more than one retry. JSON arrays
 * are split by hand into object texts, and each object is copied into a String map. The dialog
 * overload of doUnSignLayout wraps the unsign request in a confirmation dialog and runs it on a
 * worker thread.
 */
package com.galvovex.mobile.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @introduce DaYang功能
 * @category common
 */
public class DaYangHelper {

	/**
	 * @功能 获取大样列表
	 * @param loginMsg
	 *            ,sharedPreferences中存储的登录信息
	 * @return
	 */
	public static ArrayList<Map<String, String>> getPagerList(
			Context context, HttpRequestInterface oHttpRequest,
			SharedPreferences loginMsg, boolean isAutoLogin) {
		// One marker map holds every status for this call. It is inserted at index 0, so callers
		// check the first element before reading paper rows.
		Map<String, String> flagMap = new HashMap<String, String>();
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		String error = "";
		// If either stored entry is missing, no request is sent and the only result is the
		// invalid-login marker under the key "resutl".
		if (loginMsg.contains("token") && loginMsg.contains("serverIP")) {
			Map<Object, Object> params = new HashMap<Object, Object>();
			params.put("token", loginMsg.getString("token", ""));
			String serverIP = loginMsg.getString("serverIP", "");
			Map<Object, Object> flag = new HashMap<Object, Object>();
			// Unlike the other requests here, this one passes the server and the service path
			// separately to getPagerList instead of joining them into one URL for doRequestPost.
			flag = oHttpRequest
					.getPagerList(serverIP, params,
							"/Service/v1/PaperLayout.mvc/GetPaperList?format=json");
			String strPaper;
			if (flag.containsKey("papers")) {// 获取大样信息
				// The "papers" value is the text of a JSON array. Its first and last characters
				// (the brackets) are removed before it is split on "},".
				strPaper = flag.get("papers").toString();
				int iStrPaper = strPaper.length();
				// An empty papers text sends no rows and returns only the "paperList is empty!"
				// marker.
				if (iStrPaper > 0) {
					// The response map is no longer needed once its papers text has been copied
					// into strPaper.
					flag.clear();
					String arrInfo[] = StringUtils.split(strPaper.substring(1,
							iStrPaper - 1), "},");
					int iArrInfo = arrInfo.length;
					for (int i = 0; i < iArrInfo; i++) {
						JSONObject oJsonObj;
						Map<String, String> paperMsg = new HashMap<String, String>();
						try {
							// Splitting on "}," leaves pieces without their closing brace, so one
							// is appended before parsing. For example, a piece {"id":1 is parsed
							// as {"id":1}. A last piece that already ends with a brace is parsed
							// as it is.
							if (!arrInfo[i].endsWith("}")) {
								oJsonObj = new JSONObject(arrInfo[i] + "}");// 转换成Json对象
							} else {
								oJsonObj = new JSONObject(arrInfo[i]);
							}
							// Every key is copied with its value turned into a String, so numbers
							// and booleans reach callers as text.
							Iterator iter2 = oJsonObj.keys();
							while (iter2.hasNext()) {
								String key = iter2.next().toString();
								paperMsg.put(key, oJsonObj.get(key).toString());
							}
							data.add(paperMsg);// 保存信息
						} catch (JSONException e) {
							// A parse failure throws away the rows collected so far and puts the
							// empty marker first. The loop keeps going, so later pieces that parse
							// are added after the marker.
							data.clear();
							flagMap.put("paperInfo", "paperList is empty!");
							data.add(0, flagMap);
						}
					}
				} else {
					flagMap.put("paperInfo", "paperList is empty!");
					data.add(0, flagMap);
				}
			} else {
				// getErrorInfo reduces the failed reply to an error code. The marker stores that
				// code as both key and value, so callers can test containsKey(code).
				error = oHttpRequest.getErrorInfo(flag);
				flagMap.put(error, error);
				data.add(0, flagMap);
			}
		} else {
			flagMap.put("resutl", "登录信息无效");
			data.add(0, flagMap);
		}
		// Only the error code "result" triggers the auto-login retry here. On success the rows are
		// replaced by a fresh call with isAutoLogin false, which reads the token from loginMsg
		// again.
		if (!StringUtils.isBlank(error) && error.equals("result")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				data.clear();
				data = getPagerList(context, oHttpRequest, loginMsg, false);
			}
		}
		return data;
	}

	/**
	 * @功能 获取版块信息
	 * @param loginMsg
	 *            , 登录信息
	 * @param params
	 *            ,请求参数
	 * @return
	 */
	public static ArrayList<Map<String, String>> getLayoutList(
			Context context, HttpRequestInterface oHttpRequest,
			SharedPreferences loginMsg, Map<Object, Object> params,
			boolean isAutoLogin) {
		// Every status goes into this marker map, which ends up at index 0. Layout rows follow it
		// from index 1.
		Map<String, String> flagMap = new HashMap<String, String>();
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		String error = "";
		// The request is sent only if paperID, columnDate, begin and count are all present in
		// params together with both stored login entries. Otherwise the result is the
		// invalid-login marker under "result".
		if (loginMsg.contains("token")
				&& loginMsg.contains("serverIP")
				&& params.containsKey("paperID")
				&& params.containsKey("columnDate")
				&& params.containsKey("begin") && params.containsKey("count")) {
			// The token is written into the caller's params map, so the same map carries it into
			// the retry call below.
			params.put("token", loginMsg.getString("token", ""));
			Map<Object, Object> flag = new HashMap<Object, Object>();
			String serverUrl = loginMsg.getString("serverIP", "")
					+ "/Service/v1/PaperLayout.mvc/GetLayoutList?format=json";
			flag = oHttpRequest.doRequestPost(serverUrl, params);
			if (flag.containsKey("layouts")) {
				// The layouts array text is parsed by the single-argument strToArrayList. If any
				// element fails to parse, that method returns an empty list, which leads to the
				// empty branch below.
				data = strToArrayList(flag.get("layouts").toString());
				if (data.size() > 0) {
					// When rows exist, the marker carries the server's totalCount at index 0. This
					// lets paging callers compare the total with begin and count.
					flagMap.put("totalCount", flag.get("totalCount").toString());
					data.add(0, flagMap);
				} else {
					flagMap.put("paperInfo", "paperInfo is empty!");
					data.add(0, flagMap);
				}
			} else {
				error = oHttpRequest.getErrorInfo(flag);
				flagMap.put(error, error);
				data.add(0, flagMap);
			}
		} else {
			flagMap.put("result", "登录信息无效");
			data.add(0, flagMap);
		}
		// Unlike getPagerList, this method retries only when the error code is "request".
		if (!StringUtils.isBlank(error) && error.equals("request")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				data.clear();
				data = getLayoutList(context, oHttpRequest, loginMsg, params,
						false);
			}
		}
		return data;
	}

	/**
	 * @功能 取得版面信息
	 * @param loginMsg
	 *            , 登录信息
	 * @param params
	 *            ,请求参数
	 * @param isAutoLogin
	 * @return
	 */
	public static Map<String, String> getPageLayout(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> params, boolean isAutoLogin) {
		// Returns the fields of one layout object as a flat String map, or a single marker entry
		// when the call fails.
		Map<String, String> layoutMap = new HashMap<String, String>();
		Map<Object, Object> httpLayout = new HashMap<Object, Object>();
		String error = "";
		// pageID must be in params and both login entries must be stored. Otherwise the map holds
		// only the "result" marker and no request is sent.
		if (params.containsKey("pageID") && loginMsg.contains("token")
				&& loginMsg.contains("serverIP")) {
			String strUrl = loginMsg.getString("serverIP", "")
					+ "/Service/v1/PaperLayout.mvc/GetLayout?format=json";
			params.put("token", loginMsg.getString("token", ""));
			httpLayout = oHttpRequest.doRequestPost(strUrl, params);
			if (httpLayout.containsKey("layout")) {
				try {
					// The layout value is parsed as one JSON object. Each top-level key becomes a
					// map entry with its value as a String.
					JSONObject oJsonObj = new JSONObject(httpLayout.get(
							"layout").toString());
					Iterator iter2 = oJsonObj.keys();
					while (iter2.hasNext()) {
						String key = iter2.next().toString();
						layoutMap.put(key, oJsonObj.get(key).toString());
					}
				} catch (JSONException e) {
					// A malformed layout object gives a map with only the "paperInfo" marker,
					// without any fields that were read before the failure.
					layoutMap.put("paperInfo", "paperInfo");
				}
			} else {
				// A reply without "layout" is reduced to an error code, stored as both key and
				// value.
				error = oHttpRequest.getErrorInfo(httpLayout);
				layoutMap.put(error, error);
			}
		} else {
			httpLayout.put("result", "result");
			layoutMap.put("result", "result");
		}
		// The retry here also depends on the error code "request". The retry clears the map and
		// replaces it with the result of the second call.
		if (!StringUtils.isBlank(error) && error.equals("request")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				layoutMap.clear();
				layoutMap = getPageLayout(context, oHttpRequest, loginMsg,
						params, false);
			}
		}
		return layoutMap;
	}

	/**
	 * @功能 将符合规范的string转换成ArrayList<Map<String,String>>
	 * @param params
	 *            ，需要转换的字符串
	 * @return 转换结果，解析失败时为空
	 */
	public static ArrayList<Map<String, String>> strToArrayList(String params) {
		// Parses JSON array text into one String map per element. The result is an empty list when
		// the input is empty or when any element fails to parse.
		ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		int iStrLen = params.length();
		if (iStrLen > 0) {
			// Splitting on ",{" drops the opening brace of every element after the first. For
			// example, [{"a":1},{"b":2}] gives the pieces {"a":1} and "b":2}, and the second is
			// parsed as {"b":2}.
			String arrInfo[] = StringUtils.split(
					params.substring(1, iStrLen - 1), ",{");
			int iArrLen = arrInfo.length;
			for (int i = 0; i < iArrLen; i++) {
				Map<String, String> layoutMsg = new HashMap<String, String>();
				try {
					JSONObject oJsonObj;
					// Only the first piece still starts with a brace, so it is parsed as it is.
					// Every other piece has the brace put back.
					if (arrInfo[i].startsWith("{")) {
						oJsonObj = new JSONObject(arrInfo[i]);
					} else {
						oJsonObj = new JSONObject("{" + arrInfo[i]);
					}
					Iterator iter2 = oJsonObj.keys();
					while (iter2.hasNext()) {
						String key = iter2.next().toString();
						layoutMsg.put(key, oJsonObj.get(key).toString());
					}
					dataList.add(layoutMsg);
				} catch (JSONException e) {
					e.getMessage();
					// A failed element clears the whole list, but parsing continues. Later
					// elements that parse are still appended after the clear.
					dataList.clear();
				}
			}
			return dataList;
		}
		return dataList;
	}

	/**
	 * @功能 将字符串解析成Map.<String,String>
	 * @param strOrigen
	 *            ，需要解析的字符串
	 * @return Map<String,String>
	 */
	public static Map<String, String> strJsonToMap(String strOrigen) {
		// Converts one JSON object text into a String map. Failures never throw; they return a map
		// holding an "Exception" entry.
		JSONObject oJsonObj;
		Map<String, String> result = new HashMap<String, String>();
		String key;
		// Blank input is logged and gives only the "Exception" entry with a fixed message.
		if (!StringUtils.isBlank(strOrigen)) {
			try {
				oJsonObj = new JSONObject(strOrigen);
				Iterator iter2 = oJsonObj.keys();
				while (iter2.hasNext()) {
					key = iter2.next().toString();
					result.put(key, oJsonObj.get(key).toString());
				}
				// A successful parse returns here, so the fallback return below is reached only on
				// error paths.
				return result;
			} catch (JSONException e) {
				// Entries copied before the parse error are removed, so the result holds only the
				// "Exception" entry with the parser's message.
				result.clear();
				result.put("Exception", e.getMessage());
				Log.i("strToJson:JSONException", e.getMessage());
			}
		} else {
			result.put("Exception", "转换字符为空");
			Log.i("strToJson", "string is null");
		}
		return result;
	}

	/**
	 * @功能 将固定符号连接的字符串分割成数组。
	 * @param str
	 *            ，需要分割的字符串
	 * @return 为空时，List.size==0
	 */
	public static List<String> strToArrayList(String str, String flag) {
		// Turns bracketed, separated text into a list of plain strings. It removes the first and
		// last characters, splits on flag, and strips every double quote. For example, ["A","B"]
		// with "," becomes A and B.
		List<String> list = new ArrayList<String>();
		String arrInfo[];
		String strMsg;
		int strLen = str.length();
		// An empty string returns an empty list, as the method's own comment says.
		if (strLen > 0) {
			strMsg = str.substring(1, strLen - 1);
			arrInfo = StringUtils.split(strMsg, flag);
			int arrLen = arrInfo.length;
			for (int i = 0; i < arrLen; i++) {
				// All double quotes are removed, including any inside a value, not only the ones
				// around it.
				list.add(arrInfo[i].replace("\"", ""));
			}
			return list;
		}
		return list;
	}

	/**
	 * @功能 框架接口
	 * @param loginMsg
	 * @param params
	 * @param url
	 * @param isAutoLogin
	 * @return
	 */
	public static String doLayoutInfo(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> params, String url, boolean isAutoLogin) {
		// Returns "success" for an accepted post, "result" when login data is missing, and "" for
		// any other failure.
		String result = "", error = "";
		if (loginMsg.contains("serverIP") && loginMsg.contains("token")) {
			String httpUrl = loginMsg.getString("serverIP", "") + url;
			params.put("token", loginMsg.getString("token", ""));
			Map<Object, Object> flag = new HashMap<Object, Object>();
			flag = oHttpRequest.doRequestPost(httpUrl, params);
			// The reply counts as accepted if it has either a "success" key or a "result200" key.
			if (flag.containsKey("success") || flag.containsKey("result200")) {
				result = "success";
			} else {
				error = oHttpRequest.getErrorInfo(flag);
				Log.i("doLayoutInfo:" + error, error);
			}
		} else {
			// Missing login data sets only result and leaves error blank, so the auto-login retry
			// below is skipped in this case.
			result = "result";
			Log.i("doLayoutInfo:resutl", "登录信息有误");
		}
		// A retry happens only for the error code "result". If auto-login fails, result stays "",
		// which the sign and unsign callers treat as failure.
		if (!StringUtils.isBlank(error) && error.equals("result")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				result = doLayoutInfo(context, oHttpRequest, loginMsg, params,
						url, false);
			} else {
				Log.i("doLayoutInfo:autoLogin", "自动登录失败");
			}
		}
		return result;
	}

	/**
	 * @功能 大样签发
	 * @param loginMsg
	 * @param params
	 * @param isAutoLogin
	 * @return
	 */
	public static boolean doSignLayout(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> params, boolean isAutoLogin) {
		// Returns true only if doLayoutInfo reports "success".
		boolean isSuccess = false;
		String strUrl, flag;
		// Signing requires pageID, targetLayoutName and mark. If any is missing, no request is
		// sent and the flag becomes a value that is not "success".
		if (params.containsKey("pageID")
				&& params.containsKey("targetLayoutName")
				&& params.containsKey("mark")) {
			strUrl = "/Service/v1/PaperLayout.mvc/SignLayout?format=json";
			// signTime is added to the caller's params as the device's current local time in the
			// pattern shown.
			params.put("signTime", getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			flag = doLayoutInfo(context, oHttpRequest, loginMsg, params,
					strUrl, isAutoLogin);
		} else {
			flag = "paperInfo";
		}
		if (flag.equals("success")) {
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 功能 大样撤签
	 * 
	 * @param loginMsg
	 *            ，登录信息,如：token、serverIP.
	 * @param params
	 *            ，请求参数,如：pageID.
	 * @param isAutoLogin
	 * @return
	 */
	public static boolean doUnSignLayout(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> params, boolean isAutoLogin) {
		// The unsign request needs only pageID. The shared doLayoutInfo path adds the token and
		// handles auto-login.
		boolean isFlag = false;
		String strUrl, flag;
		if (params.containsKey("pageID")) {
			strUrl = "/Service/v1/PaperLayout.mvc/UnSignLayout?format=json";
			flag = doLayoutInfo(context, oHttpRequest, loginMsg, params,
					strUrl, isAutoLogin);
		} else {
			// Without pageID nothing is sent, and the non-"success" flag makes the method return
			// false.
			flag = "paperInfo";
		}
		if (flag.equals("success")) {
			isFlag = true;
		}
		return isFlag;
	}

	/**
	 * @功能 标注提交
	 * @param loginMsg
	 * @param params
	 * @param isAutoLogin
	 * @return
	 */
	public static boolean doSubmitNotation(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> params, boolean isAutoLogin) {
		boolean success = false;
		String strUrl, flag;
		// Submitting a notation requires both pageID and notation in params. Any other keys the
		// caller put in are forwarded unchanged.
		if (params.containsKey("pageID") && params.containsKey("notation")) {
			strUrl = "/Service/v1/PaperLayout.mvc/SubmitLayoutNotation?format=json";
			flag = doLayoutInfo(context, oHttpRequest, loginMsg, params,
					strUrl, isAutoLogin);
		} else {
			flag = "paperInfo";
		}
		if (flag.equals("success")) {
			success = true;
		}
		return success;
	}

	/**
	 * @功能 获取当前日期和时间字符串
	 * @return
	 */
	public static String getCurrentDate(String dateFormat) {
		// An empty pattern falls back to the default date-time pattern. The current time is
		// formatted with the device's default time zone and locale.
		SimpleDateFormat formatter;
		String s;
		if (dateFormat.equals("")) {
			s = "yyyy-MM-dd HH:mm:ss";
		} else {
			s = dateFormat;
		}
		formatter = new SimpleDateFormat(s);

		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * @功能 框架接口,List
	 * @param loginMsg
	 * @param params
	 * @param url
	 * @param isAutoLogin
	 * @return
	 */
	public static List doLayoutList(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> params, String url, boolean isAutoLogin) {
		// Posts with the shared login steps and returns the raw list from doRequestPostList. On
		// failure the error code stays at index 0 of that list.
		List result = new ArrayList();
		String error = "";
		if (loginMsg.contains("serverIP") && loginMsg.contains("token")) {
			String httpUrl = loginMsg.getString("serverIP", "") + url;
			params.put("token", loginMsg.getString("token", ""));
			result = oHttpRequest.doRequestPostList(httpUrl, params);
			// Only the first element is checked. If isErroInfo accepts it as an error code, that
			// code decides below whether to retry.
			if (oHttpRequest.isErroInfo(result.get(0).toString())) {
				error = result.get(0).toString();
				Log.i("doLayoutList:" + error, error);
			}
		} else {
			// Missing login data returns a list holding only "result". Because error stays blank,
			// no auto-login is attempted.
			result.add("result");
			Log.i("doLayoutList:resutl", "登录信息有误");
		}
		if (!StringUtils.isBlank(error) && error.equals("result")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				result.clear();
				result = doLayoutList(context, oHttpRequest, loginMsg, params,
						url, false);
			} else {
				Log.i("doLayoutList:autoLogin", "自动登录失败");
			}
		}
		return result;
	}

	/**
	 * @功能 取得大样流转信息
	 * @param loginMsg
	 * @param pageID
	 * @param isAutoLogin
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDYFlowRecords(
			Context context, HttpRequestInterface oHttpRequest,
			SharedPreferences loginMsg, String pageID, boolean isAutoLogin) {
		// Returns the flow records of one page as String maps. The list is empty when login data
		// is missing or the records text is empty. On a server error it holds one map with an
		// "error" entry.
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<Object, Object> params = new HashMap<Object, Object>();
		Map<String, String> flagMap = new HashMap<String, String>();
		Map<Object, Object> flag;
		String serverUrl, error = "";
		if (loginMsg.contains("serverIP") && loginMsg.contains("token")) {
			params.put("token", loginMsg.getString("token", ""));
			params.put("pageID", pageID);
			flag = new HashMap<Object, Object>();
			serverUrl = loginMsg.getString("serverIP", "")
					+ "/Service/v1/PaperLayout.mvc/GetLayoutFlowRecords?format=json";
			flag = oHttpRequest.doRequestPost(serverUrl, params);
			if (flag.containsKey("layoutFlowRecords")) {
				// An empty records value skips parsing and leaves the list empty, the same as a
				// parse failure in strToArrayList.
				if (flag.get("layoutFlowRecords").toString().length() > 0) {
					data = strToArrayList(flag.get("layoutFlowRecords")
							.toString());
					if (data.size() <= 0) {
						Log.i("getDYFlowRecords", "getDYFlowRecords is empty");
					}
				}
			} else {
				error = oHttpRequest.getErrorInfo(flag);
				flagMap.put("error", error);
				data.add(flagMap);
			}
		}
		// Only the error code "result" triggers the single auto-login retry. If auto-login fails,
		// only a log line is written and the error map stays in the list.
		if (!StringUtils.isBlank(error) && error.equals("result")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				data.clear();
				data = getDYFlowRecords(context, oHttpRequest, loginMsg,
						pageID, false);
			} else {
				Log.i("getDYFlowRecords:autoLogin", "自动登录失败");
			}
		}
		return data;
	}

	/**
	 * @功能 大样附件列表
	 * @param loginMsg
	 * @param pageID
	 * @param isAutoLogin
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDYFileList(
			Context context, HttpRequestInterface oHttpRequest,
			SharedPreferences loginMsg, String pageID, boolean isAutoLogin) {
		// Same flow as getDYFlowRecords, but for the page's attached files, with extra handling of
		// the error code "result" below.
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<Object, Object> params = new HashMap<Object, Object>();
		Map<String, String> flagMap = new HashMap<String, String>();
		Map<Object, Object> flag;
		String serverUrl, error = "";
		if (loginMsg.contains("serverIP") && loginMsg.contains("token")) {
			params.put("token", loginMsg.getString("token", ""));
			params.put("pageID", pageID);
			flag = new HashMap<Object, Object>();
			serverUrl = loginMsg.getString("serverIP", "")
					+ "/Service/v1/PaperLayout.mvc/GetLayoutFileList?format=json";
			flag = oHttpRequest.doRequestPost(serverUrl, params);
			if (flag.containsKey("layoutFiles")) {
				if (flag.get("layoutFiles").toString().length() > 0) {
					data = strToArrayList(flag.get("layoutFiles").toString());
					if (data.size() <= 0) {
						Log.i("getDYFileList", "getDYFileList is empty");
					}
				}
			} else {
				error = oHttpRequest.getErrorInfo(flag);
				flagMap.put("error", error);
				data.add(flagMap);
			}
		}
		// For the error code "result", the list is always replaced by one error map. The value is
		// "result" if auto-login failed and "listInfo" if auto-login was not allowed. A successful
		// auto-login replaces the list with the retried result.
		if (!StringUtils.isBlank(error) && error.equals("result")) {
			if (isAutoLogin) {
				if (DocHelper.autoLoginSaveInfo(loginMsg)) {
					data.clear();
					data = getDYFileList(context, oHttpRequest, loginMsg,
							pageID, false);
				} else {
					data.clear();
					// flagMap is the map already in the list, so the put overwrites its "error"
					// value before the map is added again.
					flagMap.put("error", "result");
					data.add(flagMap);
					Log.i("getDYFileList :autoLogin", "自动登录失败");
				}
			} else {
				data.clear();
				flagMap.put("error", "listInfo");
				data.add(flagMap);
			}
		}
		return data;
	}

	/**
	 * @功能 取得大样签发版面信息
	 * @param loginMsg
	 * @param pageID
	 * @param isAutoLogin
	 * @return
	 */
	public static List<String> getSignLayoutList(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			String pageID, boolean isAutoLogin) {
		// Returns the names of the layouts the page can be signed to. On failure the list holds
		// the error code at index 0.
		List<String> list = new ArrayList<String>();
		String httpUrl, error = "";
		Map<Object, Object> params = new HashMap<Object, Object>();
		Map<Object, Object> result = new HashMap<Object, Object>();
		if (loginMsg.contains("serverIP") && loginMsg.contains("token")) {
			params.put("token", loginMsg.getString("token", ""));
			params.put("pageID", pageID);
			httpUrl = loginMsg.getString("serverIP", "")
					+ "/Service/v1/PaperLayout.mvc/GetSignLayoutList?format=json";
			result = oHttpRequest.doRequestPost(httpUrl, params);
			if (result.containsKey("layoutNameList")) {
				// The layoutNameList text is read as a bracketed, comma-separated list with quotes
				// removed.
				list = strToArrayList(result.get("layoutNameList").toString(),
						",");
			} else {
				error = oHttpRequest.getErrorInfo(result);
				list.add(0, error);
			}
		} else {
			// Unlike the other methods, missing login data sets error to "result". This lets
			// auto-login run even though no preferences were found.
			error = "result";
		}
		if (!StringUtils.isBlank(error) && error.equals("result")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				list.clear();
				list = getSignLayoutList(context, oHttpRequest, loginMsg,
						pageID, false);
			} else {
				Log.i("getSignLayoutList :autoLogin", "自动登录失败");
			}
		}
		return list;
	}

	/**
	 * @功能 签版版面信息
	 * @param loginMsg
	 * @param docID
	 * @param isAutoLogin
	 * @return
	 */
	public static Map<Object, Object> getSignLayoutListMsg(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			String docID, boolean isAutoLogin) {
		// Returns the whole reply map for a text document, or a map with one "result" entry that
		// holds a readable message.
		Map<Object, Object> textDocDate = new HashMap<Object, Object>();
		Map<Object, Object> params = new HashMap<Object, Object>();
		Map<Object, Object> result;
		String url, error = "";
		if (loginMsg.contains("serverIP") && loginMsg.contains("token")) {
			result = new HashMap<Object, Object>();
			url = loginMsg.getString("serverIP", "")
					+ "/Service/v1/PaperLayout.mvc/GetLayoutTextDoc?format=json";
			params.put("token", loginMsg.getString("token", ""));
			params.put("docID", docID);
			result = oHttpRequest.doRequestPost(url, params);
			// A reply counts as a document if it has either sysTopic or author. The reply map
			// itself is returned, not a copy.
			if (result.containsKey("sysTopic") || result.containsKey("author")) {
				textDocDate = result;
			} else {
				error = oHttpRequest.getErrorInfo(result);
				// getErrorMsg turns the error code into a message for display, stored under
				// "result".
				textDocDate.put("result", oHttpRequest.getErrorMsg(error));
			}
		} else {
			textDocDate.put("result", "登录信息有误");
		}
		if (!StringUtils.isBlank(error) && error.equals("result")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				textDocDate.clear();
				textDocDate = getSignLayoutListMsg(context, oHttpRequest,
						loginMsg, docID, false);
			} else {
				Log.i("getSignLayoutList :autoLogin", "自动登录失败");
			}
		}
		return textDocDate;
	}

	/**
	 * @功能 签版版面信息(图片)
	 * @param loginMsg
	 * @param docID
	 * @param isAutoLogin
	 * @return
	 */
	public static Map<Object, Object> getSignLayoutListMsgImg(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			String docID, boolean isAutoLogin) {
		// Same as getSignLayoutListMsg, but posts to the image-document service. The same sysTopic
		// or author test decides success.
		Map<Object, Object> textDocDate = new HashMap<Object, Object>();
		Map<Object, Object> params = new HashMap<Object, Object>();
		Map<Object, Object> result;
		String url, error = "";
		if (loginMsg.contains("serverIP") && loginMsg.contains("token")) {
			result = new HashMap<Object, Object>();
			url = loginMsg.getString("serverIP", "")
					+ "/Service/v1/PaperLayout.mvc/GetLayoutImageDoc?format=json";
			params.put("token", loginMsg.getString("token", ""));
			params.put("docID", docID);
			result = oHttpRequest.doRequestPost(url, params);
			if (result.containsKey("sysTopic") || result.containsKey("author")) {
				textDocDate = result;
			} else {
				error = oHttpRequest.getErrorInfo(result);
				textDocDate.put("result", oHttpRequest.getErrorMsg(error));
			}
		} else {
			textDocDate.put("result", "登录信息有误");
		}
		if (!StringUtils.isBlank(error) && error.equals("result")
				&& isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				textDocDate.clear();
				textDocDate = getSignLayoutListMsgImg(context, oHttpRequest,
						loginMsg, docID, false);
			} else {
				Log.i("getSignLayoutList :autoLogin", "自动登录失败");
			}
		}
		return textDocDate;
	}

	/**
	 * @功能 activity启动
	 * @param instance
	 * @param bundle
	 * @param clazz
	 */
	public static void startActivity(Activity instance, Bundle bundle,
			Class<?> clazz) {
		// Builds an explicit intent for clazz, carrying all of bundle's entries as extras, and
		// starts it from the given activity.
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(instance, clazz);
		instance.startActivity(intent);
	}

	/**
	 * @功能 已签发的大样，弹出确认框后撤消签发
	 */
	public static void doUnSignLayout(final Activity instance,
			HttpRequestInterface oHttpRequest, String pageID, final String status,
			final String name) {
		// Nothing is shown unless status equals the signed-layout label checked below. For any
		// other status the method returns without a dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		// The application context is kept for the request and the toasts of the callbacks, so
		// they do not use the dialog's activity after dismissal.
		final Context mContext = instance.getApplicationContext();
		// Final copies let the anonymous listener and thread read the request interface and
		// parameters.
		final HttpRequestInterface httpRequest = oHttpRequest;
		if (status.equals("签发大样")) {
			// Only pageID is placed in the map. doLayoutInfo adds the token to it later on the
			// worker thread.
			final Map<Object, Object> params = new HashMap<Object, Object>();
			params.put("pageID", pageID);
			builder.setTitle("撤消签发");
			builder.setMessage("是否撤消签发?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The request runs on a worker thread with the stored login preferences and
					// auto login enabled; its result is shown back on the UI thread.
					new Thread() {
						public void run() {
							// Login data is read from the "loginMsg" preferences of the
							// application context, not passed in by the caller.
							final boolean unSigned = doUnSignLayout(mContext, httpRequest, mContext
											.getSharedPreferences("loginMsg",
													Context.MODE_PRIVATE), params, true);
							instance.runOnUiThread(new Runnable() {
								public void run() {
									if (unSigned) {
										Toast.makeText(mContext, "撤签成功。", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(mContext, "撤签失败！", Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					}.start();
				}
			});
			// Cancel only closes the dialog; no request is sent.
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	/**
	 * @功能 一次性获取大样的所有信息
	 * @param loginMsg ,登录信息
	 * @param pageID ,大样ID
	 * @return
	 */
	public static Map<String, String> getPageData(Context context,
			HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			String pageID) {
		// Fetches one page's layout fields by pageID, with auto-login allowed. The result is
		// getPageLayout's flat map or its marker entry.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("pageID", pageID);
		return DaYangHelper.getPageLayout(context, oHttpRequest,loginMsg,params,true);
	}
}
