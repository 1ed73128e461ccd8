/*
 * Shows a header strip of top news images in a pager, with a title, an "n/total" page counter and
 * a row of dots that follow the selected page. The constructors inflate the layout and wire up the
 * pager, adapter and underline indicator. The longer constructors then hand the item data to the
 * pager and build the dots. Page changes arrive through the indicator's listener, which updates
 * the title and counter, stores the position in shared preferences and tells the pager which item
 * is current. With more than one item, a ticker on a static executor shared with
 * HomeSideShowActivity periodically posts a message whose handler moves the pager to the next
 * page.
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
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeSideShowActivity;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HeaderView extends LinearLayout {
	private static final String TAG = "HeaderView";
	/**
	 * Width-to-height ratio used by onMeasure. The resource string read in initHeaderInfo replaces
	 * it when it parses as a float, and setRatio can change it later.
	 */
	private float ratio = 1.7778F;

	private HeaderView instance = null;
	private Context mContext = null;
	public Activity mActivity = null;

	public String[] pagetitles;
	public List<ImageView> imageViews;
	LayoutInflater inflater;
	private View singlePage;
	public NewsViewPager viewPager;
	private NewsPagerAdapter adapter;
	private TextView pagetitle;
	private UnderlinePageIndicator indicator;
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String columnId = "";
	private ArrayList<View> dots_top = null;
	private LinearLayout header_dots;
	private TextView pageCount;
	/**
	 * Number of header items shown; it bounds the dots, the page counter text and the wrap-around
	 * of both the auto-advance and the title index.
	 */
	private int currentCounter = 0;
	/**
	 * Target page for the auto-advance. MyRunnable writes it on the executor thread and the
	 * handler reads it on its own thread.
	 */
	private int currentViewPagerItem = 0;
	private int currentItem = 0;
	private HomeSideShowView myMoveView;
	private Column currentColumn;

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

	public void setHeaderCounter(int topArticleNum) {
		currentCounter = topArticleNum;
	}

	public void setMyMoveView(HomeSideShowView myMoveView) {
		this.myMoveView = myMoveView;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public HeaderView(Context context, List<ImageView> imageViews,
			String[] pagetitles) {
		super(context);
		initHeaderInfo(context, imageViews, pagetitles);
	}

	public HeaderView(Context context, List<ImageView> imageViews,
			String[] pagetitles, ArrayList<HashMap<String, String>> dataList,
			int iParentId, String iParentName, String columnId,
			int topArticleNum, HomeSideShowView myMoveView,
			List topArticleListIndex, Column column) {
		super(context);
		initHeaderInfo(context, imageViews, pagetitles);
		this.dataList = dataList;
		this.thisParentColumnId = iParentId;
		this.thisParentColumnName = iParentName;
		this.columnId = columnId;
		// The counter can't exceed the number of entries: with topArticleNum 5 and 3 entries it
		// becomes 3. dataList must be non-null here.
		currentCounter = Math.min(topArticleNum, dataList.size());
		currentColumn = column;
		viewPager.setDataList(mContext, dataList, iParentId, iParentName,
				columnId, topArticleListIndex, currentColumn);
		// initDot reads currentCounter and dataList, so both must be set before it runs, and the
		// indicator can take the dots only after they exist.
		initDot();
		pageCount.setText("1/" + currentCounter);
		indicator.setViewPagerData(dots_top, currentCounter);
		// Auto-advance the header pages when there is more than one
		if (currentCounter > 1) {
			// The executor is a static field on HomeSideShowActivity, so shutting down the
			// previous one stops a ticker left by an earlier header before this one starts.
			if (HomeSideShowActivity.scheduledExecutor != null)
				HomeSideShowActivity.scheduledExecutor.shutdownNow();
			HomeSideShowActivity.scheduledExecutor = Executors
					.newSingleThreadScheduledExecutor();
			// First tick after 5 seconds, then every 5 seconds. At a fixed rate, a run that takes
			// longer than the period delays the next run rather than overlapping it.
			HomeSideShowActivity.scheduledExecutor.scheduleAtFixedRate(
					new MyRunnable(), 5, 5, TimeUnit.SECONDS);
		}

		viewPager.setMyMoveView(myMoveView);
	}

	public HeaderView(Context context, List<ImageView> imageViews,
			String[] pagetitles, ArrayList<HashMap<String, String>> dataList,
			int iParentId, String iParentName, String columnId,
			int topArticleNum, HomeSideShowView myMoveView, Column column) {
		this(context, imageViews, pagetitles, dataList, iParentId,
				iParentName, columnId, topArticleNum, myMoveView, null, column);
	}

	private void initHeaderInfo(Context context, List<ImageView> imageViews,
			String[] pagetitles) {
		instance = this;
		mContext = context;
		// The context must be an Activity or this cast throws ClassCastException.
		mActivity = (Activity) mContext;

		this.pagetitles = pagetitles;
		inflater = LayoutInflater.from(mContext);
		// Given a root, inflate attaches the layout to that root and returns it, so singlePage is
		// this HeaderView and the lookups below search its children.
		singlePage = inflater.inflate(R.layout.news_headerview_mian, instance);
		if (singlePage != null)
			singlePage.setBackgroundResource(R.drawable.list_image_default);
		viewPager = (NewsViewPager) singlePage.findViewById(R.id.viewpager);
		pagetitle = (TextView) singlePage.findViewById(R.id.title);
		pageCount = (TextView) singlePage.findViewById(R.id.page_count_tv);
		adapter = new NewsPagerAdapter(imageViews);
		viewPager.setAdapter(adapter);
		indicator = (UnderlinePageIndicator) singlePage
				.findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new PageChangeListener());
		indicator.setFades(false);
		String ratioStr = getResources().getString(R.string.headrviewAspectRatio);
		// If parsing fails, the ratio keeps its default of 1.7778.
		try {
			ratio = Float.valueOf(ratioStr).floatValue();
		} catch (Exception e) {
			Log.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
		}
	}

	/**
	 * Adds one dot per shown item to the dot row, with the first one focused. The row is not
	 * cleared first, so dots from earlier calls would remain.
	 */
	private void initDot() {
		dots_top = new ArrayList<View>();
		header_dots = (LinearLayout) singlePage
				.findViewById(R.id.header_ll_dots);

		for (int i = 0; i < Math.min(currentCounter, dataList.size()); i++)
			createDot(i, dots_top, header_dots, R.drawable.focused,
					R.drawable.normal);
	}

	private void createDot(int index, ArrayList<View> dots,
			LinearLayout ll_dosts, int FocusedId, int NormalId) {

		View view = new View(mContext);
		// Size and margins are raw pixels, not dp.
		LayoutParams params = new LayoutParams(20, 20);
		params.setMargins(8, 0, 8, 8);
		if (index == 0)
			view.setBackgroundResource(FocusedId);
		else
			view.setBackgroundResource(NormalId);
		ll_dosts.addView(view, params);
		dots.add(view);
	}

	/**
	 * Swaps in new images and titles and returns the header to its first page; an empty title
	 * array leaves everything as it was.
	 */
	public void updateDataSet(List<ImageView> imageViews, String[] pagetitles) {
		if (pagetitles.length != 0) {
			adapter.setViews(imageViews);
			this.pagetitles = pagetitles;
			SharedPreferences sp =mContext.getSharedPreferences("readerMsg", 0);
			// The stored "HeaderItem" value is read but not used, then removed; lastItem stays 0,
			// so the indicator and title go to the first entry.
			sp.getInt("HeaderItem", 0);
			SharedPreferences.Editor data =sp.edit();
			data.remove("HeaderItem");
			data.commit();
			int lastItem = 0;
			if (lastItem < pagetitles.length) {
				indicator.setCurrentItem(lastItem);
				pagetitle.setText(pagetitles[lastItem]);
			}
			// Both the adapter and the indicator are notified, so the pages are rebuilt and the
			// indicator redraws for the new set.
			adapter.notifyDataSetChanged();
			indicator.notifyDataSetChanged();
			singlePage.postInvalidate();
		}
	}

	/**
	 * Serves the supplied ImageViews themselves as pages and reuses them across positions instead
	 * of creating one view per page.
	 */
	private class NewsPagerAdapter extends PagerAdapter {

		List<ImageView> imageViews;

		public List<ImageView> getViews() {
			return imageViews;
		}

		public void setViews(List<ImageView> imageViews) {
			this.imageViews = imageViews;
		}

		public NewsPagerAdapter(List<ImageView> imageViews) {
			this.imageViews = imageViews;
		}

		// More than one image: report a large count so the pages can cycle
		@Override
		public int getCount() {
			// No list or an empty list gives 0 pages and a single image gives 1. Any more give 200
			// positions, which instantiateItem maps back onto the images.
			int ret = 1;

			if (imageViews == null || imageViews.size() == 0)
				ret = 0;
			else if (imageViews.size() != 1)
				ret = 200;
			return ret;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The position folds onto the image list: with 3 images, position 7 uses image 1. The
			// correction below handles a negative remainder.
			int iPosition = position % imageViews.size();
			if (iPosition < 0)
				iPosition = iPosition + imageViews.size();
			ImageView iv = imageViews.get(iPosition);
			ViewParent vp = iv.getParent();
			// One ImageView serves many positions, and a view that still has a parent can't be
			// added to another, so it is first detached from wherever it sits.
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(iv);
			}
			((ViewGroup) container).addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and re-instantiate every page on
			// notifyDataSetChanged, which is how the new images from updateDataSet appear.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			Log.i(TAG, "onPageSelected:position:-->" + position);
			// Saves the selected position under "HeaderItem" in the "readerMsg" preferences, where
			// updateDataSet later removes it.
			SharedPreferences sp = mContext.getSharedPreferences("readerMsg", 0);
			SharedPreferences.Editor data =sp.edit();
			data.remove("HeaderItem");
			data.commit();
			data.putInt("HeaderItem", position);
			data.commit();
			currentItem = position;
			if (pagetitles != null && currentCounter > 0) {
				// The position wraps onto the items: with 3 items, position 5 shows title index 2
				// and "3/3". pagetitles needs at least currentCounter entries.
				pagetitle.setText(pagetitles[position % currentCounter]);
				pageCount.setText(((position % currentCounter) + 1) + "/"
						+ currentCounter);
			}
			if (viewPager != null) {
				// Gives the pager the selected position along with the data and column ids for
				// that page.
				viewPager.setDate(position, dataList, thisParentColumnId,
						thisParentColumnName, columnId);
			}
		}

	}

	// Height follows the width through the configured aspect ratio
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize;

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);


		widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int widthSize = widthSpecSize;
		// Height is the width divided by ratio: a width of 1080 with ratio 1.7778 gives 607 after
		// truncation. The parent's height spec is not applied.
		int heightSize = (int) ((float) widthSize / ratio);

		widthSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSpecMode1 = MeasureSpec.getMode(widthMeasureSpec);

		setMeasuredDimension(widthSize, heightSize);
		// Children are measured to exactly this box, so the pager fills the computed height.
		measureChildren(
				MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}

	/**
	 * A Handler created without a Looper binds to the thread that builds the view, so
	 * setCurrentItem runs there instead of on the executor thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(currentViewPagerItem);

		}

	};

	private class MyRunnable implements Runnable {
		public void run() {
			int nPlayTime = 3000;
			// Advances and wraps: with 3 items the sequence is 1, 2, 0, 1. The pager therefore
			// jumps back to its first page instead of running on through the 200 positions.
			currentViewPagerItem++;
			if (currentCounter > 0)
				currentViewPagerItem = currentViewPagerItem % currentCounter;

			// The pause in milliseconds comes from a resource string; 3000 remains if the string
			// fails to parse.
			String strTopNewsCircleplayTimeSpace = mActivity
					.getApplicationContext().getString(
							R.string.newslist_header_circleplay_time_space);
			if (strTopNewsCircleplayTimeSpace != null)
				try {
					nPlayTime = Integer
							.parseInt(strTopNewsCircleplayTimeSpace);
				} catch (Exception e) {
					e.printStackTrace();
				}
			// Each run posts at most one message. While HomeSideShowActivity.isRunning is true and
			// the pager exists, it posts, sleeps for the pause and leaves. If the flag is false,
			// it exits without posting.
			while (HomeSideShowActivity.isRunning) {
				if (viewPager != null) {

					Message msg = handler.obtainMessage();
					msg.sendToTarget();
					try {
						Thread.sleep(nPlayTime);
					} catch (Exception e) {
					}
					break;
				}

				SystemClock.sleep(10);
			}
		}
	}

}
