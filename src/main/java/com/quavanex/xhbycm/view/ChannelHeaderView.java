/*
 * Builds a header of column shortcuts, four to a page. It inflates channel_headerview into itself
 * and fills one channel_foursquare page per group of four columns with each column's name, font
 * and icon. It then adds one dot per page and hands the pages, the column list and the parent
 * column to ChannelNewsViewPager. That pager resolves taps from the touch position, so it gets the
 * same list the pages were built from. The page listener here keeps the pager's viewPagerIndex and
 * the dots in step with the visible page. Icons come either from a download, set as background
 * when a handler message arrives, or from a default drawable.
 */
package com.quavanex.xhbycm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanex.download.asyncdownloadimage.AsyncDownLoadImage;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.NineSquareScrollAdapter;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.sideshow.SideColumnNewListActivity;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChannelHeaderView extends LinearLayout {
	private static final String TAG = "ChannelHeaderView";
	private float ratio = 1.9f;
	private ChannelHeaderView instance = null;
	private Context mContext = null;
	public Activity activity = null;
	/**
	 * Columns in display order; slot j of page p shows column 4 * p + j.
	 */
	public ArrayList<Column> itemColumns = new ArrayList<Column>();
	/**
	 * Pager that shows the pages and turns taps into column screens; looked up in the inflated
	 * layout by initMenuPageScroll.
	 */
	private ChannelNewsViewPager hsc;
	private LinearLayout header_dots;
	private UnderlinePageIndicator indicator;
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String columnId = "";
	LayoutInflater inflater;
	/**
	 * Inflating with a non-null root returns that root, so this is the header itself and lookups
	 * on it search the whole inflated tree.
	 */
	private View singlePage;
	private HomeSideShowView myMoveView;
	private AnimateFirstDisplayListener animateFirstListener;
	/**
	 * One dot per page, each index matching a page position; replaced on every initDot call.
	 */
	private ArrayList<View> dots_top = null;
	private ReaderApplication readApp = null;
	private int currentItem = 0;

	/**
	 * 
	 * @param context
	 * @param pitemColumns
	 * @param myMoveView
	 * @param channelParentColumnId
	 */
	public ChannelHeaderView(Context context,
			ArrayList<Column> pitemColumns, HomeSideShowView myMoveView,
			int channelParentColumnId) {
		super(context);// 调用父类有一个参数的构造函数
		mContext = context;
		// The context must be an Activity, or the cast throws; the activity is later used to
		// inflate pages and start column screens.
		activity = (Activity) context;
		itemColumns = pitemColumns;
		this.myMoveView = myMoveView;
		this.thisParentColumnId = channelParentColumnId;
		// initHeaderInfo must run first, since it inflates the layout into singlePage, which
		// initMenuPageScroll searches.
		initHeaderInfo(context, pitemColumns);
		initMenuPageScroll();
	}

	/**
	 * Only replaces the list; the pages, dots and the pager's column list built in the constructor
	 * stay as they were.
	 */
	public void setItemColumns(ArrayList<Column> pitemColumns) {
		itemColumns = pitemColumns;
	}

	public void setMyMoveView(HomeSideShowView myMoveView) {
		this.myMoveView = myMoveView;
	}

	/**
	 * 初始化固定模板
	 * 
	 * @param context
	 * @param pitemColumns
	 */
	private void initHeaderInfo(Context context,
			ArrayList<Column> pitemColumns) {
		this.instance = this;
		this.mContext = context;
		this.activity = (Activity) context;
		readApp = (ReaderApplication) this.activity.getApplication();
		// Registers the hosting activity with the application object.
		readApp.addActivity(activity);
		animateFirstListener = new AnimateFirstDisplayListener();
		inflater = LayoutInflater.from(mContext);
		singlePage = inflater.inflate(R.layout.channel_headerview, instance);
	}

	/**
	 * Initialize Dots
	 * 
	 * @param nCount
	 *            void
	 */
	private void initDot(int nCount) {
		// A fresh list on each call keeps dot indexes equal to page positions.
		dots_top = new ArrayList<View>();
		header_dots = (LinearLayout) singlePage
				.findViewById(R.id.channel_headview_up_ll_dots);
		// With zero or one page there is nothing to switch between, so the row is hidden; a single
		// page still gets its dot created.
		if (nCount < 2) {
			header_dots.setVisibility(View.GONE);
		}
		for (int i = 0; i < nCount; i++) {
			createDot(i, dots_top, header_dots, R.drawable.focused,
					R.drawable.normal);
		}

	}

	/**
	 * dot
	 * 
	 * @param index
	 * @param dots
	 * @param ll_dosts
	 * @param FocusedId
	 * @param NormalId
	 *            void
	 */
	private void createDot(int index, ArrayList<View> dots,
			LinearLayout ll_dosts, int FocusedId, int NormalId) {
		View view = new View(mContext);
		// Dots are 20 by 20 raw pixels with 8 pixels on each side, not scaled for density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
		params.setMargins(8, 0, 8, 0);
		// The first dot starts focused because the pager opens on page 0.
		if (index == 0) {
			view.setBackgroundResource(FocusedId);
		} else {
			view.setBackgroundResource(NormalId);
		}
		ll_dosts.addView(view, params);
		dots.add(view);
	}

	/**
	 * Builds the pages of up to four column buttons each
	 * 
	 * @return boolean
	 */
	private boolean initMenuPageScroll() {
		// Any return before the end skips the dot and pager setup below.
		LinearLayout ll = (LinearLayout) singlePage
				.findViewById(R.id.channel_headview_scrollmenupage);
		ll.setVisibility(View.VISIBLE);
		int nLen = itemColumns.size();
		Log.i(TAG, "nLen===" + nLen);
		int nCount = 0;
		/************************************************************************/
		int nStartIndexId;
		List<LinearLayout> listViewPager = new ArrayList<LinearLayout>();
		// i moves only through the i++ passed to setButtonIdAndImg, so each outer pass takes the
		// next up to four columns. For 6 columns, page 0 holds columns 0 to 3 and page 1 holds
		// columns 4 and 5 in slots 0 and 1, and nCount ends at 2. An empty list builds no pages.
		for (int i = 0; i < nLen;) {
			LinearLayout lItem = (LinearLayout) activity.getLayoutInflater()
					.inflate(R.layout.channel_foursquare, null);

			for (int j = 0; j < 4; j++) {
				if (i >= nLen) {
					break;
				}
				nStartIndexId = j;
				if (nStartIndexId > 3) {
					Toast.makeText(activity.getBaseContext(),
							"nStartIndexId sixsquare > 3", 5000);
					return false;
				}
				/* init Id */
				int lId = getResources().getIdentifier("ll" + j, "id",
						"com.quavanex.xhbycm");// dynamic init hsItem Id
				
				// Slot views are found by name (ll0 to ll3, id0 to id3, tv0 to tv3) in the app
				// package, so the four-slot layout must define all twelve ids.
				int nId = getResources().getIdentifier("id" + j, "id",
						"com.quavanex.xhbycm");// dynamic init btn Id
				int tId = getResources().getIdentifier("tv" + j, "id",
						"com.quavanex.xhbycm");// dynamic init tv Id
				
				ImageView btn = (ImageView) lItem.findViewById(nId);
				TextView tv = (TextView) lItem.findViewById(tId);
				// The font is loaded from assets again for every slot that is filled.
				Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
						"fonts/FZLTXHK-GBK_YS.ttf");
				tv.setTypeface(tf);
				
				LinearLayout l = (LinearLayout) lItem.findViewById(lId);
				// Only slots that receive a column are made visible; unused slots on the last page
				// keep the layout's own visibility.
				l.setVisibility(View.VISIBLE);
				
				// i++ hands over the current column index and moves i on to the next one.
				boolean blnRetVal = setButtonIdAndImg(i++, btn, tv);
				if (blnRetVal) {
					continue;
				} else {
					return false;
				}
			}
			listViewPager.add(lItem);
			nCount++;
		}
		/************************************************************************/
		initDot(nCount);
		Log.i(TAG, "nCount===" + nCount);
		/* init hscroll */
		hsc = (ChannelNewsViewPager) singlePage
				.findViewById(R.id.channel_headview_UpViewPager);
		// With one page or none there is nothing to swipe, so the pager stops intercepting touches
		// and ignores horizontal drags.
		if( nCount < 2 ){
			hsc.setScanScroll(false);
		}
		
		NineSquareScrollAdapter nssa = new NineSquareScrollAdapter();
		// The pager builds its per-page tap mapping from this same list, so it must match the
		// pages built above.
		hsc.setDate(itemColumns);
		hsc.setOtherData(thisParentColumnId,myMoveView);
		nssa.setViews(listViewPager);
		hsc.setAdapter(nssa);
		// The listener moves the dot highlight and updates the pager's viewPagerIndex on every
		// page change.
		hsc.setOnPageChangeListener(new MyOnPageChangeListenerNineSquare(
				dots_top));

		return true;
	}

	private boolean setButtonIdAndImg(int nIndex, ImageView btn, TextView tv) {

		int id = itemColumns.get(nIndex).getColumnID();
		Column column = itemColumns.get(nIndex);
		// The image view takes the column id, so looking it up again by the id-plus-index name no
		// longer finds it.
		btn.setId(id);// set id
		// Click and focus are off because taps are resolved by ChannelNewsViewPager from the touch
		// position, not by these views.
		btn.setClickable(false);
		btn.setFocusable(false);
		btn.setBackgroundColor(Color.TRANSPARENT);// 设置透明

		// set background
		String btnimageUrl = this.itemColumns.get(nIndex).getColumnImgUrl();
		String btnName = (String) this.itemColumns.get(nIndex).getColumnName();
		tv.setText(btnName);
		Log.i(TAG, "btnimageUrl===" + btnimageUrl);
		// A null or empty URL falls back to the usercenter_infor drawable; otherwise the image is
		// fetched through DownloadImageHandler.
		if (btnimageUrl != null && btnimageUrl.length() > 0) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			// Gives the shared listener an ImageLoader so its failure handler is able to retry.
			animateFirstListener.imageLoader = imageLoader;
			new DownloadImageHandler(mContext, btn, btnimageUrl).down();
		} else {
			btn.setImageResource(R.drawable.usercenter_infor);
		}
		return true;
	}
	/**
	 * Builds the same intent ChannelNewsViewPager.onSingleTouch builds for a tapped column, with
	 * the extras read from the column object. Style 206 opens SideOutWebViewActivity; any other
	 * style opens SideColumnNewListActivity.
	 */
	protected void performClickForScrollModel(Column column,int columnId,String columnName) {
		Intent it = new Intent();
		Bundle bdl = new Bundle();
		if(column.getColumnStyle()==206){
			bdl.putString("shareUrl",  column.getColumnValue());
			bdl.putString("URL", column.getLinkUrl());
			bdl.putString("thisAttID", String.valueOf(column.columnID));
			bdl.putSerializable("column", column);
			it.putExtras(bdl);
			it.setClass(activity.getBaseContext(), SideOutWebViewActivity.class);
		}else{
			bdl.putSerializable("columnId", column.getColumnID());
			bdl.putString("columnName", column.getColumnName());
			bdl.putInt("thisParentColumnId", thisParentColumnId);
			bdl.putSerializable("currentColumn", column);
			bdl.putString("notAgainShowTitleBar", "true");
			bdl.putParcelable("myMoveView", myMoveView);
			it.putExtras(bdl);
			it.setClass(activity.getBaseContext(), SideColumnNewListActivity.class);
		}
		activity.startActivity(it);
	}

	/**
	 * 图片加载
	 */
	class DownloadImageHandler extends Handler {
		ImageView btn = null;
		String btnimageUrl = null;
		AsyncDownLoadImage adli = null;
		Context mContext;

		public DownloadImageHandler(Context context, ImageView pbtn,
				String imgUrl) {
			this.btn = pbtn;
			this.btnimageUrl = imgUrl;
			this.mContext = context;
		}

		void down() {
			// The downloader is given this handler, and a later message with what 0 reads its
			// bitmap, so down must run before any message arrives. The no-argument Handler
			// constructor binds to the constructing thread's Looper, so handleMessage runs on the
			// thread that built the header.
			this.adli = new AsyncDownLoadImage(this, this.btnimageUrl);
			this.adli.down(this.mContext);
		}

		@Override
		public void handleMessage(Message msg) {
			// Only what 0 is acted on; the bitmap becomes the view's background, not its image,
			// and the view is made visible.
			if (msg.what == 0) {
				Bitmap bmp = adli.getBitmap();
				BitmapDrawable bd = new BitmapDrawable(bmp);// 转换成drawable
				this.btn.setVisibility(View.VISIBLE);
				this.btn.setBackgroundDrawable(bd);
			}
		}
	}

	/* OnPageChangeListener implementation */
	private class MyOnPageChangeListenerNineSquare implements
			ViewPager.OnPageChangeListener {
		/**
		 * Page whose dot is focused now; its dot is reset when another page is selected.
		 */
		private int m_oldPosition = 0;
		private ArrayList<View> m_dots_top;

		public MyOnPageChangeListenerNineSquare(ArrayList<View> dots_top) {
			m_dots_top = dots_top;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			Log.i(TAG, "position===" + position);
			// Keeps the pager's current page in step so a tap maps through this page's row of
			// columns.
			hsc.viewPagerIndex = position;
			// The modulo keeps the index inside the dot list; with one dot per page it leaves the
			// position unchanged.
			m_dots_top.get(position % m_dots_top.size()).setBackgroundResource(
					R.drawable.focused);
			m_dots_top.get(m_oldPosition % m_dots_top.size())
					.setBackgroundResource(R.drawable.normal);

			m_oldPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * 图片加载器
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static, so shared by every instance: URIs that have already faded in once in this
		 * process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());
		// 已重新加载过的图片
		static final List<String> retriedImages = Collections
				.synchronizedList(new LinkedList<String>());
		public ImageLoader imageLoader = null;

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			super.onLoadingStarted(imageUri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			// Each URI is retried at most once, because it is recorded before the redisplay and a
			// second failure finds it in retriedImages. Nothing is retried while imageLoader is
			// null.
			if (imageLoader != null && !retriedImages.contains(imageUri)) {
				// A failed load is retried once by displaying it again with this same listener.
				retriedImages.add(imageUri);
				imageLoader.displayImage(imageUri, (ImageView) view, null, this);
			}
			super.onLoadingFailed(imageUri, view, failReason);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			// Fades in over 100 ms only on the first successful load of a URI; later loads of that
			// URI appear without animation.
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	private static class AnimateFirstDisplayListenerTop extends
			SimpleImageLoadingListener {
		/**
		 * A separate static list, so this listener and AnimateFirstDisplayListener fade a URI
		 * independently; this one has no retry.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}

	/**
	 * 测量View的大小
	 * 
	 * @param view
	 * @return
	 */
	public int measureView(View view) {
		int width, height;
		// With UNSPECIFIED on both axes the view reports its natural size without any parent
		// limit; only the height is returned.
		int hspec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int wspec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(wspec, hspec);
		height = view.getMeasuredHeight();
		width = view.getMeasuredWidth();
		return height;
	}
}
