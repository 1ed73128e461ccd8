/*
 * Loads splash-page settings from a cached JSON config file, turns them into a SplashPage,
 * downloads that page's image into the splash folder and reads it back as bytes, a Bitmap or a
 * path. parseSplashPage and getSplashPages both go through getSplashConfig, then getFromLocal,
 * then parseResultMap, and differ only in the folder read. In isFileExist and getFilePath, store
 * place 1 means the app's internal files directory and 2 means external storage; FileUtils
 * resolves locations elsewhere. JSON-shape checks, Android version checks and recursive file
 * listing are also provided here.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.bean.SplashPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashUtils {
	private static final String TAG = "SplashUtils";
	private static final int SCREEN = 1280 * 120;
	private static final String SPLASH_CONFIG_FOLDER = "splash";
	private static final String SPLASH_CONFIG_FILE = "splash.cfg";
	/**
	 * One shared downloader, used by downSplashFiles.
	 */
	private static HttpDownloader downloader = new HttpDownloader();

	/**
	 * @param mContext
	 * @param storePlace
	 * @param serverUrl
	 * @return
	 */
	public static SplashPage parseSplashPage(Context mContext, int storePlace,
			String serverUrl) {
		// Reads localInterfaceServer.cfg from FounderReader/splash; a missing or unparsable config
		// gives a null page.
		String fileFolder = "FounderReader" + File.separator
				+ SPLASH_CONFIG_FOLDER;
		HashMap<String, Object> resultMap = getSplashConfig(mContext,
				storePlace, fileFolder);
		Log.i(TAG, "resultMap:--->" + resultMap);
		SplashPage splashPages = null == resultMap ? null : parseResultMap(mContext, resultMap);
		Log.i(TAG, "splashPages:--->" + splashPages);
		return splashPages;

	}

	/**
	 * 从本地读取配置
	 * 
	 * @param mContext
	 * @param storePlace
	 * @param fileFolder
	 * @return
	 */
	private static HashMap<String, Object> getSplashConfig(Context mContext,
			int storePlace, String fileFolder) {
		// The file name is fixed and only the folder comes from the caller, which is how the two
		// entry points read different copies.
		HashMap<String, Object> resultMap = null;
		resultMap = SplashUtils.getFromLocal(mContext, fileFolder,
				"localInterfaceServer.cfg", storePlace);
		Log.i(TAG, "resultMap: getFromLocal--->" + resultMap);

		return resultMap;
	}

	/**
	 * 
	 * @param mContext
	 * @param resultMap
	 * @return
	 */
	private static SplashPage parseResultMap(Context mContext,
			HashMap<String, Object> resultMap) {
		String fileUrl = null;
		SplashPage splashPages = new SplashPage();
		// Values are cast straight from the JSON map, so pageType and pageTime must be stored as
		// JSON integers and pageUrl as a string.
		splashPages.setPageType((Integer) resultMap.get("pageType"));
		splashPages.setResidenceTime((Integer) resultMap.get("pageTime"));
		splashPages.setWebLinkURL((String) resultMap.get("pageUrl"));
		if (resultMap.containsKey("article")) {
			Log.i(TAG,
					"SplashUtils-parseResultMap-" + resultMap.get("article"));
			splashPages.setAdArticalInfo(resultMap.get("article").toString());
		}
		// 依次取大图、中图、小图地址
		if (resultMap.containsKey("picUrlBig")) {
			fileUrl = (String) resultMap.get("picUrlBig");
		}
		if (StringUtils.isBlank(fileUrl)
				&& resultMap.containsKey("picUrlMiddle")) {
			fileUrl = (String) resultMap.get("picUrlMiddle");
		}
		// Example: picUrlBig "" and picUrlMiddle "m.jpg" give "m.jpg", and the small-image key is
		// then not read.
		if (StringUtils.isBlank(fileUrl) && resultMap.containsKey("picSmall")) {
			fileUrl = (String) resultMap.get("picSmall");
		}

		splashPages.setFileUrl(fileUrl);
		splashPages.setFileName((String) resultMap.get("picName"));
		return splashPages;
	}

	/**
	 * 
	 * @param interfaceJSON
	 * @param arr
	 * @return
	 */
	private static boolean checkJSON(JSONObject interfaceJSON, String[] arr) {
		// True only when every name in arr is a key of interfaceJSON.
		boolean isCorrect = true;
		if (null == interfaceJSON || null == arr || arr.length <= 0) {
			isCorrect = false;
		}
		for (int i = 0; i < arr.length; i++) {
			if (!interfaceJSON.has(arr[i])) {
				isCorrect = false;
			}
		}
		return isCorrect;
	}

	private static void sortByOrder(ArrayList<SplashPage> splashPageArr) {
		if (null == splashPageArr || splashPageArr.size() <= 0) {
			return;
		}
		Collections.sort(splashPageArr, new Comparator<SplashPage>() {

			@Override
			public int compare(SplashPage lhs, SplashPage rhs) {
				// Arguments are swapped, so the list ends up in descending order of SplashPage's
				// natural ordering.
				return rhs.compareTo(lhs);
			}
		});
	}

	/**
	 * 读取本地文件内容
	 * 
	 * @param mContext
	 * @param path
	 * @param fileName
	 * @param storePlace
	 * @return
	 */
	public static HashMap<String, Object> getFromLocal(Context mContext,
			String path, String fileName, int storePlace) {
		HashMap<String, Object> resultMap = null;
		String resultStr = null;
		// Returns null when the file is missing, when its text is not wrapped in braces or
		// brackets, or when opening or parsing fails. Text wrapped in square brackets passes
		// testJson, but JSONObject rejects it, so the result is still null.
		if (FileUtils.isFileExist(mContext, path, fileName, storePlace)) {
			// 存在，取出本地数据
			File appConfigfile = FileUtils.getFile(mContext, path, fileName,
					storePlace);

			try {
				Log.i(TAG,
						"SplashUtils-appConfigfile---->"
								+ appConfigfile.length());
				resultStr = FileUtils.fileInputStreamToString(new FileInputStream(appConfigfile));
				Log.i(TAG, "SplashUtils-getFromLocal---->" + resultStr);
				if (testJson(resultStr)) {
					JSONObject mInterfaceJSON = new JSONObject(resultStr);
					if (null != mInterfaceJSON) {
						resultMap = new HashMap<String, Object>();
						for (Iterator<?> iter = mInterfaceJSON.keys(); iter
								.hasNext();) {
							String key = iter.next().toString();
							// Only top-level keys are copied; values keep their org.json types,
							// which parseResultMap then casts.
							resultMap.put(key, mInterfaceJSON.get(key));
						}
					}
				}
			} catch (FileNotFoundException e) {
				Log.i(TAG, "getFromLocal---->" + e.toString());
			} catch (JSONException e) {
				Log.i(TAG, "getFromLocal---->" + e.toString());
			}
		}

		return resultMap;
	}

	/**
	 * 保存结果到本地
	 * 
	 * @param mContext
	 * @param path
	 * @param fileName
	 * @param resultStr
	 * @param storePlace
	 */
	public static void setToLocal(Context mContext, String path,
			String fileName, String resultStr, int storePlace) {
		// The text is encoded with the platform default charset.
		FileUtils.writeFile(mContext, path, fileName, resultStr.getBytes(),
				storePlace);

	}

	/**
	 * 通过doRequestGet获取服务端数据
	 * 
	 * @param serverUrl
	 * @return
	 */
	public static HashMap<String, Object> getFromNet(String serverUrl) {
		// A blank URL returns null without making a request.
		return StringUtils.isBlank(serverUrl)?null:JSONUtils
				.doRequestGet(serverUrl);
	}

	/**
	 * 
	 * @param mContext
	 * @param storePlace
	 * @param splashPage
	 */
	public static void downSplashFiles(Context mContext, int storePlace,
			SplashPage splashPage) {
		String fileFolder = "FounderReader" + File.separator
				+ SPLASH_CONFIG_FOLDER;
		// Nothing is downloaded without a non-blank file URL. The file is saved under the page's
		// file name in the splash folder, where getFileByteArray, getFilePicBitmap and getFilePath
		// look for it.
		if (null != splashPage && !StringUtils.isBlank(splashPage.getFileUrl())) {
			String fileUrl = splashPage.getFileUrl();
			String fileName = splashPage.getFileName();
			downloader.downFiles(mContext, fileUrl, fileFolder, fileName,
					storePlace);

		}

	}

	/**
	 * 是否存在对应文件
	 * 
	 * @param mContext
	 * @param fileName
	 * @param storePlace
	 * @return
	 */
	public static boolean isFileExist(Context mContext, String fileName,
			int storePlace) {
		boolean flag = false;
		// Builds the path itself instead of through FileUtils: store place 1 uses the internal
		// files directory and any other value uses external storage.
		String SDPATH = File.separator + "FounderReader"
				+ File.separator + SPLASH_CONFIG_FOLDER;
		File file;
		if (1 == storePlace) {
			String sRootPath = mContext.getFilesDir() + SDPATH;
			file = new File(sRootPath, fileName);
		} else {
			String sRootPath = Environment.getExternalStorageDirectory()
					+ SDPATH;
			file = new File(sRootPath, fileName);

		}
		if(file.exists()){
			flag = true;
		}
		return flag;
	}

	public static byte[] getFileByteArray(Context mContext, String fileName,
			int storePlace) {
		// Returns null when the file is missing or reading fails; the stream is closed in finally
		// on every path.
		byte[] fileBytes = null;
		// 1、先从本地文件中读取数据
		String fileFolder = "FounderReader" + File.separator
				+ SPLASH_CONFIG_FOLDER;
		boolean isFileExist = FileUtils.isFileExist(mContext, fileFolder,
				fileName, storePlace);
		Log.i(TAG, "isFileExist:--->" + isFileExist);

		if (isFileExist) {

			// 读取本地文件
			File file = FileUtils.getFile(mContext, fileFolder, fileName,
					storePlace);

			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				fileBytes = FileUtils.toBytes(inputStream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					inputStream = null;
				}

			}
		}
		return fileBytes;
	}

	/**
	 * 读取图片
	 * 
	 * @param mContext
	 * @param fileName
	 * @param storePlace
	 * @return
	 */
	public static Bitmap getFilePicBitmap(Context mContext, String fileName,
			int storePlace) {
		Bitmap fileBitmap = null;
		// 1、先从本地文件中读取数据
		String fileFolder = "FounderReader" + File.separator
				+ SPLASH_CONFIG_FOLDER;
		boolean isFileExist = FileUtils.isFileExist(mContext, fileFolder,
				fileName, storePlace);
		Log.i(TAG, "isFileExist:--->" + isFileExist);

		if (isFileExist) {

			// 读取本地文件
			File file = FileUtils.getFile(mContext, fileFolder, fileName,
					storePlace);

			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				// BitmapFactory returns null when the bytes are not a decodable image, so callers
				// must handle a null Bitmap.
				fileBitmap = BitmapFactory.decodeStream(inputStream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					inputStream = null;
				}

			}
		}
		return fileBitmap;
	}

	/**
	 * 
	 * @param mContext
	 * @param fileName
	 * @param storePlace
	 * @return
	 */
	public static String getFilePath(Context mContext, String fileName,
			int storePlace) {
		String fileFolder = "FounderReader" + File.separator
				+ SPLASH_CONFIG_FOLDER;
		boolean isFileExist = FileUtils.isFileExist(mContext, fileFolder,
				fileName, storePlace);
		Log.i(TAG, "isFileExist:--->" + isFileExist);
		// The path is built whether or not the file exists; existence is only logged.
		String path = null;

		switch (storePlace) {
		case 1:
			path = mContext.getFilesDir() + File.separator + fileFolder;
			break;
		case 2:
			path = Environment.getExternalStorageDirectory() + File.separator
					+ fileFolder;
			break;
		}
		path = path + File.separator + fileName;

		return path;
	}

	/**
	 * 列出目录下的所有文件.
	 * 
	 * @param file
	 *            目录
	 */
	public static ArrayList<String> listFilesPath(File file) {
		// Recursive depth-first walk that collects regular files only; directories themselves are
		// never added.
		ArrayList<String> filePathArr = new ArrayList<String>();
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				filePathArr.addAll(listFilesPath(files[i]));
			}
		}
		if (file.isFile()) {
			String filePath = file.getParent() + File.separator
					+ file.getName();
			filePathArr.add(filePath);
		}
		return filePathArr;
	}

	/**
	 * 测试方法
	 * 
	 * @return
	 */
	public static HashMap<String, Object> testData() {
		// Fixed sample map holding appId and a startPages string written in single-quoted JSON
		// style.
		HashMap<String, Object> resultMap = new HashMap<String, Object>();

		resultMap.put("appId", 1100);
		String startPages = "[{'pageId':72,'pageName':'ff','pageType':1,'residenceTime':'20','displayOrder':1,'files':{'fileSDUrlVertical':'http://172.19.32.8/2012/M00/00/2D/rBMgCFFvupUIAAAAAACxSAKfs6cAAAADgP8WWAAALFg183.gif'}}, {'pageId':71,'pageName':'ee','pageType':3,'residenceTime':'5','displayOrder':0,'files':{'fileSDUrlVertical':'http://images.example/upload/logo/user/sample-logo.png'}},{'pageId':73,'pageName':'gg','pageType':2,'residenceTime':'10','displayOrder':2,'files':{'fileSDUrlVertical':'http://172.19.32.13:8081/data/attachement/mp4/site743/20130412/1365743387425_9047_NEM0_20130412_C0242616_A1449.mp4'}}]";
		resultMap.put("startPages", startPages);

		return resultMap;
	}

	/**
	 * @param mContext
	 * @param storePlace
	 * @return
	 */
	public static SplashPage getSplashPages(Context mContext, int storePlace) {
		// Same flow as parseSplashPage, but reads the config from the FounderReader folder instead
		// of its splash subfolder.
		String fileFolder = "FounderReader";
		HashMap<String, Object> resultMap = getSplashConfig(mContext,
				storePlace, fileFolder);
		Log.i(TAG, "resultMap:--->" + resultMap);
		SplashPage splashPages = null;
		if (null != resultMap) {
			splashPages = parseResultMap(mContext, resultMap);
		}
		Log.i(TAG, "splashPages:--->" + splashPages);
		return splashPages;
	}

	/**
	 * 测试String是json还是xml
	 * 
	 * @param resultStr
	 * @return
	 */
	public static boolean testJson(String resultStr) {
		// Checks only the first and last characters with no trimming, so "{\"a\":1}" passes while
		// " {}" fails.
		boolean isJson = false;
		if (resultStr.startsWith("[")) {
			if (resultStr.endsWith("]")) {
				isJson = true;
			}
		} else if (resultStr.startsWith("{")) {
			if (resultStr.endsWith("}")) {
				isJson = true;
			}
		}
		return isJson;
	}

	/**
	 * 判断4.1以上版本
	 * 
	 * @return
	 */
	public static boolean isAPI17() {
		// Keeps the major.minor part of the release string and requires it to be above 4.1.
		// Example: "4.2.2" has its second dot at index 3 and becomes "4.2", giving true; "4.1.2"
		// becomes "4.1", giving false; "5.0" has no second dot and stays as it is, giving true.
		boolean flag = false;
		String ver = android.os.Build.VERSION.RELEASE;
		int t = ver.indexOf('.', ver.indexOf('.') + 1);
		if (-1 != t) {
			ver = ver.substring(0, t);
		}
		Log.i(TAG, "ver===" + Double.parseDouble(ver));
		if (Double.parseDouble(ver) <= 4.1) {

		} else {
			flag = true;
		}

		return flag;
	}

	public static boolean isAPI172() {
		// True when the SDK level is at least JELLY_BEAN_MR1 (level 17).
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

}
