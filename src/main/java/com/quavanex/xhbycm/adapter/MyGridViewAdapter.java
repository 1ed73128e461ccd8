/*
 * Fills the side drawer's grid with one cell per Column through the singleton ImageLoader. The
 * last cell uses a separate layout that borrows the icon of the column named "订阅" and opens
 * SortChannelActivity when tapped. Every other cell shows its column's name and icon, and a tap
 * sets the home title, switches the static SideNewsMorePageFragment pager to the same position and
 * closes the drawer. Each call inflates a new view rather than reusing convertView.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.SortChannelActivity;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.sideshow.SideNewsMorePageFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Column> columns;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private int subscribeColumId;

	public MyGridViewAdapter(Context context, ArrayList<Column> columns,
			int subscribeColumId) {
		mContext = context;
		this.columns = columns;
		this.subscribeColumId = subscribeColumId;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener  = new AnimateFirstDisplayListener();
		// Applied to the shared ImageLoader instance when the adapter is built: while offline,
		// every user of the loader gets cached images only until the setting is changed again.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
	}

	@Override
	public int getCount() {

		// A null list gives a count of 0.
		return columns == null ? 0 : columns.size();
	}

	@Override
	public Object getItem(int position) {

		return columns.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		final Column column = columns.get(position);

		// Only the final position takes this branch, e.g. with 5 columns position 4 becomes the
		// channel-sorting cell and column 4's own name is not shown.
		if (position >= getCount() - 1) {
			convertView = View.inflate(mContext,
					R.layout.left_columns_last_item, null);
			TextView title = (TextView) convertView
					.findViewById(R.id.left_title_item);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.left_image_item);
			Column c = null;
			// The first column named "订阅" supplies the icon; if none exists, the image keeps the
			// layout's default.
			for (Column column2 : columns) {
				if (column2.getColumnName().equals("订阅")) {
					c = column2;
					break;
				}
			}
			if (c != null) {
				if (!StringUtils.isBlank(c.getColumnImgUrl())) {
					imageLoader.displayImage(
							c.getColumnImgUrl(), image, null, animateFirstListener);
				} else {
					image.setImageResource(R.drawable.usercenter_infor);
				}

			}
			
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, SortChannelActivity.class);
					mContext.startActivity(intent);
				}
			});
		} else {
			convertView = View.inflate(mContext, R.layout.left_columns_item,
					null);
			TextView title = (TextView) convertView
					.findViewById(R.id.left_title_item);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.left_image_item);
			if (column != null) {
				title.setText(column.getColumnName());
				if (!StringUtils.isBlank(column.getColumnImgUrl())) {
					imageLoader.displayImage(
							column.getColumnImgUrl(), image, null, animateFirstListener);
				} else {
					image.setImageResource(R.drawable.usercenter_infor);
				}
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Grid positions are assumed to match pager pages one to one, so position
					// selects the page, switching without animation before the drawer closes.
					HomeMainView.setHomeTitle(column.getColumnName());
					SideNewsMorePageFragment.viewPager.setCurrentItem(position,
							false);
					HomeMainView.mDrawerLayout.closeDrawers();
				}
			});
		}

		return convertView;
	}
	/**
	 * Same first-display fade as elsewhere: its static URI list is shared by every instance, and a
	 * URI fades in over 100 ms only on its first successful load.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (loadedImage != null && firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 100);
				displayedImages.add(imageUri);
			}
		}
	}
}
