package com.quavanex.xhbycm.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.MyForum;
import com.quavanex.xhbycm.bean.TopicBean;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderHelper {
	/**
	 * 通过HTTP获取文件,并将其缓存至本地
	 */
	private static HttpDownloader downloader = new HttpDownloader();
	
	/**
	 * 从文件获取url信息并配置应用
	 * @param context
	 * @param storePlace
	 * @param readApp
	 */
	public static void setAppConfig(Context context,int storePlace,ReaderApplication readApp) {
			HashMap<String,String> map = new HashMap<String, String>();
			File file = FileUtils.getFile(context,"FounderReader","localInterfaceServer.cfg",storePlace);
			InputStream is = null;
			try {
				if (file.exists()) {
					is = new FileInputStream(file);
					String strJson = FileUtils.inputStreamToString(is);
					Log.i("ReaderHelper", "setAppConfig-strJson==="+strJson);
					if(strJson != null){
						JSONObject jsonObj = new JSONObject(strJson);
						// pubServer always comes from the app resource, not from the config file,
						// so it is set even when the file has no cmsServer key.
						readApp.pubServer = context.getString(R.string.app_global_address);
						readApp.columnServer = jsonObj.getString("cmsServer");
						readApp.commentServer = jsonObj.getString("commentServer");
						readApp.disclosureServer = jsonObj.getString("disclosureServer");
						readApp.voteServer = jsonObj.getString("voteServer");
						readApp.uploadServer = jsonObj.getString("uploadServer");
						readApp.fileServer = jsonObj.getString("fileServer");
						readApp.configServer = jsonObj.getString("appConfigServer");
						Log.i("ReaderHelper", "readApp.configServer==="+readApp.configServer);
						readApp.weatherServer = jsonObj.getString("weatherServer");
						readApp.originalstyleServer = jsonObj.getString("originalstyleServer");
						readApp.newOriginalstyleServer = jsonObj.getString("newOriginalstyleServer");
						// Every field is read with getString/getInt, so one missing key throws and
						// the catch below ends the method there: fields already assigned keep the
						// new values, the rest keep their old ones.
						readApp.registServer = jsonObj.getString("registServer");
						readApp.androidPushServer = jsonObj.getString("androidPushServer");
						Log.i("ReaderHelper", "androidPushServer==="+readApp.androidPushServer);
						readApp.activityServer = jsonObj.getString("activityServer");
						ReaderApplication.uploadForArticleServer = jsonObj.getString("uploadForArticleServer");
						// siteid, uploadForArticleServer and CustomerId are static on
						// ReaderApplication, while the other values go to the passed readApp
						// instance.
						ReaderApplication.siteid = jsonObj.getInt("siteId");//站点ID
						readApp.siteName = jsonObj.getString("siteName");//站点名
						ReaderApplication.CustomerId = jsonObj.getString("customerId");//引入客户编号
						readApp.contentTemplate = jsonObj.getString("contentTemplate");//引入内容模板
						System.out.println("内容模板："+readApp.contentTemplate);
						readApp.WebColumnRelation = jsonObj.getString("WebColumnRelation");//网栏关系表地址
						readApp.weatherTemplate = jsonObj.getString("weatherTemplate");//天气模板地址
						System.out.println("天气模板:"+readApp.weatherTemplate);
						readApp.adConfigServer = jsonObj.getString("advertServerAddress");
						readApp.webSiteLinks = getListByListString(jsonObj.getString("websiteLinks"));//网栏关联列表
						Log.i("ReaderHelper", "readApp.webSiteLinks==="+readApp.webSiteLinks);
						readApp.weatherForeast = jsonObj.getString("weatherURL");
						readApp.disclosureBackImage = jsonObj.getString("NewsClueBackImage");
						readApp.disclosurePhone = jsonObj.getString("NewsCluePhone");
					}
				}
			} catch (Exception e) {
				// Exceptions are dropped without logging, so a missing key or malformed config
				// gives no trace; callers only see fields left unchanged.
				e.getMessage();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
	}
	/**
	 * 读取本地缓存的我的评论信息
	 * @param context
	 * @param userId
	 * @param storePlace
	 * @return
	 */
	public static HashMap<String, Object> getmemberCenterMyAppraisalMap(
			Context context, String userId, int storePlace) {
		// On a missing file, null content or bad JSON the map comes back empty, so callers must
		// treat missing keys as "no cached data" rather than expect success=false.
		HashMap<String, Object> map = new HashMap<String, Object>();
		File file;
		String strColumnArticals = null;
		String folderName = "FounderReader"+File.separator+"MyAppraisalData";
		String fileName = userId + "_myAppraisal.txt";
		file = FileUtils.getFile(context, folderName, fileName, storePlace);
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					JSONObject jsonObj = new JSONObject(strColumnArticals);
					map.put("errorInfo", jsonObj.optString("errorInfo"));
					map.put("success", jsonObj.optBoolean("success", false));
					map.put("hasMore", jsonObj.optBoolean("hasMore", false));
					// opt returns the raw JSON value (an array, object or null), not a parsed
					// list; callers must cast it themselves.
					map.put("articles", jsonObj.opt("articles"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		
		}
		return map;
	}
	
	/**
	 * 从字符串解析我的评论信息
	 * @param context
	 * @param data
	 * @return
	 */
	public static HashMap<String, Object> getmemberCenterMyAppraisalMapFromString(
			Context context, String data) {
		// Same key layout as the file-based reader above, so both results can be handled by one
		// code path; a null data gives an empty map.
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The stream is never assigned here, so the finally block has nothing to close.
		InputStream is = null;
		try {
			String strColumnArticals = data;
			if (strColumnArticals != null) {
				JSONObject jsonObj = new JSONObject(strColumnArticals);
				map.put("errorInfo", jsonObj.optString("errorInfo"));
				map.put("success", jsonObj.optBoolean("success", false));
				map.put("hasMore", jsonObj.optBoolean("hasMore", false));
				map.put("articles", jsonObj.opt("articles"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		
		}
		return map;
	}

	/**
	 * 生成“专栏”列表文件并存储
	 * @param context
	 * @return
	 */
	public static int topicDocGenerate(Activity context) {
		String fileName = "topic";
		String folderName = "FounderReader";
		String columnsUrl = ReaderApplication.getInstace().pubServer+"topic";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnsUrl).append("?count=100");
		
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}
	/**
	 * Every page is saved to the same "myTopic" file, so fetching start=20 replaces page one;
	 * getMyTopicList sees only the last page fetched.
	 */
	public static int getMyTopicDocGenerate(Activity context, String userId, int start) {
		String fileName = "myTopic";
		String folderName = "FounderReader";
		String columnsUrl = ReaderApplication.getInstace().pubServer+"myTopic";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnsUrl).append("?id="+userId).append("&start="+start).append("&count=20");
		Log.i("AAA", "AAA---getmytopic:"+urlSB.toString());
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}

	public static List<TopicBean> getTopicList(Activity context){
		List<TopicBean> listResult = new ArrayList<TopicBean>();
		File file;
		String fileName = "topic";
		String strColumnArticals = null;
		String folderName = "FounderReader";
		file = FileUtils.getFile(context,folderName,fileName,FileUtils.getStorePlace());
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				Log.i("AAA","AAA->strColumnArticals:"+strColumnArticals);
				// The cached body must be a JSON object holding a "list" array; anything else
				// throws and an empty list is returned.
				JSONObject obj = new JSONObject(strColumnArticals);
				JSONArray arrat = obj.getJSONArray("list");
				listResult = JSON.parseArray(arrat.toString(),TopicBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return listResult;
	}

	public static List<TopicBean> getMyTopicList(Activity context){

		List<TopicBean> listResult = new ArrayList<TopicBean>();
		File file;
		String fileName = "myTopic";
		String strColumnArticals = null;
		String folderName = "FounderReader";
		file = FileUtils.getFile(context,folderName,fileName,FileUtils.getStorePlace());
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				Log.i("AAA","AAA->strColumnArticals:"+strColumnArticals);
				JSONObject obj = new JSONObject(strColumnArticals);
				JSONArray arrat = obj.getJSONArray("list");
				listResult = JSON.parseArray(arrat.toString(),TopicBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return listResult;
	}

	/**
	 * The form list must not be null; an empty list skips the POST and returns false.
	 */
	public static boolean subTopic(String serverURL,ArrayList<NameValuePair> baoliaoInfoMap){
		Map<String, String> result = new HashMap<>();
		boolean isResult = false;
		if (!baoliaoInfoMap.isEmpty()) {
			HttpUtils http = new HttpUtils();
			String disServer = serverURL+"topicSub";
			result = http.httpPostForm(disServer,baoliaoInfoMap);
		}
		// The result counts as success only when the response map holds a "success" entry equal to
		// the exact string "true".
		if(result.size()>0 && result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult = true;
		}
		return isResult;
	}

	/**
	 * 根据Interface地址下载对应信息
	 * @param context
	 * @param pubServer
	 * @param columnId
	 * @param lastfileid
	 * @param pageNum
	 * @param methodStr
	 * @return
	 */
	public static int getBBSDocList(Context context,String pubServer, int columnId,int lastfileid,int pageNum,String methodStr) {
		// methodStr is appended directly to pubServer, so pubServer must end with the path
		// separator the endpoint expects.
		String columnFileUrl = pubServer+methodStr;
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?id=").append(columnId).append("&start=").append(lastfileid)
					.append("&count=").append(pageNum).append("&index=").append(1);
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		
		// The cache name comes from the same parameters readBBSDocList uses, so a read must pass
		// the same methodStr, columnId, lastfileid and pageNum as the download to find the file.
		String fileName = getColumnName(methodStr,columnId,lastfileid,pageNum);
		// Files are grouped per column, e.g. column 12 goes under FounderReader/12.
		String folderName = "FounderReader" + File.separator + columnId;
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}

	/**
	 * 读取存储在本地的论坛列表
	 * @param context
	 * @param columnId
	 * @param lastfileid
	 * @param pageNum
	 * @param storePlace
	 * @param methodStr
	 * @return
	 */
	public static HashMap<String, Object> readBBSDocList(Context context,
			int columnId, int lastfileid, int pageNum,int storePlace,String methodStr) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		File file;
		String fileName = getColumnName(methodStr,columnId,lastfileid,pageNum);
		String strColumnArticals = null;
		String folderName = "FounderReader" + File.separator + columnId;
		file = FileUtils.getFile(context,folderName,fileName,storePlace);
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strColumnArticals = FileUtils.inputStreamToString(is);
				if (strColumnArticals != null) {
					// The content is passed on unparsed as the "articles" string, with version
					// fixed at "0".
					map.put("version","0");map.put("articles", strColumnArticals);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		
		}
		return map;
	}

	/**
	 * 根据Interface地址下载对应信息
	 * @param context
	 * @param pubServer
	 * @param userId
	 * @param start
	 * @param count
	 * @return
	 */
	public static int getMyForumDocList(Context context,String pubServer, int userId,int start,int count) {
		String columnFileUrl = pubServer+"myForum";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?id=").append(userId).append("&start=").append(start)
					.append("&count=").append(count);
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		
		// The user id is put in the columnId slot, so files land under FounderReader/<userId> and
		// must be read back with the same start and count.
		String fileName = getColumnName("myForum",userId,start,count);
		String folderName = "FounderReader" + File.separator + userId;
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}
	/**
	 * 读取存储在本地的论坛列表
	 * @param context
	 * @param UserId
	 * @param start
	 * @param count
	 * @param storePlace
	 * @return
	 */
	public static ArrayList<MyForum> readMyForumDocList(Context context,
			int UserId, int start, int count,int storePlace) {
		ArrayList<MyForum> myForums = new ArrayList<MyForum>();
		File file;
		String fileName = getColumnName("myForum",UserId,start,count);
		String strMyForumArticals = null;
		String folderName = "FounderReader" + File.separator + UserId;
		file = FileUtils.getFile(context,folderName,fileName,storePlace);
		InputStream is = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				strMyForumArticals = FileUtils.inputStreamToString(is);
				// The body must be an object with a "list" array; each element is cast to
				// JSONObject, and a non-object element aborts the loop and keeps only the entries
				// added before it.
				JSONArray array=new JSONObject(strMyForumArticals).getJSONArray("list");
				if(array!=null&&array.length()>0){
					for(int i=0;i<array.length();i++){
						MyForum forum=new MyForum((JSONObject)array.get(i));
						myForums.add(forum);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return myForums;
	}
	
	
	/**
	 * 获取论坛行业列表
	 * @param context
	 * @param pubServer
	 * @param siteId
	 * @param storePlace
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getBBSCategory(
			Context context, String pubServer,int siteId,int storePlace) {
		String columnFileUrl = pubServer+"getCats";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnFileUrl).append("?code=").append("DISCUSSTYPE");
		String fileName = "getCats";
		String folderName = "FounderReader" + File.separator + siteId;
		// The download result is ignored; when it fails, an earlier cached copy, if any, is still
		// parsed, so the list may be stale rather than empty.
		downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
		
		File file;
		// The download uses FileUtils.getStorePlace() but the read uses the storePlace argument;
		// both must point to the same place or the new file is not found.
		file = FileUtils.getFile(context,folderName,fileName,storePlace);
		String jsonStr = null;
		InputStream is = null;
		ArrayList<HashMap<String, String>> categoryList = new ArrayList<HashMap<String, String>>();
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				jsonStr = FileUtils.inputStreamToString(is);
				// The cached body must be a top-level JSON array of flat string maps; a parse
				// error returns an empty list.
				categoryList = com.alibaba.fastjson.JSONArray.parseObject(jsonStr,
						new TypeReference<ArrayList<HashMap<String, String>>>() {
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return categoryList;
	}

	public static int readColumnInfoYX5(Context context, String pubServer,
			int siteid, int columnId) {
		String columnInfoUrl = pubServer+"getColumn";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(columnInfoUrl).append("?siteId=").append(siteid).append("&columnId=").append(columnId);
		Log.i("ReaderHelper", "获取栏目稿件urlSB==="+urlSB);
		// Cached per column only, without siteid in the name, so the same columnId on two sites
		// shares one file.
		String fileName = "getColumn_" + columnId;
		String folderName = "FounderReader" + File.separator +"_columnInfo";
		return downloader.downFile(context,urlSB.toString(), folderName,fileName,FileUtils.getStorePlace());
	}
	
}
