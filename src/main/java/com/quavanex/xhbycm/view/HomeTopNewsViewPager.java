/*
 * A ViewPager for the top news strip that takes every touch, so a tap anywhere on it opens the
 * item at the remembered position. setDataList or setDate supply the item maps, parent column id
 * and name, column id and item count; setDate also sets the current position. setMyMoveView
 * supplies the side-menu view that a tap checks first. A tap closes that menu when it is open;
 * otherwise onSingleTouch maps the position to an entry and, by the entry's fields, opens an image
 * viewer, a news detail screen, a video player or an in-app web view.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTopNewsViewPager extends ViewPager {
	
	private String TAG = "HomeTopNewsViewPager";
	/**
	 * Page index used by the next tap, set by setDate or setClickPosition.
	 */
	private int position;
	/**
	 * Number of items the pager cycles over; 0 leaves positions unreduced in onSingleTouch.
	 */
	private int count;
	/**
	 * Press point and latest touch point, compared on release to tell a tap from a swipe.
	 */
	PointF downP = new PointF();
	PointF curP = new PointF();
	private HomeSideShowView myMoveView;
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private HashMap<String, String> data = new HashMap<String, String>();
	private Context mContext = null;
	public Activity activity = null;
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String thisColumnId = "";
	private boolean isFromMainTop = true;


	public HomeTopNewsViewPager(Context context) {
		super(context);
		mContext = context;
	}

	public HomeTopNewsViewPager(Context context, AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
	}
	
	public void setDataList(Context context,
			ArrayList<HashMap<String, String>> datas, int iParentId,
			String iParentName, String columnId, int count) {
		this.dataList = datas;
		mContext = context;
		// The context must be an Activity, since it later starts the target screens.
		activity = (Activity) context;
		thisParentColumnId = iParentId;
		thisParentColumnName = iParentName;
		thisColumnId = columnId;
		this.count = count;
	}
	
	public void setDate(int currentIndex, ArrayList<HashMap<String, String>> datas,int iParentId,
			String iParentName, String columnId, int count){
		this.position = currentIndex;
		this.dataList = datas;
		thisParentColumnId = iParentId;
		thisParentColumnName = iParentName;
		thisColumnId = columnId;
		this.count = count;
	}
	
	public void setMyMoveView(HomeSideShowView myMoveView){
		this.myMoveView = myMoveView;
	}
	
	public void setClickPosition(int position){
		this.position = position;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true routes every touch from the page views into onTouchEvent, so taps are
		// handled here rather than by the images.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		curP.x = event.getX();
		curP.y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downP.x = event.getX();
			downP.y = event.getY();
			// Stops ancestors from intercepting, so horizontal swipes stay with this pager.
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		// A release within 10 pixels of the press is a tap. Anything else falls through to the
		// pager's own swipe handling.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& isClick(downP.x, curP.x, downP.y, curP.y)) {
			Log.i(TAG, "单击了头条");
			
			// While the side menu is open, a tap closes it instead of opening the item
			int now_state = myMoveView.getNowState();
			// myMoveView must be set before the first tap, or this call throws
			// NullPointerException.
			if(now_state == 1 || now_state == 2){
				myMoveView.moveToMain(true);
			}else{
				onSingleTouch(position);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private boolean isClick(float x1, float x2, float y1, float y2) {
		// Straight-line distance, and it must be strictly under 10: a press at (100,50) and
		// release at (106,58) gives exactly 10, which is not a tap.
		double juli = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
		if (juli < 10) {
			return true;
		}
		return false;
	}

	public void onSingleTouch(int position) {
		Log.i(TAG, "position===" + position);
		// Wraps the pager position onto the items: count 3 and position 7 give 1.
		if (count != 0)
			position = position % count;
		if (dataList != null && dataList.size() > 0) {
			
			data = dataList.get(position);
			Log.i(TAG, "data====" + String.valueOf(dataList.get(position)));

			// Map the position among items with images back to its index in the full list
			if (position < dataList.size()){
				// Counts only entries with a non-empty imageUrl. For entries [no image, image,
				// image], position 1 lands on index 2. Without a match, data and position stay as
				// read directly from the list.
				int nCnt = 0;
				for (int j = 0; j < dataList.size(); j++) {
					String imageUrlTmp = dataList.get(j).get("imageUrl");
					if (imageUrlTmp == null || imageUrlTmp.length() <= 0)
						continue;

					if (position == nCnt) {
						data = dataList.get(j);
						position = j;
						break;
					}

					nCnt++;
				}
			
			}
				
			
			String url = MapUtils.getString(data, "imageUrl");
			String headerType = MapUtils.getString(data, "articleType");
			// Type "61" opens the image viewer. Otherwise, a contentUrl containing
			// getArticleContent opens the article, and anything else is treated as an ad.
			if (headerType.equals("61")){
				dealImageItemClick(null, null, data, position);
			}else{
				
				if (MapUtils.getString(data, "contentUrl").contains("getArticleContent"))
						dealItemClick(null,  null, data, position,url);
				else
					dealAdItemClick(null, null, data, position);
			}
				
	} else {
		Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
	}
}
	

	 OnSingleTouchListener onSingleTouchListener;

	 public interface OnSingleTouchListener {
	   public void onSingleTouch();
	 }

	 public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) { 
	     this.onSingleTouchListener = onSingleTouchListener; 
	 }
	 
	 /**
	  * Opens the news detail screen for a result with request code 201. It passes the chosen map,
	  * the whole list and the index, and the hosting activity's onActivityResult receives the
	  * outcome. The imageUrl argument is only logged.
	  */
	 private void dealItemClick(TextView tv, TextView abstrac, HashMap<String, String> thisMap, int currentID, String imageUrl) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			Log.i(TAG, "点击查看新闻详情页");
			
			bundle.putBoolean("isTop",true);
			bundle.putSerializable("dataMap", thisMap);
			bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
			bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
			bundle.putString("columnId", thisColumnId);
			bundle.putInt("totalCounter", dataList.size());
			bundle.putInt("currentID", currentID);
			
			bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
			bundle.putInt("thisParentColumnId",thisParentColumnId);
			bundle.putString("thisParentColumnName", thisParentColumnName);
			bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
			bundle.putString("theAbstract", MapUtils.getString(thisMap, "attAbstract"));
			bundle.putString("theShareUrl", MapUtils.getString(thisMap, "shareUrl"));
			bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
			bundle.putSerializable("dataList", dataList);
			bundle.putBoolean("isCollect", false);
			bundle.putBoolean("isFromMainTop", true);

			Log.i(TAG, "imageUrl====" + imageUrl
					+ ",fileId===" + MapUtils.getString(thisMap, "fileId")
					+ ",thisParentColumnId===" + thisParentColumnId 
					+ ",thisParentColumnName===" + thisParentColumnName 
					+ ",title===" + MapUtils.getString(thisMap, "title")
					+ ",attAbstract===" + MapUtils.getString(thisMap,"attAbstract")
					+ ",contentUrl===" + MapUtils.getString(thisMap,"contentUrl"));
			intent.putExtras(bundle);
			intent.setClass(activity, NewsContentViewActivity.class);
			activity.startActivityForResult(intent, 201);
		}
		
		/**
		 * Opens the image viewer with the entry's share and content URLs, id, version and title
		 * plus the column ids; no result is requested.
		 */
		private void dealImageItemClick(TextView tv, TextView abstrac, HashMap<String, String> thisMap, int currentID){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			Log.i(TAG, "点击查看某一个图片");
			bundle.putString(
					"shareUrl",
					MapUtils.getString(thisMap, "shareUrl"));
			bundle.putString(
					"theContentUrl",
					MapUtils.getString(thisMap,
							"contentUrl"));
			bundle.putBoolean("isCollect", false);
			bundle.putString("fileId",
					MapUtils.getString(thisMap, "fileId"));
			boolean isSearchResult = false;
			bundle.putBoolean("isSearchResult", isSearchResult);
			bundle.putString("columnId", thisColumnId);
			bundle.putInt("theParentColumnId",
					thisParentColumnId);
			bundle.putString("theParentColumnName",
					thisParentColumnName);
			bundle.putString("version",
					MapUtils.getString(thisMap, "version"));
			bundle.putString("title", MapUtils.getString(thisMap, "title"));
			intent.putExtras(bundle);
			intent.setClass(mContext, ImageViewActivity.class);
			activity.startActivity(intent);
		}
		
		/**
		 * Plays the entry's video when it has one and the network check passes. Otherwise it opens
		 * the entry's contentUrl in InnerWebView.
		 */
		private void dealAdItemClick(TextView tv, TextView abstrac, HashMap<String, String> thisMap, int currentID){
			String url = MapUtils.getString(thisMap, "contentUrl");
			
			String videoUrl = MapUtils.getString(thisMap, "videoUrl");
			
			Log.i(TAG, "要播放的url===="+videoUrl);
			if(videoUrl != null && !videoUrl.equals("")){
				Log.i(TAG, "广告稿件中有视频资源");
				if(InfoHelper.checkNetWork(mContext)){
					Log.i(TAG, "开始播放视频了");
					Uri uri = Uri.parse(videoUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
					intent.setType("video/*");
					intent.setDataAndType(uri, "video/*");
					try {
						activity.startActivityForResult(intent, 202);	
					} catch (ActivityNotFoundException e ) {
						// No installed app could handle the video intent, so the user gets a
						// toast.
						Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext,
							mContext.getString(R.string.network_error),
							Toast.LENGTH_SHORT).show();
				}
			}else{
				Log.i(TAG, "广告稿件中没有视频资源");
				// Lower-case an upper-case scheme
				if (url.startsWith("HTTP://")) {
	    	        url =  "http" + url.substring(4);
	    	    }else if (url.startsWith("HTTPS://")) {
	    	    	url =  "https" + url.substring(5);
	    	    }
	    	    
				Intent intent = new Intent(activity,
						InnerWebView.class);
				intent.putExtra("URL", url);
				Bundle bundle = new Bundle();
				// The share URL handed to the web view is the entry's contentUrl.
				bundle.putString("shareUrl",
						MapUtils.getString(
								thisMap,
								"contentUrl"));
				bundle.putString(
						"imageUrl",
						MapUtils.getString(
								thisMap,
								"imageUrl"));
				bundle.putString(
						"title",
						MapUtils.getString(
								thisMap,
								"title"));

				intent.putExtras(bundle);
				try {
					activity.startActivity(intent);
					// The slide animation follows a successful start; if no activity resolves the
					// intent, the failure is only logged.
					activity.overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
				} catch (ActivityNotFoundException e) {
					Log.w(TAG,"Nothing available to handle " + intent);
				} 	
			}
		}
}
