/*
 * Shows columns as a grid of cells, each with a name and an image. getView tags the image view
 * with the column's image URL and asks AsyncImageLoader for the drawable, keyed by
 * readApp.thisAttID and the column id. A drawable returned at once is set straight away. For
 * images delivered later, the AsyncImageLoaderListener callback finds the cell in the GridView by
 * that URL tag, sets the image and saves it through CacheUtils.
 */
package com.quavanex.xhbycm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;

import java.util.ArrayList;

/**
 * 栏目页适配器
 *
 */
public class ColumnAdapter extends BaseAdapter {
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private ReaderApplication readApp = null;
	private String pubServer = null;
	private String columnImgSize = "&size=";
	private ArrayList<Column> dataAdapter;
	private AsyncImageLoader asyncImageLoader = null;
	/**
	 * Shared across getView calls and overwritten on each one; it only carries the loader's
	 * immediate result for the cell being bound.
	 */
	private Drawable cacheDrawable = null;
	private Activity mActivity = null;
	private int mAttId = 0;
	private GridView mGridView = null;
	private Resources res = null;
	
	public ColumnAdapter(Activity mAct, Context mCon, GridView gv) {
		mActivity = mAct;
		mContext = mCon;
		
		/****set=== 服务地址 和图片大小*****/
		readApp = (ReaderApplication) mActivity.getApplication();
		pubServer = readApp.pubServer;
		// The returned inflater is discarded; mInflater is taken from mContext on the next line.
		mActivity.getLayoutInflater();
		mInflater = LayoutInflater.from(mContext);
		columnImgSize += mContext.getString(R.string.SColumnImgSize)
		                 + "&resolution=" + readApp.screenResolution ;
		asyncImageLoader = new AsyncImageLoader(mContext);
		mAttId = readApp.thisAttID;	
		mGridView = gv;
		res = mContext.getResources();
	}
	
	public void setData(ArrayList<Column> mData){
		dataAdapter = mData;
	}
	
	@Override
	public int getCount() {
		// Stays 0 until setData supplies a list, so the grid shows nothing before data arrives.
		int count = 0;
		if (dataAdapter != null) {
			count = dataAdapter.size();
		}

		return count;
	}

	@Override
	public Column getItem(int index) {
		Column map = null;
		if (dataAdapter != null) {
			map = dataAdapter.get(index);
		}
		return map;
	}

	@Override
	public long getItemId(int index) {
		// Returns the column's own id rather than the position, and 0 when there is no data.
		int iId = 0;
		Column map = getItem(index);
		if (map != null) {
			iId = map.getColumnID();
		}
		return iId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parentView) {
		final int mPosition = position;
		View mRowView = convertView;
		// 创建一个ViewCache对象
		ViewCache mViewCache = null;
		if (mRowView == null) {
			mRowView = mInflater.inflate(R.layout.column_item_grid, null);
			// 创建一个ViewCache对象，并将convertView的Tag行为设为该ViewCache对象
			mViewCache = new ViewCache(mRowView);
			mRowView.setTag(mViewCache);
		} else {
			// 取出bindTags，方便视图中的TextView的内容设置
			mViewCache = (ViewCache) mRowView.getTag();
		}

		// 取出rowView里面的每个item（栏目）
		Column mapData = getItem(mPosition);
		final String strColumnName = mapData.getColumnName();
		String strColumnImgUrl = mapData.getColumnImgUrl();
		final int iColumnId = mapData.getColumnID();
		ImageView mImageView = mViewCache.getImageView();
		TextView mTextView = mViewCache.getTextView();
		
		//获取栏目里面的图片
		mTextView.setText(strColumnName);
		// The URL tag is how the callback later locates this cell, so it must be set before the
		// load is requested.
		mImageView.setTag(strColumnImgUrl);
		
			cacheDrawable = asyncImageLoader.loadDrawable(mAttId, iColumnId,
					strColumnImgUrl, strColumnImgUrl,
					new AsyncImageLoaderListener(iColumnId));

		// Only an immediate result is applied here; otherwise the image is set when imageLoaded
		// runs.
		if (cacheDrawable != null){
			mImageView.setImageDrawable(cacheDrawable);
		} 
		
		return mRowView;
	}

	// This is a implements class of AsyncImageLoader.Interface
	class AsyncImageLoaderListener implements AsyncImageLoader.ImageCallback {

		// 图片所属栏目的ID，用于缓存
		private final int iColumnId;

		AsyncImageLoaderListener(int iColumnId) {
			this.iColumnId = iColumnId;
		}

		/**
		 * 该方法必须被实现
		 */
		@Override
		public void imageLoaded(Drawable imageDrawable, String imageUrl) {
		
			// 找出对应的imageView
			ImageView imageViewByTag = (ImageView) mGridView.findViewWithTag(imageUrl);
			// A null view means no cell in the grid still carries this URL as its tag, for example
			// after scrolling; the drawable is then neither shown nor saved.
			if (imageViewByTag != null) {
				if (imageDrawable != null) {
					imageViewByTag.setImageDrawable(imageDrawable);
					CacheUtils.saveDrawable(mContext, res, mAttId, iColumnId , imageUrl, imageDrawable);
				}

			}
		}  
	}

	/**
	 * * 这是一个存放对象的工具类，存放内容包括ImageView和TextView，如果需要在图片，可以在这里添加
	 */
	public class ViewCache {
		private View baseView;
		private TextView mTextView;
		private ImageView mImageView;

		ViewCache(View base) {
			this.baseView = base;
		}

		/**
		 * 获取视图中的ImageView
		 * 
		 * @return
		 */
		public ImageView getImageView() {
			mImageView = (ImageView) baseView
					.findViewById(R.id.image_column_item);
			return mImageView;
		}

		/**
		 * 获取视图中的TextView
		 * 
		 * @return
		 */
		public TextView getTextView() {
			mTextView = (TextView) baseView
					.findViewById(R.id.text_column_item);
			return mTextView;
		}
	}
	
}
