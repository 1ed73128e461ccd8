/*
 * Shows every Column except the first in a grid, mapping row p to list index p+1, with a title and
 * an image in each cell. Cells are inflated once and their views cached in a ViewHolder. The
 * horizontal flag and the activity type are read only when a cell is inflated, so they shape new
 * cells but not recycled ones, and both must be set before the first getView call. Images load
 * through the shared ImageLoader: network downloads are denied if the device was offline at
 * construction, and each URI fades in only on its first load.
 */
package com.quavanex.xhbycm.sideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SideLocalGridAdapter extends BaseAdapter {

	public final String TAG = "LocalGridAdapter";
	private LayoutInflater inflater;
	protected ArrayList<Column> columnList = new ArrayList<Column>();
	private int mCurrentIndex = 0;	

	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private boolean m_bHorizontalItem = false;
	private String activitytype;
	protected Context mContext;
	public SideLocalGridAdapter(Context context,
			ArrayList<Column> columnList, int currentIndex) {
		this.mContext = context;
		this.columnList = columnList;
		this.mCurrentIndex = currentIndex;
		inflater = LayoutInflater.from(context);
		
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// ImageLoader is a singleton, so this one-time online check sets the deny flag for every
		// user of the loader, not just this grid.
		boolean isOnline = HTTPUtils.isOnline(context);
		imageLoader.denyNetworkDownloads(!isOnline);
	}
	
	public boolean isHorizontalItem() {
		return m_bHorizontalItem;
	}
	
	public void setHorizontalItem(boolean m_bHorizontal) {
		this.m_bHorizontalItem = m_bHorizontal;
	}
	/**
	 * getView calls equals on this value for every newly inflated cell, so it has to be set before
	 * the grid first asks for a view.
	 */
	public void setActivityType(String activitytype){
		this.activitytype = activitytype;
	}
	// The first column is not shown, so the count is one less than the list size
	@Override
	public int getCount() {
		// Null and empty lists give 0; otherwise there is one row fewer than the list, e.g. 5
		// columns give rows 0 to 3.
		int ret = 0;
		if(columnList == null || columnList.size() == 0) {
			ret = 0;
		} else {
			ret = columnList.size() - 1;
		}
		
		return ret;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 maps to list index 1, which skips the first column; positions are expected to
		// stay below getCount().
		return columnList.get(position + 1);
	}

	@Override
	public long getItemId(int position) {
		return (long) (position + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		ViewHolder holder = null;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.side_grid_local_item, null);
			
			LinearLayout ll = null;
			Log.i(TAG, "m_bHorizontalItem===" + m_bHorizontalItem);
			// The layout is chosen only here at inflation, so toggling the flag later leaves
			// recycled cells in their old orientation.
			if(m_bHorizontalItem) {
				
				ll = (LinearLayout)convertView.findViewById(R.id.itemContainer);
				// A layout without an itemContainer LinearLayout keeps the orientation it was
				// inflated with.
				if(ll != null) {
					ll.setOrientation(LinearLayout.HORIZONTAL);
					ll.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					TextView tvTitle = (TextView)convertView.findViewById(R.id.title_item);
					// In horizontal mode the title sits beside the image, so it gets a 30 px left
					// padding while its other padding is kept.
					tvTitle.setPadding(30, tvTitle.getPaddingTop(), tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
				}
			
			} else {
				
				ll = (LinearLayout)convertView.findViewById(R.id.itemContainer);
				if(ll != null) {
					ll.setOrientation(LinearLayout.VERTICAL);					
				}
				
			}
			
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_item);
			holder.image = (ImageView) convertView.findViewById(R.id.image_item);
			LinearLayout.LayoutParams mParams = null;
			// For the SquaredPage type the image is fixed at 320 by 320 px with a 35 px top
			// margin, replacing the layout params it had from the XML.
			if (activitytype.equals("SquaredPage")) {
				mParams = new LinearLayout.LayoutParams(320,320);
				mParams.topMargin = 35;
				holder.image.setLayoutParams(mParams);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.title.setText(columnList.get(position + 1).getColumnName());

		String imageUrl = columnList.get(position + 1).getColumnImgUrl();
		Log.i(TAG, "columnId:----" + columnList.get(position + 1).getColumnID() + "-----imageUrl----" + imageUrl);
		
		// The placeholder is set first so that a recycled cell never keeps the previous column's
		// picture while the new one loads or when the URL is blank.
		holder.image.setImageResource(R.drawable.icon_home);
		if (!StringUtils.isBlank(imageUrl)) {
			imageLoader.displayImage(imageUrl, holder.image, null, animateFirstListener);
		};
		
		return convertView;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every listener instance shares one growing record of faded
		 * URIs, which loader callbacks can touch from more than one thread.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI fades in over 100 ms only on its first completed load; later loads of it
				// display immediately.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	private static final class ViewHolder {
		TextView title = null;
		ImageView image = null;
	}
}
