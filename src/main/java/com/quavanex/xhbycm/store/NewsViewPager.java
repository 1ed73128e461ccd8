/*
 * A ViewPager for the top news pages that takes every touch for itself and turns a tap into
 * opening the entry at the current position. setDataList or setDate store the entry list with the
 * parent column id, name and column id; only setDate also sets position. onTouchEvent treats an up
 * event at the exact point of the down event as a tap and calls onSingleTouch, which chooses by
 * the entry's fields among an image viewer, the article detail screen and an ad or video handler.
 * All other touches go to the normal ViewPager paging.
 */
package com.quavanex.xhbycm.store;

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

import java.util.ArrayList;
import java.util.HashMap;

public class NewsViewPager extends ViewPager {
	/**
	 * Index into dataList of the entry a tap opens; only setDate changes it, so it stays 0 until
	 * setDate is called.
	 */
	private int position;
	private String TAG = "NewsViewPager";
	// 监听重新定义的单击事件
	OnSingleTouchListener onSingleTouchListener;
	/**
	 * Points of the last down event and the current event, compared to tell a tap from a drag.
	 */
	PointF downP = new PointF();
	PointF curP = new PointF();

	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	/**
	 * Holds the entry last opened by onSingleTouch.
	 */
	private HashMap<String, String> data = new HashMap<String, String>();
	private Context mContext = null;
	public Activity activity = null;

	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String thisColumnId = "";

	public NewsViewPager(Context context) {
		super(context);
		mContext = context;
		// The view must be created with an Activity context, because this cast throws
		// ClassCastException otherwise, and the click handlers start activities through it.
		activity = (Activity) context;
	}

	public NewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		activity = (Activity) context;
	}

	/**
	 * Replaces the entry list, column info, context and activity, but leaves position unchanged.
	 */
	public void setDataList(Context context, ArrayList<HashMap<String, String>> datas, 
			int iParentId, String iParentName, String columnId) {
		this.dataList = datas;
		mContext = context;
		activity = (Activity) context;

		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.thisColumnId = columnId;

	}

	public void setDate(int currentIndex, ArrayList<HashMap<String, String>> datas, 
			int iParentId, String iParentName, String columnId) {
		this.position = currentIndex;
		this.dataList = datas;

		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.thisColumnId = columnId;

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true routes every touch, including those over child views, to this view's
		// onTouchEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		curP.x = event.getX();
		curP.y = event.getY();
		boolean bool = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downP.x = event.getX();
			downP.y = event.getY();
			// Asks ancestors not to intercept on down and move, so a scrolling parent cannot take
			// the gesture from the pager.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// A tap needs exactly equal coordinates: an up even one pixel away from the down goes to
		// ViewPager as a drag, while a tap's up is not passed on.
		if (event.getAction() == MotionEvent.ACTION_UP && downP.x == curP.x && downP.y == curP.y) {
			Log.i(TAG, "单击了头条");
			onSingleTouch(position);
		} else {
			bool = super.onTouchEvent(event);
		}
		return bool;
	}

	// 响应监听点击事件
	public void onSingleTouch(int position) {
		Log.i(TAG, "position===" + position);
		// With a null or empty list nothing opens and a failure toast shows; position must be
		// below dataList.size() or get throws.
		if (null != dataList && dataList.size() > 0) {
			// position indexes the full data list here: every top entry is a page, and one
			// without an image shows the default picture.
			data = dataList.get(position);
			Log.i(TAG, "data====" + dataList.get(position));
			final String url = MapUtils.getString(data, "imageUrl");
			String headerType = MapUtils.getString(data, "articleType");
			// An articleType of "61" opens the image viewer whatever the URLs; otherwise a
			// contentUrl containing "getArticleContent" marks an article, and anything else goes
			// to the ad handler.
			if (headerType.equalsIgnoreCase("61")) {
				dealImageItemClick(null, null, data, position);
			}
			else if (MapUtils.getString(data, "contentUrl").contains("getArticleContent")) {
				dealItemClick(null, null, data, position, url);
			} else {				
				dealAdItemClick(null, null, data, position);
			}
		} else {
			Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
		}
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		this.onSingleTouchListener = listener;
	}

	// 单击事件监听
	public interface OnSingleTouchListener {
		public void onSingleTouch();
	}

	/**
	 * 处理新闻稿点击事件
	 */
	private void dealItemClick(TextView titleTV, TextView abstractview,
			HashMap<String, String> thisMap, int currentID, String url) {
		String videoUrl = MapUtils.getString(thisMap, "videoUrl");
		Log.i(TAG, "要播放的url====" + videoUrl);
		// A non-empty videoUrl wins over the detail page, and the video starts only when
		// InfoHelper.checkNetWork reports a network.
		if (null != videoUrl && !videoUrl.equals("")) {
			// 视频
			Log.i(TAG, "此新闻稿件由视频信息，优先播放视频");

			if (InfoHelper.checkNetWork(mContext)) {
				Log.i(TAG, "开始播放视频了");

				Uri uri = Uri.parse(videoUrl);
				 Intent i = new Intent(Intent.ACTION_VIEW,
				 uri);
				 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 i.setType("video/*");
				 i.setDataAndType(uri, "video/*");
				 try {
				 activity.startActivityForResult(i, 202);
				 } catch (ActivityNotFoundException e) {
				 Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
				 }

			} else {
				Toast.makeText(mContext,
						mContext.getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();

			}

		} else {
			Log.i(TAG, "此新闻稿件中没有视频信息");
			// 详情页
			Intent intent = new Intent();

			Bundle bundle = new Bundle();
			Log.i(TAG, "点击查看新闻详情页");
			// Marks the entry as a top item and sends the whole map plus its single fields;
			// theNewsID reads the same fileId as an integer that is also sent as a string.
			bundle.putBoolean("isTop", true);
			bundle.putSerializable("dataMap", (HashMap<String, String>) thisMap);
			bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
			bundle.putString("imageUrl",
					MapUtils.getString(thisMap, "imageUrl"));
			bundle.putString("columnId", thisColumnId);
			// totalCounter and currentID describe the full data list, whose top entries are the
			// pages.
			bundle.putInt("totalCounter", dataList.size());
			bundle.putInt("currentID", currentID);
			bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
			bundle.putInt("thisParentColumnId", thisParentColumnId);
			bundle.putString("thisParentColumnName", thisParentColumnName);
			bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));

			bundle.putString("theAbstract",
					MapUtils.getString(thisMap, "attAbstract"));
			bundle.putString("theShareUrl",
					MapUtils.getString(thisMap, "shareUrl"));
			bundle.putString("theContentUrl",
					MapUtils.getString(thisMap, "contentUrl"));
			bundle.putBoolean("isCollect", false);

			Log.i(TAG,
					"imageUrl====" + url + ",fileId==="
							+ MapUtils.getString(thisMap, "fileId")
							+ ",thisParentColumnId==="
							+ thisParentColumnId + ",thisParentColumnName==="
							+ thisParentColumnName + ",title==="
							+ MapUtils.getString(thisMap, "title")
							+ ",attAbstract==="
							+ MapUtils.getString(thisMap, "attAbstract")
							+ ",contentUrl==="
							+ MapUtils.getString(thisMap, "contentUrl"));

			intent.putExtras(bundle);
			intent.setClass(activity, NewsContentViewActivity.class);
			// Request code 201 lets the hosting activity tell detail returns from video returns,
			// which use 202.
			activity.startActivityForResult(intent, 201);

		}
	}

	/**
	 * 处理图片稿点击事件
	 */
	private void dealImageItemClick(TextView titleTV, TextView abstractview,
			HashMap<String, String> thisMap, int currentID) {
		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		Log.i(TAG, "点击查看某一个图片");
		bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
		bundle.putString("columnId", thisColumnId);
		// The image viewer reads the parent info under theParentColumnId and theParentColumnName,
		// not the thisParent keys used for the detail screen.
		bundle.putInt("theParentColumnId", thisParentColumnId);
		bundle.putString("theParentColumnName", thisParentColumnName);

		intent.putExtras(bundle);
		intent.setClass(mContext, ImageViewActivity.class);
		// Started without a request code, so no result comes back from the image viewer.
		activity.startActivity(intent);
	}

	/**
	 * 处理广告
	 */
	private void dealAdItemClick(TextView titleTV, TextView abstractview,
			HashMap<String, String> thisMap, int currentID)

	{
		String url = MapUtils.getString(thisMap, "contentUrl");
		String videoUrl = MapUtils.getString(thisMap, "videoUrl");
		Log.i(TAG, "要播放的url====" + videoUrl);
		if (null != videoUrl && !videoUrl.equals("")) {
			// 视频
			Log.i(TAG, "广告稿件中有视频资源");

			if (InfoHelper.checkNetWork(mContext)) {
				Log.i(TAG, "开始播放视频了");
				Uri uri = Uri.parse(videoUrl);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.setType("video/*");
				i.setDataAndType(uri, "video/*");
				try {
					activity.startActivityForResult(i, 202);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				Toast.makeText(mContext,
						mContext.getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();

			}

		} else {
			Log.i(TAG, "广告稿件中没有视频资源");
			// 协议头转为小写
			if (url.startsWith("HTTP://")) {
				url = "http" + url.substring(4);
			} else if (url.startsWith("HTTPS://")) {
				url = "https" + url.substring(5);
			}
			Intent i = new Intent(activity, InnerWebView.class);

			i.putExtra("URL", url);

			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// NO_HISTORY keeps the web view off the back stack once the user leaves it.
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

			try {
				activity.startActivity(i);
				// Inside the try, so the slide animation is applied only when the web view
				// started; a failure is just logged.
				activity.overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			} catch (ActivityNotFoundException e) {
				Log.w(TAG, "Nothing available to handle " + i);
			}

		}

	}

}
