/*
 * A ViewPager for a headline carousel that sizes its height from a width-to-height ratio and turns
 * a short tap into opening a screen chosen by the tapped item's "articleType". Callers supply data
 * through setDataList, which also sets the Activity used to launch screens, and setDate, which
 * sets the position a tap will use. onTouchEvent keeps the down and current points, clears
 * HomeSideShowActivity.isRunning and disables SideNewsMainColumnFragment's refresh control while a
 * horizontal swipe is in progress, and restores both on up or cancel. A tap goes to onSingleTouch,
 * which maps the carousel position to a data index, reports the click and hands the item map to
 * one of the deal methods, each of which fills a Bundle and starts an activity.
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
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.AppraisalAndAskAnswerContent;
import com.quavanex.xhbycm.activity.ImageViewActivity;
import com.quavanex.xhbycm.activity.InnerWebView;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.activity.SeeListItemDetailActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.XHSpecialActivity;
import com.quavanex.xhbycm.sideshow.SideNewsMainColumnFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewHeaderViewPager extends ViewPager {
	private Column  column;
	private NewHeaderView view;
	/**
	 * Default width-to-height ratio, kept when the string resource cannot be parsed; onMeasure
	 * computes height as width / ratio.
	 */
	private double ratio=1.333299994468689;
	private String TAG="NewHeaderViewPager";
	/**
	 * downP is written only on ACTION_DOWN and curP on every event; isClick and isVerticalMove
	 * compare the two.
	 */
	PointF downP = new PointF();
	PointF curP = new PointF();
	
	private HomeSideShowView myMoveView;
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private HashMap<String, String> data = new HashMap<String, String>();

	private Context mContext = null;
	public Activity activity = null;
	
	/**
	 * Parent column id and name plus the current column id are copied into every Bundle; the "75"
	 * branch of onSingleTouch parses the number after "=" in thisColumnId.
	 */
	private int thisParentColumnId=0;
	private  String thisParentColumnName="";
	private String thisColumnId="";
	
	/**栏目名称*/
	private  String fullNodeName;
	
	private boolean isScore;
	private String specialnodeid;
	/**
	 * Maps a carousel slot to a dataList index; its elements are cast to Integer in onSingleTouch,
	 * and topArticleListNum holds its size and turns the mapping on when it is above zero.
	 */
	private List topArticleListIndex;
	private int topArticleListNum;
	/**
	 * Carousel slot set by setDate and read when a tap occurs; it stays 0 until setDate is called.
	 */
	private  int position;


	public NewHeaderViewPager(Context context) {
		super(context);
		mContext = context;
		// Double.valueOf throws NumberFormatException for non-numeric text; the catch leaves ratio
		// at its default so the view still measures.
		String RatioStr = getResources().getString(R.string.headrviewAspectRatio);
		try{
		    ratio= Double.valueOf(RatioStr);
		}catch(Exception e){
			Log.i(TAG,"当前配置的默认宽高比不正确，无法转换为浮点数");
		}
	}

	public NewHeaderViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		String RatioStr = getResources().getString(R.string.headrviewAspectRatio);
		try{
		    ratio= Double.valueOf(RatioStr);
		}catch(Exception e){
			Log.i(TAG,"当前配置的默认宽高比不正确，无法转换为浮点数");
		}
	}
	
	/**
	 * 加载NewHeaderViewPager控件
	 * @param datas 
	 *        数据
	 */
	public void setDataList(Context context,
			ArrayList<HashMap<String, String>> datas, int iParentId,
			String iParentName,String columnId,List topArticleListIndex,Column column,NewHeaderView view) {
		// The context is cast to Activity, so a non-Activity context throws ClassCastException;
		// activity must be set this way before any tap, because every deal method starts screens
		// through it.
		this.dataList = datas;
		this.mContext = context;
		activity = (Activity) context;
		this.view=view;
		// With a null index list, the previous list and count stay in place rather than being
		// reset.
		if(topArticleListIndex!=null){
			topArticleListNum=topArticleListIndex.size();
			this.topArticleListIndex=topArticleListIndex;
		}
		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.thisColumnId=columnId;
		
		// With a null column, fullNodeName falls back to the parent column name, and the column
		// field keeps whatever it held before.
		if(column!=null){
			this.fullNodeName=column.getFullNodeName();
			this.column = column;
		}else{
			this.fullNodeName=thisParentColumnName;
		}
	}
	public void setScore(boolean isScore){
		this.isScore=isScore;
	}
	/**
	 * 加载NewHeaderViewPager控件
	 * 
	 * @param datas
	 *            数据
	 */
	public void setDate(int currentIndex,
			ArrayList<HashMap<String, String>> datas, int iParentId,
			String iParentName,String columnId) {
		// Does not set activity or mContext, so one of the setDataList overloads must have run
		// first.
		this.position=currentIndex;
		this.dataList = datas;
		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.thisColumnId=columnId;	
	}

	/**
	 * 设置头条宽高比
	 */
	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	/**
	 * 获取当前头条的宽高比
	 */
	public double getRatio() {
		return ratio;
	}
    public void setMyMoveView(HomeSideShowView myMoveView) {
		this.myMoveView = myMoveView;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		 // Claiming every event means taps that land on child pages still reach onTouchEvent,
		 // where clicks are detected.
		 return true;  
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		
		curP.x = event.getX();
		curP.y = event.getY();

		// On down, the start point is saved, autoplay is paused through the shared flag, and the
		// parent is stopped from intercepting so a swipe is not taken by an outer scroller.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downP.x = event.getX();
			downP.y = event.getY();
			HomeSideShowActivity.isRunning = false;
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			HomeSideShowActivity.isRunning = false;
			// A mainly vertical move hands the gesture back to the parent; a horizontal one
			// disables pull-to-refresh and keeps the parent out.
			if (isVerticalMove(downP.x, curP.x, downP.y, curP.y)) {
				getParent().requestDisallowInterceptTouchEvent(false);
			
			} else {
				// 滑动头条时，使下拉刷新监听失效
				if (SideNewsMainColumnFragment.refreash != null) {
					SideNewsMainColumnFragment.refreash.setEnabled(false);
				}
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		// Cancel restores autoplay and refresh without tap handling, because the gesture did not
		// end at this view.
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			HomeSideShowActivity.isRunning = true;
			// 恢复下拉刷新
			if (SideNewsMainColumnFragment.refreash != null) {
				SideNewsMainColumnFragment.refreash.setEnabled(true);
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			HomeSideShowActivity.isRunning = true;
			// 恢复下拉刷新
			if (SideNewsMainColumnFragment.refreash != null) {
				SideNewsMainColumnFragment.refreash.setEnabled(true);
			}
			// curP already holds this up event's position, so a down-to-up distance under 10
			// pixels counts as a tap.
			if (isClick(downP.x, curP.x, downP.y, curP.y)) {
				Log.i(TAG,"单击了头条");
				
				if (myMoveView != null) {
					// 如果左边菜单栏开着或者右边分享栏开着，栏目和分享按钮要首先隐藏
					int now_state = myMoveView.getNowState();
					// States 1 and 2 come from HomeSideShowView; in those states the tap only
					// closes the pane and is consumed without opening an item.
					if (now_state == 1
							|| now_state == 2) {
						myMoveView.moveToMain(true);
						return result;
					}
				}
				onSingleTouch(position);
				return result;
			}

		}
		// Anything that is not a tap goes to ViewPager so paging and flinging keep working.
		result = super.onTouchEvent(event);
		return result;
	}
	
	/**
	 * 判断用户的移动是否为竖直方向移动
	 */
	private boolean isVerticalMove(float x1, float x2, float y1, float y2) {
		boolean result = true;
		float offsetX = Math.abs(x1 - x2);
		float offsetY = Math.abs(y1 - y2);
		// Horizontal wins unless dy is at least twice dx; for dx 10 and dy 15, 2*10 = 20 > 15, so
		// this is not vertical.
		if (2 * offsetX > offsetY) {
			result = false;
		} else {
			result = true;
		}
		return result;

	}
	
	/**
	 * 判定是否相当于用户点击
	 */
	private boolean isClick(float x1, float x2, float y1, float y2) {
		boolean result = true;
		// Straight-line distance with a strict limit: dx 6 and dy 8 give exactly 10, which is not
		// a click.
		double distance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
		if (distance < 10) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	

	
	/**
	 * Receives a carousel slot rather than a data index; the mapping below converts it before any
	 * lookup.
	 */
	public void onSingleTouch(int position) {//该方法作为单击事件被调用
		Log.i(TAG,"position==="+position);
		// 将轮播位置映射为数据列表中的下标
		if(topArticleListNum>0){
			// Example: with three mapped entries and slot 7, 7 % 3 = 1, and the value at index 1
			// of topArticleListIndex becomes the dataList index.
			position=position%topArticleListNum;
			position=(Integer) topArticleListIndex.get(position);		
		}
		// A null or empty dataList produces a failure toast instead of an out-of-range lookup.
		if(dataList!=null&&dataList.size()>0){
		data=dataList.get(position);
		Log.i(TAG,"data===="+dataList.get(position));
		
		((ReaderApplication) activity.getApplication()).eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(data, "fileId"),fullNodeName);
        // url is the item's image URL and is passed only to dealItemClick.
        String url = MapUtils.getString(data, "imageUrl");
        String headerType= MapUtils.getString(data, "articleType");
        
        // The type string is matched case-insensitively: "1" opens the image viewer, "3" a special
        // topic, "6" a live item, "75" the Q&A content screen, and "8" the ad/video path; other
        // items open the article page when contentUrl contains "getArticleContent" and the
        // ad/video path otherwise.
        if(headerType.equalsIgnoreCase("1")){
        	dealImageItemClick(null, null, data, position);
        }else if(headerType.equalsIgnoreCase("3")){
        	dealSpecial(data);
        }else if(headerType.equalsIgnoreCase("6")){
    		dealLive(data);
    	}else if(headerType.equalsIgnoreCase("75")){
    		Toast.makeText(mContext, "75", Toast.LENGTH_LONG).show();
    		Intent intent=new Intent(mContext,AppraisalAndAskAnswerContent.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("thisMap", data);
			bundle.putInt("theParentColumnId", thisParentColumnId);
			bundle.putString("theParentColumnName", thisParentColumnName);
			// Takes the text after the first "="; for "columnId=12" this gives 12, and with no "="
			// indexOf returns -1, so the whole string is parsed; non-numeric text throws
			// NumberFormatException.
			bundle.putInt("columnId",Integer.parseInt(thisColumnId.substring(thisColumnId.indexOf("=")+1,thisColumnId.length())));
	        bundle.putString("theIcon",data.get("theIcon"));
	        intent.putExtras(bundle);
	        activity.startActivity(intent);	
    	}else if (headerType.equalsIgnoreCase("8")) {
            dealAdItemClick(null, null, data, position);
        }else if(MapUtils.getString(data, "contentUrl").contains("getArticleContent")){
        	// position here is already the mapped dataList index, and it becomes currentID in the
        	// article Bundle.
        	dealItemClick(null, null, data,position, url);
        }else{	
        	dealAdItemClick(null, null, data, position);
        }}else{
       	Toast.makeText(mContext, "数据获取失败",Toast.LENGTH_SHORT).show();
       	}
	}
	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}
	public interface OnSingleTouchListener { 
		public void onSingleTouch();
	}
	OnSingleTouchListener onSingleTouchListener;
	
	
	/**
	 * 点击查看详情页面
	 */
	private void dealItemClick(TextView textView, TextView abstractView,
			HashMap<String, String> thisMap, int currentID, String imageUrl) {
		// Builds the article-detail Bundle; the full dataList is added only when isScore is set,
		// and request code 201 returns the result to the hosting activity's onActivityResult.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG, "点击查看新闻详情页");
		// 组建Bundle
		bundle.putBoolean("isTop", true);
		bundle.putBoolean("isScore", isScore);
		if(isScore){
			bundle.putSerializable("dataList", dataList);
		}
		bundle.putSerializable("dataMap", thisMap);
		bundle.putString("fileId", MapUtils.getString(thisMap, "fileId"));
		bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
		bundle.putString("columnId", thisColumnId);
		bundle.putInt("totalCounter", dataList.size());
		bundle.putInt("currentID", currentID);
		// The same "fileId" value is sent twice, as a string under "fileId" and as an integer
		// under "theNewsID".
		bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putInt("thisParentColumnId", this.thisParentColumnId);
		bundle.putString("thisParentColumnName", this.thisParentColumnName);
		bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
		// 以下变量传给NewsContentViewActivity
		bundle.putString("theAbstract", MapUtils.getString(thisMap, "attAbstract"));
		bundle.putString("theShareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putSerializable("column", column);
		Log.i(TAG, "imageUrl===="+imageUrl+",fileId==="+MapUtils.getString(thisMap, "fileId")+",thisParentColumnId==="+
				this.thisParentColumnId+",thisParentColumnName==="+this.thisParentColumnName+",title==="+MapUtils.getString(thisMap, "title")
				+",attAbstract==="+MapUtils.getString(thisMap, "attAbstract")+",contentUrl==="+ MapUtils.getString(thisMap, "contentUrl"));
		intent.putExtras(bundle);
		intent.setClass(this.activity, NewsContentViewActivity.class);
		activity.startActivityForResult(intent,201);
	}


	/**
	 * 图片新闻item单击事件
	 */
	private void dealImageItemClick(TextView textView, TextView abstractView,
			HashMap<String, String> thisMap, int currentID) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(TAG, "点击查看某一个图片");
		// 组建Bundle
		String theVersion = MapUtils.getString(thisMap, "version");
		bundle.putString("shareUrl", MapUtils.getString(thisMap, "shareUrl"));
		bundle.putString("theContentUrl", MapUtils.getString(thisMap, "contentUrl"));
		bundle.putBoolean("isCollect", false);

		bundle.putString("fileId",MapUtils.getString(thisMap, "fileId"));
		bundle.putString("columnId", thisColumnId);
		bundle.putInt("theParentColumnId", thisParentColumnId);
		bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
		bundle.putString("theParentColumnName", thisParentColumnName);
		bundle.putString("version", theVersion);
		bundle.putString("title", MapUtils.getString(thisMap, "title"));
		bundle.putSerializable("column", column);
		intent.putExtras(bundle);
		intent.setClass(this.mContext, ImageViewActivity.class);
		activity.startActivity(intent);
	}

	/** 广告、视频item点击*/ 
	private void dealAdItemClick(TextView textView, TextView abstractView,
                                 HashMap<String, String> thisMap, int currentID) {
		String url = MapUtils.getString(thisMap, "contentUrl");
		String videoUrl = MapUtils.getString(thisMap, "videoUrl");
		Log.i(TAG, "要播放的url====" + videoUrl);
		// With no video URL the item opens in the in-app web view; with one, the system video
		// player is started.
		if (videoUrl == null || videoUrl.equals("")) {
			Log.i(TAG, "广告稿件中没有视频资源");
			// 将大写的协议头转为小写
			if (url.startsWith("HTTP://")) {
				url = "http" + url.substring(4, url.length());
			} else if (url.startsWith("HTTPS://")) {
				url = "https" + url.substring(5, url.length());
			}
			Intent intent = new Intent(this.activity, InnerWebView.class);
			intent.putExtra("URL", url);
			Bundle bundle = new Bundle();
			bundle.putString("shareUrl", MapUtils.getString(thisMap, "contentUrl"));
			bundle.putString("imageUrl", MapUtils.getString(thisMap, "imageUrl"));
			bundle.putString("title", MapUtils.getString(thisMap, "title"));
			bundle.putSerializable("column", column);
			intent.putExtras(bundle);
			// The slide transition is applied only after a successful start;
			// ActivityNotFoundException is logged and the tap does nothing visible.
			try {
				this.activity.startActivity(intent);
				// 设置切换动画
				this.activity.overridePendingTransition(R.anim.slide_left_in,
                        R.anim.slide_left_out);
			} catch (ActivityNotFoundException e) {
				Log.w(TAG, "Nothing available to handle " + intent);
			}
		} else {
			Log.i(TAG, "广告稿件中有视频资源");
			// Network is checked first so an offline tap shows the network error toast instead of
			// launching a player that cannot stream.
			if (InfoHelper.checkNetWork(mContext)) {
				Log.i(TAG, "开始播放视频了");
				Uri uri = Uri.parse(videoUrl);
				// 调用系统自带的播放器
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setType("video/*");
				intent.setDataAndType(uri, "video/*");
				try {
					activity.startActivityForResult(intent,202);
				} catch (ActivityNotFoundException e) {// 打开指定视频文件失败
					Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(mContext,
						mContext.getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			}
		}

	}
	
	private void dealSpecial(HashMap<String, String> thisMap) {
		((ReaderApplication) activity.getApplication()).eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),fullNodeName);
		// The special topic is identified by the item's "linkID", not its "fileId".
		specialnodeid= MapUtils.getString(thisMap, "linkID");
		Intent intent = new Intent(activity,
				XHSpecialActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("specialnodeid", specialnodeid);
		// myMoveView goes into the Bundle as a Parcelable so the special screen receives the same
		// side-menu view.
		bundle.putParcelable("myMoveView", myMoveView);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	protected void dealLive(HashMap<String, String> thisMap) {
		((ReaderApplication) activity.getApplication()).eventSubmitUtil.submitArticleClickEvent(MapUtils.getString(thisMap, "fileId"),fullNodeName);
		SeeLiving seeLiving = new SeeLiving();
		seeLiving.countPraise = MapUtils.getInteger(thisMap, "countPraise");
		// For live items, SeeLiving.fileId is filled from "linkID", and countPraise comes from
		// MapUtils.getInteger.
		seeLiving.fileId = MapUtils.getString(thisMap, "linkID");
		seeLiving.title = MapUtils.getString(thisMap, "title");
		seeLiving.publishtime = MapUtils.getString(thisMap, "publishtime");
		Intent intent = new Intent(activity,
				SeeListItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", seeLiving);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Takes a count instead of an index list: it sets topArticleListNum but leaves
	 * topArticleListIndex, column and fullNodeName as they were, so the slot mapping in
	 * onSingleTouch uses whatever list an earlier call supplied.
	 */
	public void setDataList(Context context,
			ArrayList<HashMap<String, String>> dataList, int iParentId,
			String iParentName, String columnId,int topArticleNum) {
		this.dataList = dataList;
		this.mContext = context;
		activity = (Activity) context;
		this.topArticleListNum=topArticleNum;
		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.thisColumnId=columnId;
	}
	
    /**
     * 按宽高比计算高度
     */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    String widthMeasureSpecStr = android.view.View.MeasureSpec.toString(widthMeasureSpec);
	    String heightMeasureSpecStr = android.view.View.MeasureSpec.toString(heightMeasureSpec);
	    
		// Height ignores the incoming height spec and follows the width: width 720 with ratio
		// 1.3333 gives (int)540.01 = 540.
		int width = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
		int height = (int)(width/ratio);
		int mode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
		widthMeasureSpec = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
		widthMeasureSpecStr = android.view.View.MeasureSpec.toString(widthMeasureSpec);
	    heightMeasureSpecStr = android.view.View.MeasureSpec.toString(height);
		// Children are measured EXACTLY at the same width and height so every page fills the
		// computed box.
		this.setMeasuredDimension(width, height);
		this.measureChildren(
				android.view.View.MeasureSpec.makeMeasureSpec(width,android.view.View.MeasureSpec.EXACTLY), 
				android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
	}
}
