/*
 * Maps a share-source string to one of six integer share types and stores per-type access records
 * through AccessInfoHelper. It also builds share-menu labels from two XML resources and starts the
 * Android intent that suits each share type. Every AccessInfoHelper call follows the same order:
 * open, one query, then close in a finally block, so the helper is closed even when the query
 * throws. doShareAction goes through getOAuthType, so a blank or unknown source ends in the
 * plain-text chooser.
 */
package com.quavanex.xhbycm.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.AccessInfo;
import com.quavanex.xhbycm.bean.IntentObject;
import com.quavanex.xhbycm.provider.AccessInfoHelper;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareHelper {
	
	/**
	 * Share type codes; the values are stored in SHARE_TYPE_MAP and pick the branch taken in
	 * doShareAction.
	 */
	public static final int SHARE_TYPE_WEIBO_SINA = 0;
	public static final int SHARE_TYPE_WEIBO_TENCENT = 1;
	public static final int SHARE_TYPE_MESSAGE = 2;  //短信
	public static final int SHARE_TYPE_MAIL = 3;      //邮箱
	public static final int SHARE_TYPE_OTHER = 4;    
	public static final int SHARE_TYPE_WEIBO = 5;    //微博
	
	/**
	 * Keys must stay lower-case because getOAuthType lowercases the source before looking it up;
	 * SHARE_NAME_MAP only has display names for the "sina" and "tencent" keys.
	 */
	public static final HashMap<String, Integer> SHARE_TYPE_MAP = new HashMap<String, Integer>();
	public static final HashMap<String, String> SHARE_NAME_MAP = new HashMap<String, String>();
	static {
		SHARE_TYPE_MAP.put("sina", SHARE_TYPE_WEIBO_SINA);
		SHARE_NAME_MAP.put("sina", "新浪微博");
		SHARE_TYPE_MAP.put("tencent", SHARE_TYPE_WEIBO_TENCENT);
		SHARE_NAME_MAP.put("tencent", "腾讯微博");
		SHARE_TYPE_MAP.put("message", SHARE_TYPE_MESSAGE);
		SHARE_TYPE_MAP.put("mail", SHARE_TYPE_MAIL);
		SHARE_TYPE_MAP.put("other", SHARE_TYPE_OTHER);
		SHARE_TYPE_MAP.put("weibo", SHARE_TYPE_WEIBO);
	}
	
	/**
	 * A blank source becomes "other", the lookup ignores case, and an unknown key falls back to
	 * SHARE_TYPE_OTHER. Examples: "Sina" becomes "sina" and gives 0; "qq" finds nothing and gives
	 * 4.
	 */
	public static int getOAuthType(String source) {
		String sourceStr = StringUtils.isBlank(source)? "other" : source;
		Integer shareType = SHARE_TYPE_MAP.get(sourceStr.toLowerCase());
		return null == shareType ? SHARE_TYPE_OTHER : shareType;
	}
	
	/**
	 * True only when a stored AccessInfo record exists for the type.
	 */
	public static boolean isOAuthCertificated(Context mContext, int type) {
		boolean flag = false;
		AccessInfoHelper mAccessHelper = new AccessInfoHelper(mContext);
		mAccessHelper.open();
		AccessInfo mAInfo = null;
		try {
			mAInfo = mAccessHelper.getAccessInfo(type);
		} finally {
			mAccessHelper.close();
		}
		flag = (null != mAInfo);
		
		return flag;
	}
	
	/**
	 * Success is judged only by create returning a value above zero; zero or a negative result
	 * gives false.
	 */
	public static boolean oAuthCertificate(Context mContext, AccessInfo mAInfo) {
		boolean flag = false;
		AccessInfoHelper mAccessHelper = new AccessInfoHelper(mContext);
		mAccessHelper.open();
		long destPosNum = 0;
		try {
			destPosNum = mAccessHelper.create(mAInfo);
		} finally {
			mAccessHelper.close();
		}
		flag = (destPosNum > 0);
		
		return flag;
	}
	
	/**
	 * Returns whatever delete reports; the helper is closed even if delete throws.
	 */
	public static boolean deleteOAuth(Context mContext, int type) {
		boolean flag = false;
		AccessInfoHelper mAccessHelper = new AccessInfoHelper(mContext);
		mAccessHelper.open();
		try {
			flag = mAccessHelper.delete(type);
		} finally {
			mAccessHelper.close();
		}
		
		return flag;
	}
	
	/**
	 * Same lookup as isOAuthCertificated but returns the record itself, or null when none is
	 * stored.
	 */
	public static AccessInfo getAccessInfo(Context mContext, int type) {
	    AccessInfoHelper mAccessHelper = new AccessInfoHelper(mContext);
	    mAccessHelper.open();
	    AccessInfo mAInfo = null;
	    try {
	        mAInfo = mAccessHelper.getAccessInfo(type);
	    } finally {
	        mAccessHelper.close();
	    }
	    
	    return mAInfo;
	}
	
	/**
	 * Weibo entries come first and default entries follow, so menu positions depend on this order;
	 * type is passed through to choose between names and titles.
	 */
	public static String[] getShareArr(Context mContext, int type) {
		ArrayList<String> menuListArr = new ArrayList<String>();
		menuListArr.addAll(getShareArr(mContext, R.xml.share_weibo, type));
		menuListArr.addAll(getShareArr(mContext, R.xml.share_list_default, type));
		return menuListArr.toArray(new String[menuListArr.size()]);
	}
	
	/**
	 * Reads every "item" element; a missing or empty list gives an empty result. With type 1 the
	 * raw "name" value is used; any other type treats "title" as a string-resource name and
	 * resolves it through InfoHelper.getStringID and getString. A missing key adds "" so that
	 * positions stay aligned with the XML items.
	 */
	private static ArrayList<String> getShareArr(Context mContext, int xmlID, int type) {
		ArrayList<String> shareListArr = new ArrayList<String>();
		ArrayList<HashMap<String, String>> shareList = XmlParseUtils.getList(mContext, xmlID, "item");
		if(null == shareList || 0 == shareList.size()) {
			return shareListArr;
		}
		for (int i = 0; i < shareList.size(); i++) {
			if(1 == type) {
				shareListArr.add(shareList.get(i).containsKey("name") ? shareList.get(i).get("name").toString() : "");
			} else {
				String title = shareList.get(i).containsKey("title")
						? mContext.getString(InfoHelper.getStringID(mContext, shareList.get(i).get("title").toString()))
						: "";
				shareListArr.add(title);
			}
		}
		
		return shareListArr;
	}

	public static void doShareAction(Activity instance, String source, IntentObject mIntentObject) {
		int shareType = getOAuthType(source);
		switch(shareType) {
		case SHARE_TYPE_WEIBO:
		case SHARE_TYPE_WEIBO_SINA:
		case SHARE_TYPE_WEIBO_TENCENT://分享到微博
			// All weibo types launch the intent already prepared in mIntentObject, unchanged.
			instance.startActivity(mIntentObject.intent);
			break;
		case SHARE_TYPE_MESSAGE://分享到短信
			// SMS sharing opens the messaging view with the description as the message body.
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.putExtra("sms_body", mIntentObject.description);
			smsIntent.setType("vnd.android-dir/mms-sms");
			instance.startActivity(smsIntent);
			break;
		case SHARE_TYPE_MAIL://分享到邮件
					
				// 下载附件图片
				ReaderApplication readApp = (ReaderApplication)instance.getApplication();
				Context mContext = instance;
				File file = null;
				if (!StringUtils.isBlank(mIntentObject.shareImageUrl)) {
					HttpDownloader downloader = new HttpDownloader();
					// Size and screen resolution are appended with "&", for example shareImageUrl
					// "a?id=5" with size 2 gives "a?id=5&size=2&resolution=" followed by the
					// resolution.
					String url = mIntentObject.shareImageUrl + "&size=" + mIntentObject.shareImageSize + "&resolution=" + readApp.screenResolution;
					downloader.downFileByWeibo(mContext, url, "FounderReader", "email.JPG", FileUtils.STORE_PLACE_SDCARD);
					// The file is looked up by the same folder, name and store place the download
					// used, so both calls must change together.
					file = FileUtils.getFile(mContext, "FounderReader", "email.JPG", FileUtils.STORE_PLACE_SDCARD);
				}

				// Records an analytics event tagged with the current column name.
				MobclickAgent.onEvent(instance, "android_share_email",
						readApp.thisColumnName);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, mIntentObject.title);
				intent.putExtra(Intent.EXTRA_TEXT, mIntentObject.description);
				// The attachment's MIME type is chosen from its file name: ".gz" gives gzip,
				// ".txt" gives plain text, anything else gives octet-stream.
				if (file != null) {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
					// 设置邮件格式
					if (file.getName().endsWith(".gz")) {
						intent.setType("application/x-gzip");
					} else if (file.getName().endsWith(".txt")) {
						intent.setType("text/plain");
					} else {
						intent.setType("application/octet-stream");
					}
				} else {
					intent.setType("application/octet-stream");
				}
				instance.startActivity(Intent.createChooser(intent, "邮件分享"));
			break;
		// Other and unrecognised types send only the description as plain text through a chooser.
		case SHARE_TYPE_OTHER://分享到其它第三方合作对象
		default:
				Intent it = new Intent(Intent.ACTION_SEND);  
				it.setType("text/plain");
				it.putExtra(Intent.EXTRA_SUBJECT, "新闻分享");  
				it.putExtra(Intent.EXTRA_TEXT, mIntentObject.description);    
				instance.startActivity(Intent.createChooser(it, "新闻分享"));  
			break;
		}
	}
	
	/**
	 * list Item 分享
	 *
	 * @param title
	 * @param attAbstract
	 * @param url
	 * @param sources
	 * @return 分享文字
	 */
	public static String setShareMsg (String title, String attAbstract, String url,
            String sources){
	    // Joins the parts with single spaces after the fixed prefix, e.g. ("A","B","u","s") gives
	    // "新闻分享:A B u s"; a null argument is appended as "null".
	    StringBuffer strShare = new StringBuffer();
	    strShare.append("新闻分享:").append(title).append(" ").append(attAbstract)
	            .append(" ").append(url).append(" ").append(sources);
	    return strShare.toString();
	}

}
