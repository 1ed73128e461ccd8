package com.quavanex.xhbycm.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.NewsContentImages;
import com.quavanex.xhbycm.provider.ClientTemplateHelper;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderHelper {

	private static HttpDownloader downloader = new HttpDownloader();

	public static int downClientTemplateByVersion(Context context, int appId, int siteId, int store, String url, int type) {
		
		SharedPreferences sp = context.getSharedPreferences("readerMsg", context.MODE_PRIVATE);
		String oldName = sp.getString("templateName", "");
		// The template name is everything after the last slash; a URL with no slash gives the
		// whole string, since lastIndexOf returns -1 and the start becomes 0.
		String newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());

		int isDownFlag = -1;
		// 判断服务端是否与本地一致
		if (oldName.equals(newName)) {
			String strDir = "";
			if (type == 0) {
				strDir = "localClientTemplate";
			} else if (type == 1) {
				strDir = "localWeatherTemplate";
			}
			// 获取模板文件夹
			File fileDir = FileUtils.getFile(context, "FounderReader", strDir, store);
			// Same name as last time: download only if the folder is missing or holds no zip,
			// which covers a folder whose archive was lost.
			if (fileDir.exists()) {
				File[] fileList = fileDir.listFiles();
				// listFiles returns null when the path is not a readable directory, so this length
				// read assumes the folder exists and can be listed.
				int fileSize = fileList.length;
				boolean isDown = true;
				// 判断文件夹中是否存在压缩包
				for (int i = 0; i < fileSize; i++) {
					File mFile = fileList[i];

					if (mFile.getName().toLowerCase().endsWith("zip")) {
						isDown = false;
						break;
					}
				}
				// 文件夹中没有压缩包时才去下载
				if (isDown == true) {
					isDownFlag = downClientTemplate(context, url, store, type);
				}
			} else {
				isDownFlag = downClientTemplate(context, url, store, type);
			}
		} else {
			// 下载模板
			isDownFlag = downClientTemplate(context, url, store, type);
		}
		// The stored name is updated only when a download actually ran and returned 0, so a failed
		// or skipped download leaves the old name and the next call compares against it again.
		if (isDownFlag == 0) {
			sp.edit().putString("templateName", newName).commit();
		}
		return isDownFlag;
	}
	/**
	 * 获取客户端模板版本号
	 * @param context
	 * @param appId
	 * @param siteId
	 * @return
	 */
	public static long getClientTemplateVersion(Context context, int appId, int siteId) {
		ClientTemplateHelper oHepler = new ClientTemplateHelper(context);
		oHepler.open();
		long iVersion = oHepler.select(appId, siteId);
		oHepler.close();
		return iVersion;
	}
	/**
	 * 更新本地版本号
	 * @param context
	 * @param appId
	 * @param siteId
	 * @param version
	 */
	public static void upClientTemplateVersion(Context context, int appId, int siteId, long version) {
		ClientTemplateHelper oHepler = new ClientTemplateHelper(context);
		oHepler.open();
		oHepler.updataOrCreate(appId, siteId, version);
		oHepler.close();
	}
	public static int downClientTemplate(Context context, String strUrl, int store, int type) {
		String strDir = "";
		String strFileName = "";
		int iDownFlag = -1;
		// A blank URL skips the download and returns -1 without touching the existing folder.
		if (!StringUtils.isBlank(strUrl)) {
			// A type other than 0 or 1 leaves the folder and file names empty, so the work happens
			// directly under "FounderReader".
			if (type == 0) {
				strDir = "localClientTemplate";
				strFileName = "localContentTemplate.zip";
			} else if (type == 1) {
				strDir = "localWeatherTemplate";
				strFileName = "localWeatherTemplate.zip";
			}
			// 检测文件夹是否存在
			File fileDir = FileUtils.getFile(context, "FounderReader", strDir, store);
			// Any previous template folder, including its extracted files, is deleted before the
			// download, so a failed download leaves no template in this folder.
			if (fileDir.exists()) {
				FileUtils.deleteFiles(fileDir);
				fileDir.delete();
			}
			iDownFlag = downloader.downFile(context, strUrl, "FounderReader" + File.separator + strDir, strFileName, store);
		}
		return iDownFlag;
	}

	/**
	 * 解压模板文件
	 * @param context
	 * @param store
	 * @param type
	 */
	public static int Unzip(Context context, int store, int type, InputStream isFont) {

		String fontName = "FZLTXHK-GBK_YS.ttf";

		int iFlag = -1;

		String strDir = "";
		String strFileName = "";
		// Type 0 is the content template and type 1 the weather template; other values look for a
		// file with an empty name.
		if (type == 0) {
			strDir = "localClientTemplate";
			strFileName = "localContentTemplate.zip";
		} else if (type == 1) {
			strDir = "localWeatherTemplate";
			strFileName = "localWeatherTemplate.zip";
		}
		String fileFolder = "FounderReader" + File.separator + strDir;
		File zipFile = FileUtils.getFile(context, fileFolder, strFileName, store);

		if (zipFile.exists()) {
			try {
				String fileSave = FileUtils.getFile(context, fileFolder, store).getAbsolutePath();
				Log.i("AAA", "AAA----FontfileSave-path:" + fileSave);
				// The font copy below runs even when unzipping reports failure; the return value
				// comes only from upZipFile.
				iFlag = Descompress.upZipFile(zipFile, fileSave);

				String fontPath = fileSave + File.separator + fontName;
				File fontFile = new File(fontPath);
				//本地不存在字体文件，就copy一份到本地
				if (!fontFile.exists() && fontFile.length() <= 0) {
					FileUtils.copyFile(isFont, fontFile);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return iFlag;
	}
	public static int Unzip(Context context, int store, int type) {
		int iFlag = -1;
		String strDir = "";
		String strFileName = "";
		if (type == 0) {
			strDir = "localClientTemplate";
			strFileName = "localContentTemplate.zip";
		} else if (type == 1) {
			strDir = "localWeatherTemplate";
			strFileName = "localWeatherTemplate.zip";
		}
		String fileFolder = "FounderReader" + File.separator + strDir;
		File zipFile = FileUtils.getFile(context, fileFolder, strFileName, store);

		if (zipFile.exists()) {
			try {
				String fileSave = FileUtils.getFile(context, fileFolder, store).getAbsolutePath();
				iFlag = Descompress.upZipFile(zipFile, fileSave);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return iFlag;
	}

	public static ArrayList<String> getClientTemplate(Context context, int store) {
		ArrayList<String> clientTemplateList = new ArrayList<String>();
		AssetManager assets = context.getAssets();
		try {
			String[] files = assets.list("androidClientTemplate");
			for (String file : files) {
				if (file.endsWith(".html")) {
					File f = new File(file);
					// assets中html文件路径前加/android_asset才能加载到
					clientTemplateList.add("/android_asset" + f.getAbsolutePath());
				}
			}
		} catch (IOException e) {
			Log.i("tag", e.getMessage());
		}
		for (String str : clientTemplateList) {
			System.out.println("clientTemplateList:Str:--->" + str);
		}
		return clientTemplateList;
	}

	/**
	 * 初始化将assets目录下模板移动
	 * 
	 * @param context
	 * @param store
	 * @return
	 */
	public static int initNewsTemplate(Context context, int store) {
		// Returns 1 on success, not 0, unlike the download methods; callers must not treat these
		// codes the same way.
		int iDownFlag = 1;
		File fileDir = FileUtils.getFile(context, "FounderReader", "localClientTemplate", store);
		String targetDir = fileDir.getAbsolutePath();
		try {
			FileUtils.copyDirectiory(context, targetDir);
		} catch (IOException e) {
			iDownFlag = -1;
			e.printStackTrace();
		}
		return iDownFlag;
	}

	/**
	 * 初始化将天气默认模板移动
	 * 
	 * @param context
	 * @param store
	 * @return
	 */
	public static int initWeatherTemplate(Context context, int store) {
		int iDownFlag = 1;
		File fileDir = FileUtils.getFile(context, "FounderReader", "localWeatherTemplate", store);
		String targetDir = fileDir.getAbsolutePath();
		try {
			FileUtils.copyWeatherDirectiory(context, targetDir);
		} catch (IOException e) {
			iDownFlag = -1;
			e.printStackTrace();
		}
		return iDownFlag;
	}

	/**
	 * 判断栏目名是否为图片栏目名
	 * 
	 * @param context
	 * @param columnName
	 * @return
	 */
	public static boolean isImageColumn(Context context, String columnName) {
		String imageColumnName = context.getString(R.string.image_grid_columnname);
		// This is a substring test of the column name inside the resource string, so an empty
		// column name always matches.
		if (imageColumnName.indexOf(columnName) != -1) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 下载自定义栏目配置文件
	 * 
	 * @param context
	 * @param url
	 * @param store
	 * @return
	 */
	public static int downLoadCustomColumnConfig(Context context, String url, int store) {
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		// The store argument is ignored; the file always goes to FileUtils.getStorePlace(), which
		// is also where getWebColumnsFile reads it.
		return downloader.downFile(context, url, folderName, fileName, FileUtils.getStorePlace());
	}

	/**
	 * 获取自定义栏目配置文件
	 * 
	 * @param context
	 * @return
	 */
	public static File getWebColumnsFile(Context context) {
		// Returns null when the configuration file is absent.
		File file = null;
		String folderName = "FounderReader" + File.separator + "CustomColumn";
		String fileName = "webColumn.plist";
		boolean isExist = FileUtils.isFileExist(context, folderName, fileName, FileUtils.getStorePlace());
		if (isExist) {
			file = FileUtils.getFile(context, folderName, fileName, FileUtils.getStorePlace());
		}
		return file;
	}
	
	/**
	 * true 允许评论  false 不允许评论
	 * @param context
	 * @return
	 */
	public static boolean isDiscuss(Context context, int attId, int newsId) {
		// Comments are allowed by default; only "discussClosed" equal to 1 turns them off, and a
		// missing key or bad JSON keeps the default.
		boolean result = true;
		String sourceJson = ReaderHelper.getNewsContentJson(attId, newsId, FileUtils.getStorePlace());
		if (sourceJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				int itemp = jsonObject.optInt("discussClosed");
				if (itemp == 1) {// 不允许评论
					result = false;
				}

			} catch (JSONException e) {
				result = true;
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static ArrayList<NewsContentImages> getNewsContentImages(Context mContext, int theParentColumnId, int fileId, int storePlace) {
		// The storePlace parameter is not used; the JSON is read from FileUtils.getStorePlace().
		String sourceJson = ReaderHelper.getNewsContentJson(theParentColumnId, fileId, FileUtils.getStorePlace());
		ArrayList<NewsContentImages> imageList = new ArrayList<NewsContentImages>();

		if (sourceJson != null) {
			JSONArray imagesJsonArray = null;

			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				// If "images" is missing, get throws, the array stays null and the call below
				// receives null.
				imagesJsonArray = (JSONArray) jsonObject.get("images");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			HashMap<String, ArrayList> images = ReaderHelper.getImagesDataByMap(imagesJsonArray);

			// HashMap has no fixed key order, so "the first group" is whichever key the iterator
			// returns first, not the first group in the JSON.
			if (images != null && images.size() > 0) {
				Set<String> teamKeys = images.keySet();
				Iterator<String> iterator = teamKeys.iterator();
				// 只取第一组图片
				if (iterator.hasNext()) {
					String teamName = (String) iterator.next();
					imageList = (ArrayList<NewsContentImages>) images.get(teamName);
				}
			}
		}
		return imageList;
	}

	public static String getImageViewShareUrl(Context mContext, int theParentColumnId, int fileId, int storePlace) {
		String sourceJson = ReaderHelper.getNewsContentJson(theParentColumnId, fileId, FileUtils.getStorePlace());

		String shareUrl = null;

		if (sourceJson != null) {

			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				// getString throws when "shareUrl" is absent; the result is then null.
				shareUrl = jsonObject.getString("shareUrl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return shareUrl;
	}

	/**
	 * 文件点赞及取消点赞
	 * 
	 * @param writtingServer
	 * @param values
	 * @return
	 */
	public static HashMap<String, String> clickPrise(String writtingServer, ArrayList<NameValuePair> values) {
		HashMap<String, String> result = new HashMap<String, String>();
		HttpUtils httpUtils = new HttpUtils();
		// A null parameter list gives a map with success "false" instead of making a request.
		if (values != null) {
			String disServer = writtingServer + "event";
			result = httpUtils.httpPostForm(disServer, values);
			Log.i("AAA", "AAA-----values----" + values);
			Log.i("AAA", "AAA-----disServer----" + disServer);
		} else {
			result.put("success", "false");
		}
		return result;
	}

	/**
	 * 获取文件点赞数
	 * 
	 * @param writtingServer
	 * @param articleId
	 * @return
	 */
	public static int getGreatCount(String writtingServer, int articleId) {
		HttpUtils httpUtils = new HttpUtils();
		int count = 0;
		// The type value 2 selects the count kind on the server for this request.
		String URLStr = writtingServer + "discussCount" + "?id=" + articleId + "&type=" + 2;
		String countStr = httpUtils.doRequestGet2(URLStr);
		if (!StringUtils.isBlank(countStr)) {
			try {
				JSONObject json = new JSONObject(countStr);
				// A missing "count" key or unparseable response leaves the count at 0, so 0 cannot
				// tell "no likes" apart from a failed request.
				if (json.has("count")) {
					count = json.getInt("count");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		System.out.println(countStr);
		return count;
	}

	/**
	 * 评论提交
	 * 
	 * @param writtingServer
	 * @param writtingInfoList
	 * @return
	 */
	public static HashMap<String, String> subWritting(String writtingServer, ArrayList<NameValuePair> writtingInfoList) {
		HashMap<String, String> result = new HashMap<String, String>();
		HttpUtils httpUtils = new HttpUtils();
		if (writtingInfoList != null) {
			String disServer = writtingServer + "commitWriting";
			result = httpUtils.httpPostForm(disServer, writtingInfoList);
		} else {
			result.put("success", "false");
		}
		return result;
	}

	/**
	 * 解析jsonObject内容，获取文件评议和有问必答的images
	 * 
	 * @param
	 * @return
	 */
	public static ArrayList<String> getAppraisalAndAskAnswerImageUrls(String sourceJson) {
		Log.d("ReaderHelper", "parseImageUrls:sourceJson===" + sourceJson);
		ArrayList<String> imageList = new ArrayList<String>();

		// Empty or null input returns an empty list; only a JSON parse error returns null, so
		// callers must handle both.
		if (!"".equals(sourceJson) && sourceJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				if (jsonObject.has("images")) {
					JSONArray images = jsonObject.getJSONArray("images");
					Log.d("ReaderHelper", "parseImageUrls:images===" + images);
					if (images != null && images.length() > 0) {
						int imagesCount = images.length();
						Log.i("ReaderHelper", "parseImageUrls:images.length===" + imagesCount);
						for (int i = 0; i < imagesCount; i++) {
							// Each element must be an object holding an "imagearray" key; if one
							// is missing, get throws and the whole result becomes null.
							JSONArray imageArray = (JSONArray) new JSONObject(images.get(i).toString()).get("imagearray");
							Log.i("ReaderHelper", "parseImageUrls:imageArray===" + imageArray);
							if (imageArray != null && imageArray.length() > 0) {
								int imageSize = imageArray.length();
								for (int j = 0; j < imageSize; j++) {
									imageList.add(new JSONObject(imageArray.get(j).toString()).optString("imageUrl"));
								}
							}
						}
						return imageList;
					} else {
						return imageList;
					}
				} else {
					return imageList;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			return imageList;
		}
		// 解析出错时返回null
		return null;

	}

	/**
	 * 解析jsonObject内容，获取文件评议和有问必答的摘要
	 * 
	 * @param
	 * @return
	 */
	public static String getAppraisalAndAskAnswerAttAbstract(String sourceJson) {
		Log.d("ReaderHelper", "parseImageUrls:sourceJson===" + sourceJson);
		String attAbstract = "";
		// Returns "" for empty input or a missing key, and null only on a JSON parse error.
		if (!"".equals(sourceJson) && sourceJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(sourceJson);
				if (jsonObject.has("attAbstract")) {

					attAbstract = jsonObject.optString("attAbstract");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				attAbstract = null;
			}
		}
		return attAbstract;
	}
	
	/**
	 * 上传用户信息
	 * @param mContext  
	 * @param readApp   
	 * @param token     
	 * @param device    
	 * @param license   
	 * @return
	 */
	public static String uploadUserInfo(Context mContext, ReaderApplication readApp, String token, String device,String license ) {
		String url = readApp.pubServer + "loginfo";

		ArrayList<NameValuePair> dataList = new ArrayList<NameValuePair>();
		dataList.add(new BasicNameValuePair("appID", ReaderApplication.appID));
		dataList.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
		dataList.add(new BasicNameValuePair("device", readApp.deviceId));
		dataList.add(new BasicNameValuePair("token", token));
		dataList.add(new BasicNameValuePair("deviceType", String.valueOf(1)));
		dataList.add(new BasicNameValuePair("license", license));

		HttpUtils httpUtils = new HttpUtils();
		Log.i("AAA", "AAA-uploadUserInfo-00:"+url.toString() );
		Log.i("AAA", "AAA-uploadUserInfo-01:"+dataList.toString() );
		HashMap<String, String> result = httpUtils.httpPostForm(url, dataList);
		Log.i("AAA", "AAA-uploadUserInfo-1:"+result );
		Log.i("AAA", "AAA-uploadUserInfo-2:"+result.get("success") );
		// The result may be null when the response map has no "success" entry.
		return result.get("success");
	}
	
	/**
	 * 获取本地服务端配置文件
	 * @param mContext
	 * @param storePlace
	 * @param readApp
	 * @return boolean 是否获取成功
	 */
	public static boolean setAppNfConfig(Context mContext, int storePlace, ReaderApplication readApp) {
		boolean isSuccess = false;
		HashMap<String, String> map = new HashMap<String, String>();
		final File file = FileUtils.getFile(mContext, "FounderReader", "localInterfaceServer.cfg", storePlace);
		InputStream is = null;
		try {
			// A missing configuration file returns false and leaves every server field unchanged.
			if (file.exists()) {
				is = new FileInputStream(file);
				String strJson = FileUtils.inputStreamToString(is);
				Log.i("ReaderHelper", "setAppNfConfig-strJson===" + strJson);
				if (strJson != null) {
					JSONObject jsonObj = new JSONObject(strJson);
					// Every service address comes from the app resource string, not from the file;
					// the file supplies only the site ID, template, share links and optional URLs.
					readApp.pubServer = mContext.getString(R.string.app_global_address);//变量变动
					
					readApp.columnServer = readApp.pubServer;//栏目内容接口变量 原：columnServer
					Log.i("ReaderHelper", "readApp.columnServer===" + readApp.columnServer);
					
					readApp.commentServer = readApp.pubServer;// 评论接口地址变量
					readApp.disclosureServer = readApp.pubServer;// 问政列表接口地址变量
					readApp.voteServer = readApp.pubServer;// 投票（信息公开、问政）接口地址变量
					readApp.uploadServer = readApp.pubServer;//上传服务器
					readApp.fileServer = readApp.pubServer;// 文件接口地址变量
					readApp.configServer = readApp.pubServer;
					Log.i("ReaderHelper", "readApp.configServer===" + readApp.configServer);
					readApp.eventSubmitServer = readApp.pubServer;// 提交点赞取消点赞
					readApp.weatherServer = mContext.getString(R.string.xhby_weather);// 天气提示
					readApp.originalstyleServer = readApp.pubServer;// 原生态模板
					readApp.newOriginalstyleServer = readApp.pubServer;// 原生态模板
					readApp.registServer = readApp.pubServer;// 注册
					readApp.androidPushServer = readApp.pubServer;// 推送
					Log.i("ReaderHelper", "androidPushServer===" + readApp.androidPushServer);
					readApp.activityServer = readApp.pubServer;// 活动

					ReaderApplication.uploadForArticleServer = readApp.pubServer;// 文章数据上传
					// getInt and the getString calls for "template", "forumShare" and "liveShare"
					// throw when the key is missing; the exception is swallowed, the method
					// returns false, and the fields set before the failing line keep their new
					// values.
					ReaderApplication.siteid = jsonObj.getInt("siteID");
					readApp.siteName = jsonObj.optString("siteName", "示例传媒");
					ReaderApplication.CustomerId = readApp.pubServer;// 自定义栏目
					readApp.contentTemplate = jsonObj.getString("template");// 原生模板地址
					System.out.println("内容模板：" + readApp.contentTemplate);
					readApp.WebColumnRelation = readApp.pubServer;
					readApp.weatherTemplate = readApp.pubServer;// 天气提示模板
					System.out.println("天气模板:" + readApp.weatherTemplate);
					readApp.adConfigServer = readApp.pubServer;// 闪屏
					readApp.webSiteLinks = getListByListString("");
					Log.i("ReaderHelper", "readApp.webSiteLinks===" + readApp.webSiteLinks);
					readApp.weatherForeast = readApp.pubServer;// 天气预报
					readApp.disclosureBackImage = readApp.pubServer;// 问政背景
					readApp.disclosurePhone = readApp.pubServer;// 投诉电话

					ReaderApplication.BBSShareUrl = jsonObj.getString("forumShare");// 论坛分享
					ReaderApplication.liveShareUrl = jsonObj.getString("liveShare");// 直播分享

					readApp.shareAppAddressesUrl = readApp.pubServer
							+ "resources/other/appshare.html";// 分 享地址
					

					readApp.memberCenterServer = jsonObj.optString("memberCenterUrl", "");
					if(StringUtils.isBlank(readApp.memberCenterServer)){
						readApp.memberCenterServer = "http://uc.reader-app.example/";
					}else{
						readApp.memberCenterServer = readApp.memberCenterServer.substring(0, readApp.memberCenterServer.indexOf("/", 10)+1)  ;
					}
										
					readApp.activityUrl = jsonObj.optString("activityUrl", "");// 活动
					readApp.mallUrl = jsonObj.optString("mallUrl", "");// 商城
					readApp.entertainmentUrl = jsonObj.optString("entertainmentUrl", "");// 娱乐
					if(StringUtils.isBlank(readApp.entertainmentUrl)){
						readApp.entertainmentUrl = "http://203.0.113.10:8889/app/#/login";
					}
					readApp.lotteryUrl = jsonObj.optString("lotteryUrl", "");// 本地化彩票
					
					// These fields are set a second time with the same keys and defaults, so the
					// final values match the first assignments.
					readApp.activityUrl = jsonObj.optString("activityUrl", "");// 活动
					readApp.mallUrl = jsonObj.optString("mallUrl", "");// 商城
					readApp.entertainmentUrl = jsonObj.optString("entertainmentUrl", "");// 娱乐
					if(StringUtils.isBlank(readApp.entertainmentUrl)){
						readApp.entertainmentUrl = "http://203.0.113.10:8889/app/#/login";
					}
					readApp.lotteryUrl = jsonObj.optString("lotteryUrl", "");// 本地化彩票
					readApp.siteName = jsonObj.optString("siteName", "示例传媒");
					
					readApp.shareJumpUrl =  jsonObj.optString("shareJumpUrl");
					
					isSuccess = true;
				}// if (strJson != null)
			}// if (file.exists())
		} catch (Exception e) {
			// Any failure, including JSON errors, becomes a false return with no log.
			e.getMessage();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				} // 将此 InputStream 及其所有派生的流和资源关闭
			}
		}
		return isSuccess;



	}


}
