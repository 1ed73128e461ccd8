/*
 * Shows a swipeable headline carousel: it inflates a layout with a ViewPager of supplied
 * ImageViews, an underline indicator, a title label, a page counter and a row of dots, and sizes
 * itself from its width using an aspect ratio read from a string resource. The full constructor
 * stores the column data, caps how many headlines show, and starts a single-thread scheduled task
 * that sends a Handler message so the pager advances on the UI thread. Page changes go through
 * PageChangeListener, which saves the position to shared preferences, updates the title and
 * counter by modulo of the headline count, and forwards the position and column data to the pager.
 * The adapter reuses the same ImageViews, moving each into the pager's container when a page needs
 * it.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.sideshow.SideLocalServiceFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LocalHeaderView extends LinearLayout {

	private static final String TAG = "LocalHeaderView";
	/**
	 * Points back to this view and is used as the inflation root, so the inflated layout becomes
	 * this view's children.
	 */
	private LocalHeaderView instance = null;
	private Context mContext = null;
	public Activity mActivity = null;
	/**
	 * Width divided by height. It stays 1.5 when the resource value does not parse; for example, a
	 * width of 600 then gives a height of 400.
	 */
	private float ratio = 1.5f;
	public NewsViewPager viewPager;// 焦点图
	private TextView pagetitle, pageCount;
	public String[] pagetitles;
	LayoutInflater inflater;
	private NewsPagerAdapter adapter;
	private UnderlinePageIndicator indicator;
	private View singlePage;
	
	/**
	 * Handed to the pager on every page change, and used to cap the number of dots.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String columnId = "";
	
	
	public List<ImageView> imageViews;
	public String[] getPagetitles() {
		return pagetitles;
	}
	public void setPagetitles(String[] pagetitles) {
		this.pagetitles = pagetitles;
	}
	public List<ImageView> getImageViews() {
		return imageViews;
	}
	public void setImageViews(List<ImageView> imageViews) {
		this.imageViews = imageViews;
	}

	/**
	 * With this constructor no dots are built, no autoplay starts and currentCounter stays 0, so
	 * the listener never updates the title or the counter.
	 */
	public LocalHeaderView(Context context,List<ImageView> imageViews,
			String[] pagetitles) {
		super(context);
		initHeaderInfo(context, imageViews, pagetitles);		
	}
	
	public LocalHeaderView(Context context,List<ImageView> imageViews, String[] pagetitles,ArrayList<HashMap<String, String>> dataList,int iParentId,String iParentName,String columnId,int topArticleNum,HomeSideShowView myMoveView){
		super(context);
		initHeaderInfo(context, imageViews, pagetitles);		
		this.dataList = dataList;
		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName; 
		this.columnId = columnId;
		
		// currentCounter must be set before initDot, the page count text and the indicator, all of
		// which read it. A column with fewer headlines than its top number has only that many.
		this.currentCounter = Math.min(topArticleNum, dataList.size());
		viewPager.setDataList(mContext,dataList, iParentId, iParentName, columnId,currentCounter);
		
		//初始化底部
		initDot();
		pageCount.setText("1/" + currentCounter);
		indicator.setViewPagerData(dots_top,currentCounter);
		//多线程Runnable设置
        SideLocalServiceFragment.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
	    SideLocalServiceFragment.scheduledExecutor.scheduleAtFixedRate(new MyRunnable(), 5, 5, TimeUnit.SECONDS);
	
	    viewPager.setMyMoveView(myMoveView);
	    
	}
	
	/**
	 * Changes only the field. The dots, the indicator data and the counter text built in the
	 * constructor stay as they are.
	 */
	public void setHeaderCounter(int topArticleNum){
		this.currentCounter = topArticleNum;
	}
	
	
	  /**
	   * The context must be an Activity, or the cast throws ClassCastException. This must run
	   * before anything touches viewPager, indicator, pageCount or singlePage.
	   */
	  private void initHeaderInfo(Context context,List<ImageView> imageViews,
				String[] pagetitles){
		  instance = this;
		  mContext = context;
		  mActivity = (Activity)context;
		  this.pagetitles = pagetitles;	 
		  inflater = LayoutInflater.from(mContext);
		  singlePage = inflater.inflate(R.layout.news_headerview_mian,
				  instance);
	      if (singlePage != null){
	    	  singlePage.setBackgroundResource(R.drawable.list_image_default);
	      }
	      viewPager = (NewsViewPager) singlePage.findViewById(R.id.viewpager);
	      pagetitle = (TextView) singlePage.findViewById(R.id.title);
	      pageCount = (TextView) singlePage.findViewById(R.id.page_count_tv);
	      adapter = new NewsPagerAdapter(imageViews);
	      viewPager.setAdapter(adapter);
	      indicator = (UnderlinePageIndicator) singlePage.findViewById(R.id.indicator);
	      indicator.setViewPager(viewPager);	      
	      // The page-change listener is registered on the indicator, not directly on the pager.
	      indicator.setOnPageChangeListener(new PageChangeListener());
	      indicator.setFades(false);
	      
	     
	      // A value that fails to parse is logged and the default ratio is kept.
	      String ratioStr = getResources().getString(R.string.thumbnailAspectRatio);
			try {
				ratio = Float.valueOf(ratioStr).floatValue();
			} catch (Exception e) {
				Log.i(TAG,"当前配置的默认宽高比不正确，无法转换为浮点数");
			}
	      
	}


	  
	  /**
	   * 初始化底部
	   */
	  private ArrayList<View> dots_top = null;
	  private LinearLayout header_dots;
	   /**
	    * Adds one dot per shown headline, with the first one focused. For example, a top number of
	    * 5 with 3 data rows gives 3 dots.
	    */
	   private void initDot(){
	      dots_top = new ArrayList<View>();
	        // 添加底部的点
	    	header_dots=(LinearLayout) singlePage.findViewById(R.id.header_ll_dots);
	        for (int i = 0; i < Math.min(currentCounter,dataList.size()); i++) {
	            createDot(i, dots_top, header_dots,
	                    R.drawable.focused, R.drawable.normal);
	        }
	    }
	   
	    // 动态添加点(动态添加子View)
	    private void createDot(int index, ArrayList<View> dotsList,
				LinearLayout llDots, int foucsedId, int nomalId) {
			View dot = new View(mContext);
			// The dot is 20 by 20 pixels, with 8-pixel margins on the left, right and bottom.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,20);
			params.setMargins(8, 0, 8, 8);
			if (index == 0)
				dot.setBackgroundResource(foucsedId);
			else
				dot.setBackgroundResource(nomalId);
			llDots.addView(dot, params);// 添加一个子View
			dotsList.add(dot);
		}
    
	
	//更新数据集
	public void updateDataSet(List<ImageView> imageViews,String[] pagetitles){
		if(pagetitles.length==0)
			return;
		adapter.setViews(imageViews);
		this.pagetitles = pagetitles;
		SharedPreferences sp = mContext.getSharedPreferences(
				"readerMsg", 0);
		sp.getInt("HeaderItem", 0);
		SharedPreferences.Editor editor = sp.edit();
		// Removes the saved position, so the stored value no longer points at an old page.
		editor.remove("HeaderItem");
		editor.commit();		
		int item = 0;		
		if (item < pagetitles.length) {
			indicator.setCurrentItem(item);						
			pagetitle.setText(pagetitles[item]);
		}
		// Because getItemPosition returns POSITION_NONE, this rebuilds every page instead of
		// keeping the old ones.
		adapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
		singlePage.postInvalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		MeasureSpec.toString(widthMeasureSpec);
		MeasureSpec.toString(heightMeasureSpec);
		// The height spec is ignored and the height comes from the width alone; for example, a
		// width of 720 with ratio 1.5 gives a height of 480.
		int width =  MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (width / ratio);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		MeasureSpec.toString(wMode);
		MeasureSpec.toString(height);
		setMeasuredDimension(width, height);
		// Children are measured at exactly the header's full size.
		this.measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
	     /**
	     * 当ViewPager中页面的状态发生改变时调用
	     **/
	   private class PageChangeListener implements ViewPager.OnPageChangeListener {
	       @Override
	       public void onPageScrollStateChanged(int state) {
	       }
	
	       @Override
	       public void onPageScrolled(int arg0, float arg1, int arg2) {
	       }
	
	       @Override
	       public void onPageSelected(int position) {
	    	   Log.i(TAG, "onPageSelected:position:-->" + position);
	          //保存显示的位置
	    	   SharedPreferences sp = mContext.getSharedPreferences(
						"readerMsg", 0);

	    	   SharedPreferences.Editor editor = sp.edit();
	    	   editor.remove("HeaderItem");
	    	   editor.commit();
	    	   // The key is removed and committed first, then written again with the new position.
	    	   editor.putInt("HeaderItem", position);
	    	   editor.commit();
	    	   
	    	   currentItem = position;
	    	   if(pagetitles != null && currentCounter > 0){
	    		   pagetitle.setText(pagetitles[position % currentCounter]);
	    		   pageCount.setText((position % currentCounter + 1) + "/" + currentCounter);
	    	   }
			   if(viewPager != null){			
				   // The pager gets the raw position, not the reduced one.
				   viewPager.setDate(position,dataList,thisParentColumnId,thisParentColumnName,columnId);
			   }
	       }
	
	   }
	   
	   
		/**
		 * 多线程Runnable
		 */
		private int currentViewPagerItem = 0;
		/**
		 * Runs on the executor thread. Each run moves to the next index and wraps at
		 * currentCounter, so with 3 headlines it goes 1, 2, 0, 1 and never uses the wider page
		 * range.
		 */
		private class MyRunnable implements Runnable{
			public void run(){
				 currentViewPagerItem++;
			     if(currentCounter>0){
			           currentViewPagerItem=currentViewPagerItem%(currentCounter);
			     }
			     
			     //添加动态的CirclePlay TIME
			     String strTopNewsCircleplayTimeSpace = mActivity.getApplicationContext().getString(R.string.topnews_circleplay_time_space);
				 // This 3000 ms delay is used when the resource value is not an integer.
				 int nPlayTime = 3000;		
				 if (null != strTopNewsCircleplayTimeSpace) {
						try {
							nPlayTime = Integer.parseInt(strTopNewsCircleplayTimeSpace);
						} catch (Exception e) {
							e.printStackTrace();
							nPlayTime = 3000;
						}
				}
				 
			     // Sends one message, sleeps, then breaks out, so each scheduled run advances the
			     // pager at most once. While the pager is null it polls every 10 ms as long as the
			     // flag stays set.
			     while(SideLocalServiceFragment.isLocalTopRunning){
	         		if(null!=viewPager){
	         			handler.obtainMessage().sendToTarget();
	         			try {
		         			Thread.sleep(nPlayTime);
	         			} catch (Exception e) {}
	         			break;
	         		}else{
	         			SystemClock.sleep(10);
	         		}
	         	 }
			}
		}

	   private int currentItem=0;
	   private int currentCounter=0;
	   /**
	    * A Handler built with no Looper argument binds to the thread that creates this view, so
	    * setCurrentItem runs there and not on the executor thread.
	    */
	   private Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
	           Log.i(TAG, "currentViewPagerItem==="+currentViewPagerItem);
				viewPager.setCurrentItem(currentViewPagerItem);
			}
	   };


	    /**
	     * ViewPager的适配器
	     **/
	    private class NewsPagerAdapter extends PagerAdapter {
	           
	    	List<ImageView> imageViews;

	    	public List<ImageView> getViews(){
	    		return this.imageViews;
	    	}
	    	public void setViews(List<ImageView> imageViews){
	    		this.imageViews = imageViews;
	    	}
	    
	    	public NewsPagerAdapter(List<ImageView> imageViews){
	    		this.imageViews = imageViews;
	    	}
	
	    	@Override
	    	public void startUpdate(View container) {
	    	}
	    
	    	@Override
	    	public int getCount() {
	    		// One or two images report one page each, since with two the pages on both sides of
	    		// the shown one would need the same ImageView at once; three or more report 200
	    		// pages so swiping seems endless, and instantiateItem maps each page back to an
	    		// image by modulo.
	    		return (imageViews == null || imageViews.size() == 0) ? 0: (imageViews.size() <= 2 ? imageViews.size() : 200);
	    	}
	    
	    	@Override
	    	public boolean isViewFromObject(View arg0, Object arg1) {		
	    		return arg0 == arg1;
	    	}
	    
	    	@Override
	    	public Object instantiateItem(View container, int position) {
	    		// Maps a page to an image; for example, with 5 images, position 12 gives image 2.
	    		// The next line turns a negative remainder into a valid index.
	    		int newPosition = position % imageViews.size();
	    		newPosition = newPosition < 0 ? newPosition + imageViews.size() : newPosition;
	    		ImageView view = imageViews.get(newPosition);		
	    		// A View can have only one parent, so an image that is still attached from another
	    		// page is detached before it is added here.
	    		ViewParent vp = view.getParent();
	    		if (vp != null) {
	    			ViewGroup parent = (ViewGroup) vp;
	    			parent.removeView(view);
	    		}
	    		((ViewGroup) container).addView(view);
	    		return view;
	    	}
	    
	    	@Override
	    	public void destroyItem(View container, int position, Object object) {
	    	}
	        
	    	@Override
	    	public void finishUpdate(View container) {
	    	}
	    
	    	@Override
	    	public void notifyDataSetChanged() {
	    		super.notifyDataSetChanged();
	    	}
	    	@Override
	    	public Parcelable saveState() {
	    		// No adapter state is saved, so restoreState has nothing to read.
	    		return null;
	    	}
	
	    	@Override
	    	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	    	}
	    	
	    	@Override
	    	public int getItemPosition(Object object) {
	    		return POSITION_NONE;
	    	}
	    }

}
