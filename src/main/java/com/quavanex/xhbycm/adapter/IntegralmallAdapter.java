/*
 * Builds the points-mall screen as a short list of at most three rows: an optional header, a grid
 * of goods and a loading footer. getCount decides how many rows exist from isHasMore and
 * topArticleNum, and getView maps each position onto those same rows, so the two must change
 * together. The header draws on the data handed in through setAllDatas, so that call has to come
 * before the list first shows row 0. The goods grid is a NewsAdapter over the list given to the
 * constructor. Images load through the ImageLoader singleton and fade in the first time each URL
 * is shown.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.view.FooterView;
import com.quavanex.xhbycm.view.IntegralMallHeaderView;
import com.quavanex.xhbycm.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 积分商城
 * 
 */
public class IntegralmallAdapter extends BaseAdapter {

	private String TAG = "IntegralmallAdapter";
	private Activity activity;

	/**
	 * Static, so every instance shares the list most recently passed to a constructor; the header
	 * is built from it.
	 */
	public static List<ImageView> imageViews;

	private IntegralMallHeaderView headerView;
	private Context mContext;
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

	private HashMap<String, String> dataMap = new HashMap<String, String>();
	private GridView grieView;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;

	private boolean isHasMore;
	private HomeSideShowView myMoveView;
	/**
	 * Header inputs supplied by setAllDatas; until it runs, AllDatas is empty, pagetitles is null
	 * and topArticleNum is 0, which makes the adapter show no header.
	 */
	private ArrayList<HashMap<String, String>> AllDatas = new ArrayList<HashMap<String, String>>();
	private int columnId;
	private String[] pagetitles;
	private int topArticleNum;
	private IntegralMallPagerAdapter topAdapter;

	public void setAllDatas(ArrayList<HashMap<String, String>> AllData,
			int columnId, int num, String[] titles) {
		this.AllDatas = AllData;
		this.columnId = columnId;
		this.topArticleNum = num;
		this.pagetitles = titles;
	}

	public IntegralmallAdapter(Context context,
			ArrayList<HashMap<String, String>> datas, List<ImageView> images) {
		activity = (Activity) context;
		this.mContext = context;
		this.dataList = datas;
		this.imageViews = images;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Offline state is sampled once here and set on the shared ImageLoader singleton, so it
		// also applies to the loader's other users until changed again.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
	}

	public void setHasMore(boolean hasMore) {
		this.isHasMore = hasMore;
	}

	@Override
	public int getCount() {
		// Rows are a header when topArticleNum > 0, then the grid, then a footer while more goods
		// remain. Traces: hasMore with num 3 gives 3 (header, grid, footer); hasMore with num 0
		// keeps the default 2 (grid, footer); no more with num 3 gives 2 (header, grid); no more
		// with num 0 gives 1 (grid only).
		int counter = 2;
		if (isHasMore) {// 积分商城,如果有更多商品数据;返回3，
			if (topArticleNum > 0) {
				counter = 3;
			}
		} else {// 积分商城,如果没有更多商品数据;返回2，
			if (topArticleNum > 0) {
				counter = 2;
			} else {
				counter = 1;
			}
		}
		return counter;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so each call builds a new header, grid or footer; the rows
		// differ in type and there are at most three.
		View view = null;
		if (position == 0) {
			// 积分商城,商品类别标签
			if (topArticleNum > 0) {
				headerView = new IntegralMallHeaderView(mContext, imageViews,
						pagetitles, AllDatas, columnId, "", columnId + "",
						topArticleNum);
				view = headerView;
			} else {
				view = View.inflate(mContext, R.layout.integralmall_gridview,
						null);
				MyGridView gridView = (MyGridView) view.findViewById(R.id.integralmall_gv);
				NewsAdapter adapter = new NewsAdapter(activity, dataList,
						columnId, "", 0, columnId, null);
				gridView.setAdapter(adapter);
			}
		} else if (position == 1) {
			// 积分商城,商品宫格
			if (topArticleNum > 0) {
				view = View.inflate(mContext, R.layout.integralmall_gridview,
						null);
				MyGridView gridView = (MyGridView) view.findViewById(R.id.integralmall_gv);
				NewsAdapter adapter = new NewsAdapter(activity, dataList,
						columnId, "", 0, columnId, null);
				gridView.setAdapter(adapter);
			} else {
				// Reached only when there is no header and getCount returned 2, that is, while
				// more goods are still coming.
				FooterView foot = new FooterView(mContext);
				foot.setTextView(mContext
						.getString(R.string.newslist_more_loading_text));
				foot.setProgressVisibility(View.VISIBLE);
				foot.setGravity(Gravity.CENTER);
				foot.setBackgroundResource(R.drawable.list_footer_view_bg);

				view = foot;
			}
		} else {
			// Position 2 exists only in the three-row case, so there the footer ends the list.
			FooterView foot = new FooterView(mContext);
			foot.setTextView(mContext
					.getString(R.string.newslist_more_loading_text));
			foot.setProgressVisibility(View.VISIBLE);
			foot.setGravity(Gravity.CENTER);
			foot.setBackgroundResource(R.drawable.list_footer_view_bg);

			view = foot;
		}
		return view;
	}

	/**
	 * 图片显示效果
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so a URL faded in once by any instance is not faded again; the list grows by one
		 * entry per distinct URL and contains is a linear scan.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			// A failed load gives a null bitmap and is skipped, so that URL can still fade in on a
			// later successful load.
			if (loadedImage != null) {
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * 积分商城分类
	 * 
	 */
	private class IntegralMallGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the outer dataList directly, so a null list gives an empty grid and changes
			// show once the grid is notified.
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return IntegralmallAdapter.this.dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// Inflates a fresh cell on every call rather than reusing v.
			v = View.inflate(mContext, R.layout.integralmall_gridview_item,
					null);

			Button hotSignView = (Button) v
					.findViewById(R.id.integralmall_griditem_hotsign);
			// Only the first goods cell shows the hot badge.
			if (position == 0) {
				hotSignView.setVisibility(View.VISIBLE);
			} else {
				hotSignView.setVisibility(View.GONE);
			}

			ImageView mImageView = (ImageView) v
					.findViewById(R.id.integralmall_griditem_image);

			TextView titleView = (TextView) v
					.findViewById(R.id.integralmall_griditem_title);

			TextView integralView = (TextView) v
					.findViewById(R.id.integralmall_griditem_integral);

			TextView surplusView = (TextView) v
					.findViewById(R.id.integralmall_griditem_surplus);

			// Overwrites the outer dataMap field; only the image is bound from it, and a blank
			// imageUrl leaves the layout's default image.
			dataMap = IntegralmallAdapter.this.dataList.get(position);
			String thisImageUrl = MapUtils.getString(dataMap, "imageUrl");
			if (!StringUtils.isBlank(thisImageUrl)) {
				imageLoader.displayImage(thisImageUrl, mImageView, null,
						animateFirstListener);
			}

			return v;
		}

	}

	/**
	 * 积分商城,ViewPager适配器
	 * 
	 */
	private class IntegralMallPagerAdapter extends PagerAdapter {

		/**
		 * Pages shown by the pager; this field shadows the outer static list of the same name.
		 */
		List<ImageView> imageViews;

		public List<ImageView> getViews() {
			return imageViews;
		}

		public void setViews(List<ImageView> ads) {
			this.imageViews = ads;
		}

		public IntegralMallPagerAdapter() {
			super();
		}

		public IntegralMallPagerAdapter(List<ImageView> lists) {
			this.imageViews = lists;
		}

		@Override
		public int getCount() {
			return imageViews == null ? 0 : imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the page key.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes the pager rebuild all pages on each
			// notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View view, int position) {

			ImageView current = null;
			if (imageViews != null && imageViews.size() > 0) {
				// The position is wrapped into range, e.g. with 3 images position 7 shows index 1,
				// so the pager may count past the list size. With a null or empty list nothing is
				// added and null is returned.
				current = imageViews.get(position % imageViews.size());
				((ViewGroup) view).addView(current);
			}
			Log.i(TAG, "instantiateItem:position:--->" + position);
			return current;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			Log.i(TAG, "destroyItem:position:--->" + position);
			if (imageViews != null && imageViews.size() > 0) {
				((ViewGroup) view).removeView(imageViews.get(position
						% imageViews.size()));
			}
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// No page state is saved, so restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

	}

}
