/*
 * Fills the side menu with up to count columns, each row showing the column name and an icon
 * loaded through the ImageLoader singleton. Tapping a row opens SideOutWebViewActivity with that
 * column's id and link URL.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LeftListAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<Column> columns;

	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;

	private int count;

	public LeftListAdapter(Context context, ArrayList<Column> columns, int count) {

		this.mContext = context;
		this.columns = columns;
		this.count = count;

		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Offline state is sampled once and set on the shared loader.
		imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
	}

	@Override
	public int getCount() {
		// Caps the rows at count: 10 columns with count 6 give 6, 4 columns give 4, and a null
		// list gives 0.
		return columns == null ? 0 : columns.size() < count ? columns.size()
				: count;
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Inflates a new row on every call instead of reusing convertView.
		View view = View.inflate(mContext, R.layout.left_list_item, null);
		final TextView mTitle = (TextView) view
				.findViewById(R.id.left_title_item);
		final ImageView mImageView = (ImageView) view
				.findViewById(R.id.left_image_item);

		final Column column = columns.get(position);

		// A null column leaves the layout's default title and icon.
		if (column != null) {
			mTitle.setText(column.getColumnName());
			if (!StringUtils.isBlank(column.getColumnImgUrl())) {
				imageLoader.displayImage(column.getColumnImgUrl(), mImageView,
						null, animateFirstListener);
			} else {
				// Columns without an icon URL get the local usercenter_infor image.
				mImageView.setImageResource(R.drawable.usercenter_infor);
			}
		}

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						SideOutWebViewActivity.class);
				Bundle bundle = new Bundle();
				// The id is sent as a string, and the web activity reads the page address from
				// "URL".
				bundle.putString("thisAttID", column.columnID + "");
				bundle.putString("URL", column.getLinkUrl());
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

		return view;
	}

	/**
	 * 图片显示效果
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static across instances: each URL fades in only on its first successful display.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			if (loadedImage != null) {
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
