/*
 * Shows a list of Column objects in an adapter view, skipping the first column, so row p shows the
 * column at list index p+1. Each row view is inflated once, with its title and image views cached
 * in a ViewHolder, and is then refilled on reuse with the column name and image. Images come from
 * the shared ImageLoader singleton, whose network downloads are switched off at construction when
 * the device is offline. A listener fades each image in only the first time its URI finishes
 * loading.
 */
package com.quavanex.xhbycm.sideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

/**
 * 
 * label上面带title页面的内容，带自定义水平条目
 *
 */
public class SideListColumnPageLocalAdapter extends BaseAdapter {

	public final String TAG = "LocalGridAdapter";
	private LayoutInflater inflater;
	protected ArrayList<Column> columnList = new ArrayList<Column>();
	private int mCurrentIndex = 0;	

	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private boolean m_bHorizontalItem = false;
	
	protected Context mContext;
	
	private String activitytype;
	public SideListColumnPageLocalAdapter(Context context,
			ArrayList<Column> columnList, int currentIndex, String activitytype) {
		this.mContext = context;
		this.columnList = columnList;
		this.mCurrentIndex = currentIndex;
		this.activitytype = activitytype;
		inflater = LayoutInflater.from(context);
		
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// The online check runs once here; ImageLoader is a process-wide singleton, so this deny
		// flag also affects every other user of the loader until something sets it again.
		boolean isOnline = HTTPUtils.isOnline(context);
		imageLoader.denyNetworkDownloads(!isOnline);
	}
	
	public boolean isHorizontalItem() {
		return m_bHorizontalItem;
	}
	
	public void setHorizontalItem(boolean m_bHorizontal) {
		this.m_bHorizontalItem = m_bHorizontal;
	}

	// The first column is not shown, so the count is one less than the list size
	@Override
	public int getCount() {
		// Null and empty lists both give 0 rows; otherwise there is one row fewer than the list,
		// e.g. 4 columns give 3 rows at positions 0 to 2.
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
		// Shifted by one to skip the first column, so position 0 returns list index 1; a position
		// at or past getCount() makes get() throw.
		return columnList.get(position + 1);
	}

	@Override
	public long getItemId(int position) {
		// The id is the list index rather than the row position, so row 0 reports id 1.
		return (long) (position + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				
		ViewHolder holder = null;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.sidelistcolumnpage_grid_local_item, null);
			
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_item);
			holder.image = (ImageView) convertView.findViewById(R.id.image_item);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.title.setText(columnList.get(position + 1).getColumnName());

		String imageUrl = columnList.get(position + 1).getColumnImgUrl();
		Log.i(TAG, "columnId:----" + columnList.get(position + 1).getColumnID() + "-----imageUrl----" + imageUrl);
		
		// Setting the placeholder first clears an image left on a recycled view from an earlier
		// row, so a blank or still-loading URL never shows another column's picture.
		holder.image.setImageResource(R.drawable.icon_home);
		if (!StringUtils.isBlank(imageUrl)) {
			// Null options mean the loader's default display options are used.
			imageLoader.displayImage(imageUrl, holder.image, null, animateFirstListener);
		};
		
		return convertView;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the record of already-faded URIs is shared by every listener of this class
		 * for the life of the process; it only grows, by one entry per distinct URI.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first successful load of a URI fades in, over 100 ms; later loads of
				// the same URI, such as when a row scrolls back into view, appear at once.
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
