/*
 * Fetches search results and document content from the server whose base address is in the
 * serverIP preference, sending the stored token in each POST through HttpRequestInterface. All
 * three public methods share one retry pattern: when no token is stored, or getErrorInfo reports
 * "result", and isAutoLogin is true, they call DocHelper.autoLoginSaveInfo and, if it succeeds,
 * run once more with isAutoLogin false, so retries stop after one level. getSearchDocs also splits
 * the returned docs text into JSON objects and flattens each one into a string map with getDocMap.
 */
package com.galvovex.mobile.common;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索辅助类
 *
 */
public class SearchHelper {
	/**
	 * 返回搜索结果列表和总条数
	 * @param loginMsg
	 * @param keyWord
	 * @param pageIndex
	 * @param recordCount
	 * @param isAutoLogin
	 * @return
	 */
	public static Map<String, Object> getSearchDocs(SharedPreferences loginMsg,	String keyWord, int pageIndex, int recordCount, boolean isAutoLogin) {
		Map<String, Object> retMap = new HashMap<String, Object>();
		String error = "";
		HttpRequestInterface oHttpRequest = new HttpRequestInterface();
		String rows = "0";
		List<JSONObject> jsonObjList = null;
		String requestURL = loginMsg.getString("serverIP", "")
				+ "/Service/v1/Search.mvc/Search?format=json";
		Map<Object, Object> paramsMap = new HashMap<Object, Object>();
		String token = loginMsg.getString("token", "");
		// Without a stored token the returned map stays empty, with no rows or docs keys; with a
		// token, a failed request still gives rows "0" and an empty docs list.
		if (loginMsg.contains("token")) {
			paramsMap.put("token", token);
			paramsMap.put("keyword", keyWord);
			paramsMap.put("begin", pageIndex);
			paramsMap.put("count", recordCount);
			jsonObjList = new ArrayList<JSONObject>();
			Map<Object, Object> returnObj = oHttpRequest.doRequestPost(requestURL, paramsMap);
			if (returnObj != null && returnObj.containsKey("rows") && returnObj.containsKey("docs")) {
				rows = returnObj.get("rows").toString();
				String jsonDatas = returnObj.get("docs").toString();
				// 去掉[ ]
				jsonDatas = jsonDatas.substring(1, jsonDatas.length() - 1);
				// 分割成条目
				JSONObject tempObj = null;
				// The docs text is split by hand rather than parsed as an array: the outer
				// brackets are dropped, the text is cut at each "}," and the brace lost in the cut
				// is added back to every piece but the last. For example [{"a":1},{"a":2}] gives
				// pieces {"a":1 and {"a":2}, which become two objects.
				String[] docArray = StringUtils.split(jsonDatas, "},");
				if (docArray != null) {
					for (int i = 0; i < docArray.length; i++) {
						// A piece that fails to parse is logged and skipped, so docs can hold
						// fewer entries than the reply.
						try {
							if (i != docArray.length - 1) {
								tempObj = new JSONObject(new StringBuilder(String.valueOf(docArray[i])).append("}").toString());
							} else {
								tempObj = new JSONObject(docArray[i]);
							}
							jsonObjList.add(tempObj);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				error = oHttpRequest.getErrorInfo(returnObj);
			}

			List<Map<String, String>> docList = new ArrayList<Map<String, String>>();
			for (int i = 0; i < jsonObjList.size(); i++) {
				Map<String, String> doc = getDocMap(jsonObjList.get(i));
				docList.add(doc);
			}
			retMap.put("rows", rows);
			retMap.put("docs", docList);
		} else {
			error = "result";
		}
		// 需要时自动登录后重新请求一次
		if (error.equals("result") && isAutoLogin) {
			// A successful auto-login replaces the result with that of a second call made with
			// isAutoLogin false; if the login fails, the first result is returned unchanged.
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				retMap = getSearchDocs(loginMsg, keyWord, pageIndex, recordCount, false);
			}
		}
		return retMap;
	}


	/**
	 * 根据主题JSON对象获取Map对象
	 * @param jsonObj 主题JSON对象
	 *
	 * @return
	 */
	private static Map<String, String> getDocMap(JSONObject jsonObj) {
		Map<String, String> docMap = new HashMap<String, String>();
		Iterator<?> it = jsonObj.keys();
		Object keyObj = null;
		String theValue = "";
		// Each value is stored in its string form from getString, so numbers and nested objects
		// become text; a key whose value getString cannot read is logged and left out.
		while (it.hasNext()) {
			keyObj = it.next();
			theValue = "";
			try {
				theValue = jsonObj.getString(keyObj.toString());
				docMap.put(keyObj.toString(), theValue);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return docMap;
	}

	/**
	 * 获取文本稿内容
	 * @param loginMsg
	 * @param docID
	 * @param isAutoLogin
	 * @return
	 */
	public static Map<String, String> getDocContent(SharedPreferences loginMsg, String docID, boolean isAutoLogin) {
		Map<String, String> retMap = new HashMap<String, String>();
		String error = "";
		HttpRequestInterface oHttpRequest = new HttpRequestInterface();
		String requestURL = loginMsg.getString("serverIP", "")
				+ "/Service/v1/Article.mvc/GetDocTextContent?format=json";
		Map<Object, Object> paramsMap = new HashMap<Object, Object>();
		String token = loginMsg.getString("token", "");
		if (loginMsg.contains("token")) {
			paramsMap.put("token", token);
			paramsMap.put("docID", docID);
			Map<Object, Object> returnObj = oHttpRequest.doRequestPost(requestURL, paramsMap);
			// Only sysTopic is tested before wordCount, author and content are copied along with
			// it; without a token or on a failed request the map is returned empty.
			if (returnObj != null && returnObj.containsKey("sysTopic")) {
				retMap.put("wordCount", returnObj.get("wordCount").toString());
				retMap.put("sysTopic", returnObj.get("sysTopic").toString());
				retMap.put("author", returnObj.get("author").toString());
				retMap.put("content", returnObj.get("content").toString());
			} else {
				error = oHttpRequest.getErrorInfo(returnObj);
			}
		} else {
			error = "result";
		}
		// 需要时自动登录后重新请求一次
		if (error.equals("result") && isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				retMap = getDocContent(loginMsg, docID, false);
			}
		}
		return retMap;
	}
	
	/**
	 * 获取二进制稿内容
	 * @param loginMsg
	 * @param docID
	 * @param isAutoLogin
	 * @return
	 */
	public static String getDocBinary(SharedPreferences loginMsg, String docID,
			boolean isAutoLogin) {
		String retString = "";
		String error = "";
		HttpRequestInterface oHttpRequest = new HttpRequestInterface();
		String requestURL = loginMsg.getString("serverIP", "")
				+ "/Service/v1/Article.mvc/GetDocBinaryContent?format=json";
		Map<Object, Object> paramsMap = new HashMap<Object, Object>();
		String token = loginMsg.getString("token", "");
		if (loginMsg.contains("token")) {
			paramsMap.put("token", token);
			paramsMap.put("docID", docID);
			Map<Object, Object> returnObj = oHttpRequest.doRequestPost(
					requestURL, paramsMap);
			// Without a token or on a failed request the result stays an empty string, the same as
			// an empty content value.
			if (returnObj != null && returnObj.containsKey("content")) {
				retString = returnObj.get("content").toString();
			} else {
				error = oHttpRequest.getErrorInfo(returnObj);
			}
		} else {
			error = "result";
		}
		// 需要时自动登录后重新请求一次
		if (error.equals("result") && isAutoLogin) {
			if (DocHelper.autoLoginSaveInfo(loginMsg)) {
				retString = getDocBinary(loginMsg, docID, false);
			}
		}

		return retString;
	}
}
