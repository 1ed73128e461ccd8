/*
 * Builds a carousel header: a NewsViewPager cycling through supplied image views, a title line and
 * a row of dot markers. The longer constructor passes data to the pager, builds one dot per page
 * and starts a shared single-thread executor that runs MyRunnable every five seconds. That task
 * advances currentViewPagerItem and signals the handler, which moves the pager on the UI thread.
 * Every page selection, automatic or swiped, then goes through PageChangeListener, which updates
 * the title, dots and the pager's current data. currentCounter, the page count, is the modulus for
 * titles, dots and auto-play.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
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
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class IntegralMallHeaderView extends LinearLayout {
	private static final String TAG = "IntegralMallHeaderView";
	private IntegralMallHeaderView instance = null;
	private  Context mContext = null;
	public  Activity mActivity = null;
	
	private NewsPagerAdapter adapter;
	private View singlePage;

	  LayoutInflater inflater;
	  private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();;
		private int thisParentColumnId=0;
		private String thisParentColumnName="";
		private String columnId="";

	/**
	 * 小圆点视图集合
	 */
	private ArrayList<View> dots_top = null;

	private int currentCounter = 0; // 总页数
	/**
	 * Target page for auto-play; written on the executor thread and read by the handler on the UI
	 * thread.
	 */
	private int currentViewPagerItem = 0;  // 当前显示的页码
	private int currentItem = 0; // 当前页面,从0开始记数
	private int oldPosition = 0; // 前一个页面位置
	
	
	private LinearLayout header_dots;
	/**
	 * 左右滚动视图控件
	 */
	public NewsViewPager viewPager;
	/**
	 * 图片集合
	 */
	public  List<ImageView> imageViews;
	/**
	 * 标题集合
	 */
	public String[] pagetitles;
	/**
	 * 标题控件
	 */
	private TextView pagetitle;
	/**
	 * UnderlinePageIndicator 控件
	 */
	private UnderlinePageIndicator indicator;
	
	/**
	 * Created on the thread that builds the view, so its messages run on that thread's looper;
	 * this lets the executor task trigger page changes without touching the view from a background
	 * thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentViewPagerItem);
		};
	};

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
	 * 设置总共图片数
	 * @param topcounter
	 */
	
	public void setHeaderCounter(int topcounter) {
		this.currentCounter=topcounter;
	}
	/**
	 *  图片轮流播放
	 *
	 */
    private class MyRunnable implements Runnable{
    	@Override
    	public void run() {
				// With currentCounter 3, page 2 becomes 3 and then 3 % 3 = 0, wrapping to the
				// first page; with a count of 0 the value just keeps growing.
				currentViewPagerItem++; //图片当前滚动到的页码
				if (currentCounter > 0){
					currentViewPagerItem = currentViewPagerItem % currentCounter;//当前页码位置
				}

				// The interval comes from a string resource; a value that does not parse as an
				// integer falls back to 3000 ms.
				String strTopNewsCircleplayTimeSpace =mActivity.getApplicationContext().getString(R.string.newslist_header_circleplay_time_space);
				int nPlayTime = 3000;
				if ( strTopNewsCircleplayTimeSpace !=null){
					try {
						nPlayTime =  Integer.parseInt(strTopNewsCircleplayTimeSpace);
					} catch (Exception e) {
						e.printStackTrace();
						nPlayTime = 3000;
					}
				}
				// Posts at most one page change per run, then sleeps the interval before leaving.
				// Fixed-rate runs never overlap, so an interval over five seconds delays later
				// runs. shutdownNow interrupts the sleep, which ends the run.
				while ( HomeSideShowActivity.isRunning){
					if (viewPager != null){
						handler.obtainMessage().sendToTarget();
						// 等待一个播放间隔
						try { Thread.sleep( nPlayTime ); } catch (Exception e) {	break;	}
						break;
					}
				}
      		}	
	}
   
    /**
     * 图片滑动监听事件处理
     *
     */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		 @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
        	Log.i(TAG, "onPageSelected:position:-->"+position);
        	// Example: with 3 pages, position 4 shows title 1.
        	if (pagetitles !=null && currentCounter >0 ){
        		pagetitle.setText( pagetitles[  position % currentCounter ] );
        	}
        	currentItem = position;
        	// 显示底部小点的页面反应
			int actualIndex = position;
			// Marks the new page's dot focused and resets the previous one. With 3 pages, old
			// position 2 and new position 3, dot 0 lights and dot 2 is cleared; storing position
			// makes the next call clear this one.
			dots_top.get(actualIndex % currentCounter).setBackgroundResource( R.drawable.focused);
			dots_top.get(oldPosition % currentCounter).setBackgroundResource(   R.drawable.normal );
			oldPosition = position;
			
		    // Passes the reduced index so the pager's data matches the shown image.
		    if (viewPager != null )  viewPager.setDate( position % currentCounter,  dataList,  thisParentColumnId,  thisParentColumnName,columnId );
        }
	}
    
	/**
	 *  图片适配器
	 *
	 */
	private class NewsPagerAdapter extends PagerAdapter {
		List<ImageView> imageViews;
		public List<ImageView> getViews() {
            return imageViews;
        } 
        
        public void setViews( List<ImageView> imageViews ) {
        	 this.imageViews = imageViews;
        }  
        
		public NewsPagerAdapter(List<ImageView> imageViews) {
			this.imageViews = imageViews;
		}

		@Override
		public int getCount() {
			// Page count equals the list size; positions are still reduced modulo that size below.
			return imageViews == null ? 0 : imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every item as gone makes the ViewPager rebuild all pages on
			// notifyDataSetChanged, so a list swapped in by updateDataSet is shown.
			return POSITION_NONE;
		}
    	@Override
        public void notifyDataSetChanged() {
           super.notifyDataSetChanged();
         }
    	
		@Override
		public Object instantiateItem(View container, int position) {
			Log.i(TAG, "instantiateItem:position:--->"+ position);
                         ViewParent vp = null;
			Object result = null;
			if (imageViews != null && imageViews.size() > 0 ){
				 // A view may have only one parent, and adding one that already has a parent
				 // throws, so any existing parent is emptied first.
				 vp = imageViews.get(position % imageViews.size()).getParent();
				if (vp != null ) {
					((ViewGroup) vp).removeAllViews();
				}	
				((ViewGroup) container).addView(imageViews.get(position % imageViews.size()));
				result = imageViews.get(position % imageViews.size());
			}
			return result;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			Log.i(TAG, "destroyItem:position:--->"+ position);
			// Removes the same modulo-indexed view that instantiateItem added.
			if (imageViews != null && imageViews.size() > 0 ){
				((ViewGroup) container).removeView(  imageViews.get(position % imageViews.size()) );
			}
		}

		@Override
		public void finishUpdate(View arg0) {
		}

	}
	/**
	 * This form sets up only the pager and titles; it builds no data list, dots or auto-play.
	 */
	public IntegralMallHeaderView(Context context, List<ImageView> imageViews, String[] pagetitles) {
        super(context);
        initHeaderInfo(  context,  imageViews,  pagetitles);
    }

	public IntegralMallHeaderView(Context context, List<ImageView> imageViews, String[] pagetitles,
                                  ArrayList<HashMap<String, String>> dataList,int iParentId,String iParentName,String columnId,int topArticleNum) {
        super(context);
		initHeaderInfo(  context,  imageViews,  pagetitles);

		 this.dataList=dataList;
		 this.thisParentColumnId=iParentId;
		 this.thisParentColumnName=iParentName;
		 this.columnId=columnId;

		 // The given article count, not the image list size, sets the page count used for the dots
		 // and every modulo.
		 currentCounter=topArticleNum;
        viewPager.setDataList(mContext,dataList, iParentId, iParentName,columnId,null);

		initDot();

		// Auto-play runs only for more than one page. The executor is static and shared, so any
		// earlier header's executor is stopped first and only one carousel advances at a time; the
		// first run starts after five seconds.
		if ( currentCounter > 1) {
			if (HomeSideShowActivity.scheduledExecutor != null) {
				HomeSideShowActivity.scheduledExecutor.shutdownNow();
			}
			HomeSideShowActivity.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
			HomeSideShowActivity.scheduledExecutor.scheduleAtFixedRate(new MyRunnable(), 5, 5, TimeUnit.SECONDS);
		}
    }


	/**
	 * 初始化头部图片信息
	 * @param context
	 * @param imageViews
	 * @param pagetitles
	 */
	private void initHeaderInfo(Context context, List<ImageView> imageViews, String[] pagetitles) {
		// The context is cast to Activity, so any other context type throws ClassCastException
		// here.
		instance =  this;
		mContext =  context;
		mActivity = (Activity) context;
		this.pagetitles = pagetitles;
		 inflater = LayoutInflater.from(mContext);
		// With a root given, inflate attaches the layout to this view and returns the root, so
		// singlePage is this header itself and the background below applies to it.
		singlePage =  inflater.inflate(R.layout.integralmall_listtopview, this.instance);
		if (singlePage != null )  singlePage.setBackgroundResource(R.drawable.list_image_default);
		viewPager = (NewsViewPager) singlePage.findViewById(R.id.integralmall_top_viewpager);
		pagetitle = (TextView) singlePage.findViewById(R.id.integralmall_top_title);


		adapter = new NewsPagerAdapter(imageViews);
		viewPager.setAdapter(adapter);
		// The listener needs pagetitle and currentCounter, which are set by the time pages change.
		viewPager.setOnPageChangeListener( new PageChangeListener());




	}



	private void initDot(){
		//初始化小圆点
		dots_top = new ArrayList<View>();
		header_dots = (LinearLayout) singlePage.findViewById(R.id.integralmall_top_dots);

		// One dot per page, the first drawn focused to match page 0.
		for  ( int i = 0;  i < currentCounter; i++){
			createDot(  i,   dots_top,  header_dots, R.drawable.focused, R.drawable.normal );
		}
	}

	private void createDot(int index,ArrayList<View> dots, LinearLayout ll_dosts,int FocusedId,int NormalId){
		View view = new View(mContext);
		// Sizes and margins are raw pixels, so dots look smaller on denser screens.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
		params.setMargins(8, 0, 8, 8);

		if (index == 0){
			view.setBackgroundResource(FocusedId);
		}else{
			view.setBackgroundResource(NormalId);
		}

		ll_dosts.addView(view,params);
		dots.add(view);
	}


	/**
	 * 更新集合
	 * @param imageViews
	 * @param pagetitles
	 */
	public void updateDataSet(List<ImageView> imageViews,String[] pagetitles){

		// An empty title array leaves the current images and titles unchanged.
		if(pagetitles.length == 0){
			return ;
		}

        adapter.setViews( imageViews );
        this.pagetitles = pagetitles;
		int position = 0;
       	if (position < pagetitles.length){
    		// Resets the title to the first entry, as the rebuilt pager starts again.
    		pagetitle.setText(pagetitles[position]);
    	}

        // Rebuilds the pages via POSITION_NONE; the dot row and currentCounter are not changed
        // here.
        adapter.notifyDataSetChanged();
		singlePage.postInvalidate();
		
    } 	
	
}
