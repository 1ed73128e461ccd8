/*
 * Builds the image set for a headline slideshow from a list of string maps. The constructor takes
 * the outer activity (the parent, if there is one), the application's pubServer and screen
 * resolution, and a size query suffix. initHeadline turns each entry's imageUrl into a full URL,
 * asks AsyncImageLoader for a drawable, and keeps only drawables it gets back at once. Images that
 * load later go to CacheUtils.saveDrawable.
 */
package com.quavanex.xhbycm.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViewPagerUtil {

	private static final String TAG = "ViewPagerUtil";
	
	private ArrayList<HashMap<String, String>> dataList = null;
	private LayoutInflater inflater = null;
	private String imageTopSize = "&size=";
	private AsyncImageLoader asyncImageLoader = null;
	
	private String pubServer = null;
	
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	
	Context mContext;
	Activity activity;

	private ReaderApplication readApp = null;
	
	public ViewPagerUtil(Activity homeActivity, ArrayList<HashMap<String, String>> headerlineList, int iParentId, String iParentName) {
		// When this activity is embedded in a parent, the parent is used, so getApplication is
		// read from the outer activity.
		this.activity = homeActivity.getParent() == null ? homeActivity : homeActivity.getParent();
		
		mContext = homeActivity;
		inflater = LayoutInflater.from(mContext);
		dataList = headerlineList;
		asyncImageLoader = new AsyncImageLoader(mContext);
		
		readApp = (ReaderApplication) this.activity.getApplication();
		
		pubServer  = readApp.pubServer;
		thisParentColumnId    = iParentId;
		thisParentColumnName  = iParentName;
		// Produces "&size=" plus the NewsListTopImageSize string, then "&resolution=" plus
		// screenResolution; this is appended to each image URL.
		imageTopSize = new StringBuilder(String.valueOf(imageTopSize))
				.append(mContext.getString(R.string.NewsListTopImageSize)).append("&resolution=")
				.append(readApp.screenResolution).toString();
		
		// res is declared below but set here; field initializers run before the constructor body,
		// so its null initializer does not overwrite this value.
		res = mContext.getResources();
	}
	
	private Resources res = null;
	/**
	 * Positions in dataList of entries whose images were returned; each call to initHeadline
	 * appends to it.
	 */
	public ArrayList<Integer> removeList = new ArrayList<Integer>();
	
	/**
	 * Collects up to five headline images that are already available, keyed by title,
	 * and records their positions in removeList.
	 */
	public Map<String, Drawable> initHeadline() {
		HashMap<String, String> thisMap = null;
		
		Map<String, Drawable> titleImage = new HashMap<String, Drawable>();
		Drawable cacheDrawable = null;
		if (dataList != null) {
			if (dataList.size() > 0) {

				for(int i=0; i< dataList.size();i++ ) {
					// Stops at five titles; a repeated title replaces the map entry and does not
					// raise the count.
					if(titleImage.size()>=5){
						break;
					}
					
					thisMap = (HashMap<String, String>) dataList.get(i);
					final int fileID = MapUtils.getInteger(thisMap, "fileId");
					
					String imageName = MapUtils.getString(thisMap, "imageUrl");
					// Entries with no image name are skipped and take none of the five slots.
					if(StringUtils.isBlank(imageName)){
						continue;
					}
					
					final String title = MapUtils.getString(thisMap, "title");
					
					String imageUrl = imageName;
					// A name without "http" gets pubServer prepended; anything containing "http"
					// is used as it is.
					if(imageUrl.indexOf("http")<0){
						imageUrl = new StringBuilder(String.valueOf(pubServer)).append(imageName).toString();
					}
					if(!StringUtils.isBlank(imageUrl)){
						imageUrl = new StringBuilder(String.valueOf(imageUrl)).append(imageTopSize).toString();
					}
					Log.i(TAG, "imageUrl--->"+imageUrl);
					
					// A non-null return means the image is available now. Otherwise the callback
					// caches the drawable when it arrives.
					cacheDrawable = asyncImageLoader.loadDrawable(thisParentColumnId, fileID, imageUrl, imageUrl,
							new AsyncImageLoader.ImageCallback() {
					 		public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					 		if (imageDrawable != null) {
					 			CacheUtils.saveDrawable(mContext,res, thisParentColumnId, fileID, imageUrl, imageDrawable);
					 		}
					 		}
					 	});
					
					Log.i(TAG, "cacheDrawable---"+cacheDrawable+"---title---"+title);
					
					// For example, a null drawable or a null title leaves index i out of both the
					// map and removeList.
					if(cacheDrawable != null && title != null){
						titleImage.put(title, cacheDrawable);
						removeList.add(Integer.valueOf(i));
					}
				}
			}
		}
		return titleImage;
	}
	
}
