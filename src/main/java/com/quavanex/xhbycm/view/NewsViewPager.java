/*
 * Shows headline items in a pager that takes every touch itself and turns a short tap into opening
 * the tapped item. A caller supplies the item maps and column info through a setDataList overload,
 * and setDate can later change the page position and the list. On a tap, onSingleTouch maps the
 * pager position to a dataList entry, reports the click through the application, and picks a
 * handler by articleType and contentUrl: image viewer, special page, article page, or ad video or
 * web page. onSingleTouch reads activity, which only the setDataList overloads assign, so one of
 * them has to run before taps reach it.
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
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.digital.JsonUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.SpecialActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsViewPager extends ViewPager {

	private String TAG = "NewsViewPager";

	// 定义一个PointF对象，保存按下处的坐标
	PointF downP = new PointF();
	// 定义一个PointF对象，保存kai滑动处的坐标
	PointF curP = new PointF();

	/**
	 * Assigned only when setDataList gets a non-null column, and passed to the image viewer as the
	 * "column" extra, where it can still be null.
	 */
	private Column column;
	
	/**
	 * When true, dealItemClick also puts the whole dataList into the article bundle.
	 */
	private boolean isScore;
	
	//焦点图用到的集合
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Reassigned on each tap to the map that was opened.
	 */
	private HashMap<String,String> data = new HashMap<String,String>();
	
	private Context mContext = null;
	/**
	 * Cast from the context passed to setDataList, so that context has to be an Activity or the
	 * cast throws ClassCastException.
	 */
	public Activity activity = null;
	private HomeSideShowView myMoveView;

	/**
	 * Read from the entry's extproperty JSON in dealSpecial and sent to SpecialActivity.
	 */
	private String specialnodeid;
	
	private int thisParentColumnId = 0;

	private String thisParentColumnName = "";

	private String thisColumnId = "";

	/**
	 * Set only by setDate; onTouchEvent passes it to onSingleTouch on a tap.
	 */
	private int position;
	/**
	 * Zero means no wrapping, and the raw position is used as the dataList index.
	 */
	private int topArticleListNum;

	private String fullNodeName;

	/**
	 * Holds Integer values: each one is the dataList index for a wrapped pager index.
	 */
	private List topArticleListIndex;

	public NewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	/**
	 * If topArticleListIndex is null, the count and list keep their earlier values. If column is
	 * null, fullNodeName falls back to the parent column name, and column keeps whatever it held
	 * before.
	 */
	public void setDataList(Context context, ArrayList<HashMap<String,String>> dataList,int thisParentColumnId,String thisParentColumnName,String thisColumnId,List topArticleListIndex,Column column){
		this.dataList = dataList;
		this.mContext = context;
		this.activity = (Activity) context;
		
		if(topArticleListIndex!=null){
			this.topArticleListNum = topArticleListIndex.size();
			this.topArticleListIndex = topArticleListIndex;
		}
		this.thisParentColumnId = thisParentColumnId;
		this.thisParentColumnName = thisParentColumnName;
		this.thisColumnId = thisColumnId;
		
		if(column!=null){
			this.fullNodeName = column.getFullNodeName();
			this.column = column;
		}else{
			this.fullNodeName = thisParentColumnName;
		}
	}
	
	/**
	 * Passes a null index list, so any wrapping state set earlier is left as it was.
	 */
	public void setDataList(Context context, ArrayList<HashMap<String,String>> dataList,int thisParentColumnId,String thisParentColumnName,String thisColumnId,Column column){
		setDataList(context,dataList,thisParentColumnId,thisParentColumnName,thisColumnId,null,column);
	}
	
	public void setScore(boolean isScore){
		this.isScore = isScore;
	}
	
	/**
	 * Changes position and the lists but not activity, so taps still depend on an earlier
	 * setDataList call.
	 */
	public void setDate(int position,ArrayList<HashMap<String,String>> dataList,int thisParentColumnId,String thisParentColumnName,String thisColumnId){
		this.position = position;
		this.dataList = dataList;
		this.thisParentColumnId = thisParentColumnId;
		this.thisParentColumnName = thisParentColumnName;
		this.thisColumnId = thisColumnId;
	}
	
	/**
	 * When set, this view gets the first use of a tap; see onTouchEvent.
	 */
	public void setMyMoveView(HomeSideShowView myMoveView){
		this.myMoveView = myMoveView;
	}

	public NewsViewPager(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Returning true means child views never get touch events, so taps are detected by hand in
	 * onTouchEvent rather than through child click listeners.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 总是拦截，由本控件的onTouchEvent处理
		return true;
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 每次进行onTouch事件都记录当前的按下的坐标
        curP.x = ev.getX();
        curP.y = ev.getY();
        boolean onTouchEvent = true;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录按下时候的坐标
            // 切记不可用 downP = curP ，这样在改变curP的时候，downP也会改变
            downP.x = ev.getX();
            downP.y = ev.getY();
            // 此句代码是为了通知他的父ViewPager现在进行的是本控件的操作，不要对我的操作进行干扰
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
        	// 此句代码是为了通知他的父ViewPager现在进行的是本控件的操作，不要对我的操作进行干扰
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // Only ACTION_UP can produce a click; any other action goes to the ViewPager below.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 在up时判断是否按下和松手的坐标为一个点
            // 如果是一个点，将执行点击事件，这是我自己写的点击事件，而不是onclick
			// 监听事件
			if (isClick(downP.x, curP.x, downP.y, curP.y)) {
				Log.i(TAG, "单击了头条");
				if (myMoveView != null) {
					int now_state = myMoveView.getNowState();
					// 如果是显示图片列表状态，再点击图片跳转到头重
					if (now_state == 1 || now_state == 2) {
						myMoveView.moveToMain(true);
					} else {
						onSingleTouch(position);
					}
				} else {
					onSingleTouch(position);
				}
			} else {
				// The finger moved too far to count as a tap, so ViewPager finishes the drag or
				// fling as usual.
				onTouchEvent = super.onTouchEvent(ev);
			}
		} else {
			// DOWN and MOVE also reach ViewPager, which needs them to track and page a drag.
			onTouchEvent = super.onTouchEvent(ev);
		}

        return onTouchEvent;
    }
    
    /**
     * Uses the straight-line distance between the down and up points, with a limit of 10 pixels.
     * Example: down at (100,50) and up at (106,58) gives sqrt(36+64) = 10, which is not below 10,
     * so it counts as a swipe.
     */
    private boolean isClick(float x1, float x2, float y1, float y2) {
        double distance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
                * (y1 - y2));
        if (distance < 10) {
            return true;
        }
        return false;
    }
    
    public void onSingleTouch(int position) {
        Log.i(TAG, "position===" + position);
        if (topArticleListNum > 0) {
			// The pager index can run past the real item count, so it is wrapped modulo
			// topArticleListNum and then mapped through topArticleListIndex to a dataList index.
			// Example: with 3 entries and position 7, 7 % 3 = 1, and the entry at index 1 is used.
			// The overload taking topArticleNum sets only the count, so without a list the
			// wrapped index is the dataList index itself.
			position = position % topArticleListNum;
			if (topArticleListIndex != null) {
				position = (Integer) topArticleListIndex.get(position);
			}
		}
        // This check runs after remapping, so the index from topArticleListIndex is what indexes
        // the list next.
        if( dataList == null || dataList.size() <= 0){
			Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
	        return;
		}
        	data = dataList.get(position);
        	Log.i(TAG, "data====" + dataList.get(position));
        	
        	String fileId = MapUtils.getString(data, "fileId");
        	// Needs activity from setDataList; the click event is sent with the entry's fileId and
        	// the parent column name.
        	ReaderApplication readerApplication = (ReaderApplication)activity.getApplication();
			readerApplication.eventSubmitUtil.submitArticleClickEvent(fileId, thisParentColumnName);
        	String imageUrl = MapUtils.getString(data, "imageUrl");
    		String articleType = MapUtils.getString(data, "articleType");
        	
			// "61" opens the image viewer and "67" opens the special page. Any other type is split
			// on contentUrl below.
			if (articleType.equalsIgnoreCase("61")) {
				dealImageItemClick(null, null, data, position);
			} else if (articleType.equalsIgnoreCase("67")) {
				// 专题
				dealSpecial(data);
			} else {
				String contentUrl = MapUtils.getString(data, "contentUrl");
				// A contentUrl that contains getArticleContent opens the article page in the app;
				// any other URL goes to the ad handler.
				if (contentUrl.contains("getArticleContent")) {
					dealItemClick(null, null, data, position, imageUrl);
				} else {
					dealAdItemClick(null, null, data, position);
				}
			}
    }

	public void setOnSingleTouchListener(
			OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	public interface OnSingleTouchListener {
		public void onSingleTouch();
	}

	OnSingleTouchListener onSingleTouchListener;
	
	/**
	 * Packs the item map, its fields and its place in the list (currentID out of totalCounter)
	 * into a bundle for the article page.
	 */
	private void dealItemClick(TextView theTitle,
			TextView theContentUrl, HashMap<String, String> thisMap,
			int currentID,String imageUrl) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG, "点击查看新闻详情页");
		bundle.putBoolean("isTop", true);
		bundle.putBoolean("isScore", isScore);
		if(isScore){
			bundle.putSerializable("dataList", dataList);
		}
		bundle.putSerializable("dataMap", thisMap);
		bundle.putString("fileId",MapUtils.getString(thisMap, "fileId"));
		bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
		bundle.putString("columnId", thisColumnId);
		bundle.putInt("totalCounter", dataList.size());
		bundle.putInt("currentID", currentID);
		// The same fileId sent again as an integer, next to the string form above.
		bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", thisParentColumnId);
		bundle.putString("thisParentColumnName", thisParentColumnName);
		bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
		bundle.putString("theAbstract", MapUtils.getString(thisMap, "attAbstract"));
		bundle.putString("theShareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
		bundle.putBoolean("isCollect", false);
		Log.i(TAG,"imageUrl====" + imageUrl + 
				",fileId===" +MapUtils.getString(thisMap, "fileId") + ",thisParentColumnId===" +	thisParentColumnId +	",thisParentColumnName===" + thisParentColumnName +
		 ",title===" +MapUtils.getString(thisMap, "title") +
		",attAbstract===" +MapUtils.getString(thisMap, "attAbstract")
		+",contentUrl===" +MapUtils.getString(thisMap, "contentUrl"));
		intent.putExtras(bundle);
		intent.setClass(activity, NewsContentViewActivity.class);
		// Request code 201 lets the hosting activity tell this return apart in onActivityResult.
		activity.startActivityForResult(intent, 201);
	}
	
	/*********************************************************************
	 * 函数功能描述: 点击头条中的图片稿件，跳转到图片查看页
	 */
	private void dealImageItemClick(TextView theTitle, TextView theContentUrl,
			HashMap<String, String> thisMap, int currentID) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG, "点击查看某一个图片");
		MapUtils.getString(thisMap, "version");
		bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
		bundle.putString("columnId", thisColumnId);
		bundle.putInt("theParentColumnId", thisParentColumnId);
		bundle.putString("theParentColumnName", thisParentColumnName);
		bundle.putString("version", MapUtils.getString(thisMap, "version"));
		bundle.putString("title", MapUtils.getString(thisMap, "title"));
		bundle.putSerializable("column", column);
		intent.putExtras(bundle);
		intent.setClass(mContext, ImageViewActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 点击头条中的广告轮播图，跳转到相应的广告网页
	 */
	private void dealAdItemClick(TextView theTitle,
			TextView theContentUrl, HashMap<String, String> thisMap,
			int currentID) {
		String url = MapUtils.getString(thisMap, "contentUrl");
		String videoUrl = MapUtils.getString(thisMap, "videoUrl");
		Log.i(TAG, "要播放的url====" + videoUrl);
		// 当头条中的广告有视频的路径时则播放该视频
		if (videoUrl != null && !videoUrl.equals("")) {
			Log.i(TAG, "广告稿件中有视频资源");
			// 先判断是否有网络连接
			if (InfoHelper.checkNetWork(mContext)) {
				Log.i(TAG, "开始播放视频了");
				Uri uri = Uri.parse(videoUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				intent.setType("video/*");
				// setDataAndType sets both the URI and the MIME type; a setType call alone would
				// clear the data.
				intent.setDataAndType(uri, "video/*");
				try {
					// If no installed app can play video, ActivityNotFoundException is caught and
					// a toast is shown.
					activity.startActivityForResult(intent, 202);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT)
						.show();
				return;
			}
		} else {
			Log.i(TAG, "广告稿件中没有视频资源");
			if (url.startsWith("HTTP://")) {
				url = "http" + url.substring(4);
			} else if (url.startsWith("HTTPS://")) {
				url = "https" + url.substring(5);
			}
			Intent i = new Intent(activity, InnerWebView.class);
			i.putExtra("URL", url);
			Bundle bundle = new Bundle();
			bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
			bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
			bundle.putString("title", MapUtils.getString(thisMap, "title"));
			i.putExtras(bundle);
			try {
				activity.startActivity(i);
				// Runs right after startActivity so the slide animation applies to this change of
				// screen.
				activity.overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_left_out);
			} catch (ActivityNotFoundException e) {
				// A failure here is only logged; the user sees nothing.
				Log.w(TAG, "Nothing available to handle " + i);
			}
		}
	}
	
	/**
	 * Turns the entry's extproperty JSON into a map, takes specialnodeid from it, and opens
	 * SpecialActivity with that id and myMoveView.
	 */
	private void dealSpecial(HashMap<String,String> map){
		String ext = MapUtils.getString(map, "extproperty");
		HashMap<String,String> extproperty = null;
		// A blank extproperty skips parsing, so specialnodeid keeps its current field value.
		if(!StringUtils.isBlank(ext)){
			extproperty = JsonUtils.toHashMap(ext);
		}
		Log.i(TAG, "extproperty===" +extproperty);
		if(extproperty!=null){
			specialnodeid = MapUtils.getString(extproperty, "specialnodeid");
		}
		Intent intent = new Intent(activity,
				SpecialActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("specialnodeid", specialnodeid);
		// Sent as a Parcelable, so it reaches SpecialActivity through the bundle rather than as a
		// direct reference.
		bundle.putParcelable("myMoveView", myMoveView);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Sets only the count. topArticleListIndex and column keep their earlier values, so without an
	 * index list the wrapped position is used directly as the dataList index.
	 */
	public void setDataList(Context context,
			ArrayList<HashMap<String, String>> dataList, int thisParentColumnId,
			String thisParentColumnName, String thisColumnId,int topArticleNum) {
		this.dataList = dataList;
		this.mContext = context;
		this.activity = (Activity) context;
		this.topArticleListNum= topArticleNum;
		this.thisParentColumnId = thisParentColumnId;
		this.thisParentColumnName= thisParentColumnName;
		this.thisColumnId = thisColumnId;
		
	}

}
