/*
 * Builds a swipeable headline banner: a LinearLayout that inflates its own layout, feeds a list of
 * ImageViews to a NewHeaderViewPager through a looping adapter, and shows the title, read count,
 * time and tag of the selected page, with dots under it. A page selection goes through
 * PageChangeListener, which stores the raw position in the "readerMsg" preferences, refreshes the
 * texts from pageData and hands the position to the pager's setDate. Auto-rotation runs on the
 * static executor in HomeSideShowActivity: every 5 seconds MyRunnable sends a message to handler,
 * which moves the pager one page on the handler's thread. The full constructor must run
 * initHeaderInfo, then setDataList, then initDot, before the indicator gets its dots.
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

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.util.YxyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class NewHeaderView extends LinearLayout {
	private static final String TAG = "NewHeaderView";
	LayoutInflater inflater;
	private NewsPagerAdapter adapter;
	public NewHeaderViewPager viewPager;
	public List<ImageView> imageViews;
	private LinearLayout header_dots;
	private TextView pagetitle;
	private TextView pageCountClick;
	private TextView pageTime;
	private TextView pageTag;
	private UnderlinePageIndicator indicator;
	private View singlePage;
	private DynamicHeightImageView vignetting;
	/**
	 * Points to this view and is used as the root the layout is inflated into.
	 */
	private NewHeaderView instance = null;
	private Context mContext = null;
	public Activity mActivity = null;
	public ArrayList<HashMap<String, String>> pageData;

	/** 左右滑动的栏目列表 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	/**
	 * These three values are passed unchanged to viewPager.setDate on every page selection.
	 */
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String columnId = "";
	/**
	 * 上方焦点
	 */
	private ArrayList<View> dots_top = null;
	/** 头条项数量 */
	private int currentCounter = 0;
	/**
	 * Raw pager position, written both by swipes in onPageSelected and by the rotation handler; it
	 * can exceed currentCounter because the adapter reports up to 200 pages.
	 */
	private int currentViewPagerItem = 0;
	private int currentItem = 0;
	private Column currentColumn;
	private HomeSideShowView myMoveView;

	/**
	 * Short form that sets up only the layout and adapter, so dataList stays empty, currentCounter
	 * stays 0, and no dots or rotation timer are created.
	 */
	public NewHeaderView(Context context, List<ImageView> imageViews, String[] pagetitles) {
		super(context);
		initHeaderInfo(context, imageViews, pagetitles);
	}

	public List<ImageView> getImageViews() {
		return imageViews;
	}

	public void setImageViews(List<ImageView> imageViews) {
		this.imageViews = imageViews;
	}

	/**
	 * Changes only the modulo used for text lookup and the handler wrap; the dots built at
	 * construction are not rebuilt.
	 */
	public void setHeaderCounter(int topArticleNum) {
		this.currentCounter = topArticleNum;
	}

	public NewHeaderView(Context context, List<ImageView> imageViews, ArrayList<HashMap<String, String>> pageData, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, String columnId, int topArticleNum, HomeSideShowView myMoveView, Column column) {
		// Same as the full constructor, with no topArticleListIndex.
		this(context, imageViews, pageData, dataList, iParentId, iParentName, columnId, topArticleNum, myMoveView, null, column);
	}

	public void setMyMoveView(HomeSideShowView mMoveView) {
		myMoveView = mMoveView;
	}

	public NewHeaderView(Context context, List<ImageView> imageViews, ArrayList<HashMap<String, String>> pageData, ArrayList<HashMap<String, String>> dataList, int iParentId, String iParentName, String columnId, int topArticleNum, HomeSideShowView myMoveView, List topArticleListIndex, Column column) {
		super(context);
		// Must come first, because it inflates the layout and sets viewPager and indicator, which
		// every later step uses.
		initHeaderInfo(context, imageViews, pageData);

		this.dataList = dataList;
		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.columnId = columnId;
		// Caps the counter at the number of columns, e.g. topArticleNum 5 with 3 entries gives 3;
		// a null dataList throws here.
		this.currentCounter = Math.min(topArticleNum, dataList.size());
		this.currentColumn = column;

		viewPager.setDataList(mContext, dataList, iParentId, iParentName, columnId, topArticleListIndex, currentColumn, this);

		// initDot reads currentCounter and dataList, so it runs after they are set and before the
		// indicator receives dots_top.
		initDot();
		indicator.setViewPagerData(dots_top, currentCounter);

		// 开始发送handler数据,自动轮转
		if (currentCounter > 0) {
			// arg1 0 makes the handler jump to page 0 before the first timed advance.
			Message msg = handler.obtainMessage();
			msg.arg1 = 0;
			msg.sendToTarget();
			startTimer();// 首页滚动打开
		}
		viewPager.setMyMoveView(myMoveView);

	}

	public void startTimer() {
		// Replaces the shared static executor with a new one on each call; the first run comes
		// after 5 seconds, and each later run starts 5 seconds after the previous one finishes.
		HomeSideShowActivity.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		HomeSideShowActivity.scheduledExecutor.scheduleWithFixedDelay(

				new MyRunnable(), 5, 5, TimeUnit.SECONDS);
	}

	public void stopTimer() {
		// Shuts down whichever executor was stored last, so it stops only the most recently
		// started timer.
		HomeSideShowActivity.scheduledExecutor.shutdown();
	}

	private void initHeaderInfo(Context context, List<ImageView> imageViews, String[] pagetitles) {
		instance = this;

		mContext = context;
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		mActivity = (Activity) mContext;
		inflater = LayoutInflater.from(mContext);

		// 获取到inflater布局的view，并添加到自己的view中
		singlePage = inflater.inflate(R.layout.new_headerview, instance);
		viewPager = (NewHeaderViewPager) singlePage.findViewById(R.id.viewpager);
		pagetitle = (TextView) singlePage.findViewById(R.id.title);
		pageCountClick = (TextView) singlePage.findViewById(R.id.read_count);
		pageTime = (TextView) singlePage.findViewById(R.id.time);
		pageTag = (TextView) singlePage.findViewById(R.id.header_tag);
		adapter = new NewsPagerAdapter(imageViews);
		viewPager.setAdapter(adapter);

		indicator = (UnderlinePageIndicator) singlePage.findViewById(R.id.indicator);

		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new PageChangeListener());
		indicator.setFades(false);

		this.vignetting = (DynamicHeightImageView) singlePage.findViewById(R.id.vignetting);

		// Keeps the vignette sized to the pager: a pager ratio of 2 gives a height ratio of 0.5.
		vignetting.setHeightRatio(1d / viewPager.getRatio());
	}

	/**
	 * Same setup as the String[] variant, but it also keeps pageData so that page selection can
	 * fill the text fields.
	 */
	private void initHeaderInfo(Context context, List<ImageView> imageViews, ArrayList<HashMap<String, String>> pageData) {
		instance = this;
		mContext = context;
		mActivity = (Activity) mContext;
		this.pageData = pageData;
		inflater = LayoutInflater.from(mContext);

		// 获取到inflater布局的view，并添加到自己的view中
		singlePage = inflater.inflate(R.layout.new_headerview, instance);
		viewPager = (NewHeaderViewPager) singlePage.findViewById(R.id.viewpager);
		pagetitle = (TextView) singlePage.findViewById(R.id.title);
		pageCountClick = (TextView) singlePage.findViewById(R.id.read_count);
		pageTime = (TextView) singlePage.findViewById(R.id.time);
		pageTag = (TextView) singlePage.findViewById(R.id.header_tag);
		adapter = new NewsPagerAdapter(imageViews);
		viewPager.setAdapter(adapter);

		indicator = (UnderlinePageIndicator) singlePage.findViewById(R.id.indicator);

		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new PageChangeListener());
		indicator.setFades(false);

		this.vignetting = (DynamicHeightImageView) singlePage.findViewById(R.id.vignetting);

		vignetting.setHeightRatio(1d / viewPager.getRatio());
	}

	public void setRatio(double ratio) {
		viewPager.setRatio(ratio);
		// Both are updated together so that the vignette ratio stays the reciprocal of the
		// pager's.
		vignetting.setHeightRatio(1d / ratio);
	}

	public void setVignetting(int visibility) {
		vignetting.setVisibility(visibility);
	}

	public void setVignetResource(int id) {
		vignetting.setBackgroundResource(id);
	}

	/**
	 * 初始化点
	 */
	private void initDot() {
		dots_top = new ArrayList<View>();
		header_dots = (LinearLayout) singlePage.findViewById(R.id.header_ll_dots);

		// Creates one dot per headline, e.g. a counter of 3 gives three dots.
		for (int i = 0; i < Math.min(currentCounter, dataList.size()); i++) {
			createDot(i, dots_top, header_dots, R.drawable.focused, R.drawable.normal);
		}

		// A single dot is hidden with INVISIBLE, which keeps its space in the layout; with no
		// dots, the empty row stays visible.
		if (dots_top.size() == 1) {
			header_dots.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 创建点
	 * 
	 * @param position
	 * @param dots
	 * @param ll_dosts
	 * @param FocusedId
	 * @param NormalId
	 */
	private void createDot(int position, ArrayList<View> dots, LinearLayout ll_dosts, int FocusedId, int NormalId) {
		View view = new View(mContext);
		// 设置焦点的大小
		int diameter = YxyUtils.dip2px(mContext, 5);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(diameter, diameter);
		// 设置焦点距离的margin
		params.setMargins(4, 4, 4, 4);
		// 第一个置为焦点
		if (position == 0) {
			view.setBackgroundResource(FocusedId);
		} else {
			view.setBackgroundResource(NormalId);
		}
		ll_dosts.addView(view, params);// 添加到linearlayout中
		dots.add(view);
	}

	/*
	 * 更新标题数据
	 */
	public void updateDataSet(List<ImageView> imageViews, String[] pagetitle) {

		// Empty titles leave the view unchanged; a null array throws here.
		if (pagetitle.length == 0) {
			return;
		}
		adapter.setViews(imageViews);

		SharedPreferences sp = mContext.getSharedPreferences("readerMsg", 0);
		// The stored position is read and its key removed; the banner is then always reset to
		// index 0.
		int lastItem = sp.getInt("HeaderItem", 0);// 取出之前
		SharedPreferences.Editor editor = sp.edit();
		editor.remove("HeaderItem");
		editor.commit();

		lastItem = 0;
		if (lastItem < pagetitle.length) {
			indicator.setCurrentItem(lastItem);
			// 更新焦点title
			this.pagetitle.setText(pagetitle[lastItem]);
		}
		// Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page
		// from the new image list.
		adapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
		singlePage.postInvalidate();
	}

	// 更新标题数据
	public void updateDataSet(List<ImageView> imageViews, ArrayList<HashMap<String, String>> pageData) {
		// Null or empty data returns before the adapter or pageData is replaced.
		if ((pageData == null) || (pageData.size() == 0)) {
			return;
		}

		adapter.setViews(imageViews);

		this.pageData = pageData;

		SharedPreferences sp = mContext.getSharedPreferences("readerMsg", 0);
		int lastItem = sp.getInt("HeaderItem", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove("HeaderItem");
		editor.commit();

		lastItem = 0;
		// Shows the first entry's texts; a blank tag hides the tag view but keeps its space.
		if (lastItem < pageData.size()) {
			indicator.setCurrentItem(lastItem);
			this.pagetitle.setText((CharSequence) pageData.get(lastItem).get("title"));
			this.pageCountClick.setText(pageData.get(lastItem).get("countClick") + "人阅读");
			this.pageTime.setText((CharSequence) pageData.get(lastItem).get("time"));
			String tag = pageData.get(lastItem).get("tag");
			if (StringUtils.isBlank(tag)) {
				pageTag.setVisibility(View.INVISIBLE);
			} else {
				pageTag.setVisibility(View.VISIBLE);
				pageTag.setText(tag);
			}
		}
		adapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();
		singlePage.postInvalidate();
	}

	/**
	 * 设置头条的背景
	 * 
	 * @param isDark
	 */
	public void isDarkBackGround(boolean isDark) {
		if (isDark) {
			viewPager.setBackgroundColor(mContext.getResources().getColor(R.color.main_view_pager_bg));
		} else {
			viewPager.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
		}
	}

	/**
	 * 自定义PagerAdapter 用于填充头条ViewPager
	 */
	private class NewsPagerAdapter extends PagerAdapter {
		List<ImageView> imageViews = null;

		public List<ImageView> getViews() {
			return imageViews;
		}

		public void setViews(List<ImageView> imageViews) {
			this.imageViews = imageViews;
		}

		public NewsPagerAdapter(List<ImageView> imageViews) {
			this.imageViews = imageViews;
		}

		// 获得size
		@Override
		public int getCount() {
			// Two or more images report 200 pages, so the pager can be swiped far in either
			// direction while instantiateItem cycles through the images; one image gives a single
			// page and none gives 0.
			return imageViews == null || imageViews.size() == 0 ? 0 : imageViews.size() == 1 ? 1 : 200;
		}

		// 销毁position位置的界面
		@Override
		public void destroyItem(View v, int position, Object arg2) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		// 初始化position位置的界面
		@Override
		public Object instantiateItem(View v, int position) {
			// Maps a virtual position to an image, e.g. with 3 images, position 7 shows image 1.
			int page = position % imageViews.size();
			if (page < 0) {
				page += imageViews.size();
			}
			ImageView iv = imageViews.get(page);
			// The same ImageView serves several positions (with 3 images, positions 1, 4 and 7),
			// so it is detached from its current parent before being added; destroyItem does
			// nothing, so this is the only removal.
			ViewParent vp = iv.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(iv);
			}

			((ViewGroup) v).addView(iv);
			return iv;
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone forces the pager to re-instantiate all pages after
			// notifyDataSetChanged.
			return POSITION_NONE;
		}

		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 换页监听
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

			Log.i(TAG, "onPageSelected:position:-->" + position);
			// The raw position, up to 199, is stored under "HeaderItem"; the first commit writes
			// the removal and the second writes the new value, each synchronously.
			SharedPreferences sp = mContext.getSharedPreferences("readerMsg", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.remove("HeaderItem");
			editor.commit();
			editor.putInt("HeaderItem", position);
			editor.commit();

			currentViewPagerItem = position;

			// pageData must hold at least currentCounter entries; position 7 with a counter of 3
			// reads entry 1.
			if (pageData != null && currentCounter > 0) {
				pagetitle.setText((CharSequence) pageData.get(position % currentCounter).get("title"));
				pageCountClick.setText(pageData.get(position % currentCounter).get("countClick") + "人阅读");
				pageTime.setText((CharSequence) pageData.get(position % currentCounter).get("time"));
				String tag = pageData.get(position % currentCounter).get("tag");
				if (StringUtils.isBlank(tag)) {
					pageTag.setVisibility(View.INVISIBLE);
				} else {
					pageTag.setVisibility(View.VISIBLE);
					pageTag.setText(tag);
				}
			}

			if (viewPager != null) {
				// Receives the raw position, not the wrapped index.
				viewPager.setDate(position, dataList, thisParentColumnId, thisParentColumnName, columnId);
			}
		}
	}

	/**
	 * Created without a Looper argument, so it runs on the looper of the thread that constructs
	 * the view; arg1 0 resets to page 0, and any other value advances one page.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				currentViewPagerItem = 0;// 当数据重新载入，位置回到头条第一条
				viewPager.setCurrentItem(currentViewPagerItem);
			} else {
				if (currentCounter > 0) {
					// Wraps the counter back into 0..currentCounter-1 here on the UI thread, where
					// swipes also write it, before the next advance.
					currentViewPagerItem = currentViewPagerItem % currentCounter;
				}
				// With a counter of 3, item 5 wraps to 2 and the pager moves to page 3.
				viewPager.setCurrentItem(++currentViewPagerItem);
			}
		}
	};

	/**
	 * 自动轮转任务
	 */
	private class MyRunnable implements Runnable {
		public void run() {
			String strTopNewsCircleplayTimeSpace = mActivity.getApplicationContext().getString(R.string.newslist_header_circleplay_time_space);

			if (strTopNewsCircleplayTimeSpace != null) {
				try {
					Integer.parseInt(strTopNewsCircleplayTimeSpace);
				} catch (Exception exceptionInt) {
					exceptionInt.printStackTrace();
				}
			}
			// Waits in 10 ms steps until viewPager is set, then sends one advance message and
			// stops; when isRunning is false, nothing is sent on this run.
			while (HomeSideShowActivity.isRunning) {
				if (viewPager != null) {
					Message msg = handler.obtainMessage();
					msg.arg1 = 1;
					msg.sendToTarget();
					break;
				} else {
					SystemClock.sleep(10);
				}
			}
		}
	}

}
