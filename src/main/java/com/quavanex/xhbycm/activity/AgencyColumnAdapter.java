/*
 * Builds the rows of a column list: position 0 shows the current column's large image with its
 * search button hidden, and each later position shows one child column's name and icon and opens a
 * screen for it when tapped. A new row view is inflated on every getView call. Images load through
 * the shared ImageLoader, and its network downloads are switched off whenever the device is
 * offline. A static list of image URLs that have already faded in makes each URL animate only the
 * first time it is shown.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.quavanex.xhbycm.common.ImageLoaderHelper;
import com.quavanex.xhbycm.sideshow.SideNewsCurrentColumnActivity;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;
import com.quavanex.xhbycm.view.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 栏目列表适配器：第一项为当前栏目头图，其余为子栏目
 */
public class AgencyColumnAdapter extends BaseAdapter {

	private Activity mContext;
	private ArrayList<Column> columns;
	
	/**
	 * Used only to pass on as theParentColumnID when an ordinary child row opens
	 * SideNewsCurrentColumnActivity.
	 */
	protected int theParentColumnId;

	/**
	 * Read only for the header row's high-resolution image URL, so it must be non-null whenever
	 * position 0 is built.
	 */
	private Column currentColumn;

	/**
	 * Each adapter has its own listener, but the listener's record of shown URLs is static, so
	 * every adapter instance shares it.
	 */
	private ImageLoadingListener animateFirstListener;

	public AgencyColumnAdapter(Activity context, ArrayList<Column> columns, int columnID, Column column) {
		this.mContext = context;
		this.columns = columns;
		this.theParentColumnId = columnID;
		this.currentColumn = column;

		this.animateFirstListener = new AnimateFirstDisplayListener();
		// This sets the process-wide ImageLoader singleton, so all image loads stay cache-only
		// while offline; it is checked again each time a row view is built.
		ImageLoader.getInstance().denyNetworkDownloads(!HTTPUtils.isOnline(context));
	}

	@Override
	public int getCount() {
		// Adds one row for the header. With 3 child columns the count is 4, and getView maps
		// positions 1 to 3 to list indexes 0 to 2. An empty list still yields the header row.
		return columns.size() + 1;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		ImageLoader.getInstance().denyNetworkDownloads(!HTTPUtils.isOnline(mContext));
		if (position == 0) {// 列表第一项
			View ColumnItemView = View.inflate(mContext, R.layout.yzt_home_first_item, null);
			DynamicHeightImageView columnImg = (DynamicHeightImageView) ColumnItemView.findViewById(R.id.yzt_home_first_img);
			columnImg.setBackgroundColor(mContext.getResources().getColor(R.color.main_view_pager_bg));
			columnImg.setScaleType(ImageView.ScaleType.FIT_XY);
			columnImg.setHeightRatio(0.44);
			String imgUrl = currentColumn.getHighColumnImgUrl();
			// A blank URL loads nothing, so only the background colour set above shows.
			if (!StringUtils.isBlank(imgUrl)) {
				ImageLoader.getInstance().displayImage(imgUrl, columnImg, ImageLoaderHelper.getInstance(columnImg.getContext()).getDisplayOptions(), animateFirstListener);
			}
			// 搜索按钮在此列表中不显示
			ImageView searchBtn = (ImageView) ColumnItemView.findViewById(R.id.yzt_home_search_btn);
			searchBtn.setVisibility(View.GONE);
			return ColumnItemView;
		} else {
			view = View.inflate(mContext, R.layout.agency_column_item, null);
			// Shifts back by one because position 0 is the header row.
			final Column column = columns.get(position - 1);
			ImageView columnImg = (ImageView) view.findViewById(R.id.yzt_column_item_img);
			TextView columnName = (TextView) view.findViewById(R.id.yzt_column_item_text);
			ImageView columnRightView = (ImageView) view.findViewById(R.id.right_view);
			columnName.setText(column.getColumnName());
			String imgUrl = column.getColumnImgUrl();
			if (!StringUtils.isBlank(imgUrl)) {
				ImageLoader.getInstance().displayImage(imgUrl, columnImg, ImageLoaderHelper.getInstance(columnImg.getContext()).getDisplayOptions(), animateFirstListener);
			}

			// These rows are greyed and smaller, lose the arrow and get no click listener, so
			// tapping them does nothing.
			if (column.getColumnStyle() == 206 && StringUtils.isBlank(column.getLinkUrl())) {// 外链栏目且链接为空
				columnName.setTextColor(Color.parseColor("#666666"));
				columnName.setTextSize(16);
				columnRightView.setVisibility(View.INVISIBLE);
				view.setClickable(false);
			} else {
				columnName.setTextColor(Color.parseColor("#333333"));
				columnName.setTextSize(18);
				columnRightView.setVisibility(View.VISIBLE);
				view.setClickable(true);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// This check comes before the style test, so a column with exactly this
						// name opens PersonnelActivity whatever its style.
						if (column.getColumnName().equals("人事查询")) {//人事查询 列表
							
							Intent intent = new Intent(mContext, PersonnelActivity.class);
							Bundle b = new Bundle();
							b.putInt("thisAttID", column.getColumnID());
							b.putInt("columnStyle", column.getColumnStyle());
							intent.putExtras(b);
							mContext.startActivity(intent);
							
							return;
						}
						if (column.getColumnStyle() == 206) {
							Intent intent = new Intent();
							Bundle b = new Bundle();
							// This branch puts the ID as a String while the other two put it as an
							// int, so each receiving activity must read it with the matching
							// getter.
							b.putString("thisAttID", String.valueOf(column.getColumnID()));
							b.putString("URL", column.getLinkUrl());
							intent.putExtras(b);
							intent.setClass(mContext, SideOutWebViewActivity.class);
							mContext.startActivity(intent);

						} else {
							Intent intent = new Intent(mContext, SideNewsCurrentColumnActivity.class);
							Bundle b = new Bundle();
							b.putInt("thisAttID", column.getColumnID());
							// Puts the whole Column in the bundle, so Column must be Serializable.
							// Its name and a flag to show a back button go with it.
							b.putSerializable("column", column);
							b.putInt("theParentColumnID", theParentColumnId);
							b.putString("theCurrentColumnName", column.getColumnName());
							b.putBoolean("showBackBtn", true);
							intent.putExtras(b);
							mContext.startActivity(intent);
						}
					}
				});
			}
		}
		return view;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so all adapters share it and concurrent lookups and adds are
		 * serialized. Entries are never removed, so a URL fades in only once per process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is neither animated nor recorded, so a later successful load of the
			// same URL still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades the image in over 100 milliseconds.
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
