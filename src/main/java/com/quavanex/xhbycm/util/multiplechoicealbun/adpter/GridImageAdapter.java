/*
 * Each cell is an 80 dp square ImageView. A cell shows the video thumbnail at the same position
 * when one exists and is not "default"; otherwise it shows the path from dataList. A null path or
 * one containing "default" shows the add image instead. Both lists are held as given, so the
 * caller's changes appear after notifyDataSetChanged.
 */
package com.quavanex.xhbycm.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.common.ImageLoaderHelper;

import java.util.List;

/**
 * 已选图片（或视频缩略图）的宫格。路径含 "default" 的一项是“添加”格；本地路径和网址都由 ImageLoader 显示。
 */
public class GridImageAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<String> dataList;
	private final List<String> videoThumbnails;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;

	/**
	 * All three public constructors reach the private one. Unless they are given, the loader is
	 * the shared ImageLoader and the options come from ImageLoaderHelper.
	 */
	public GridImageAdapter(Context context, List<String> dataList) {
		this(context, dataList, null, ImageLoader.getInstance(),
				ImageLoaderHelper.getInstance(context).getDisplayOptions(false));
	}

	public GridImageAdapter(Context context, List<String> dataList, List<String> videoThumbnails) {
		this(context, dataList, videoThumbnails, ImageLoader.getInstance(),
				ImageLoaderHelper.getInstance(context).getDisplayOptions(false));
	}

	public GridImageAdapter(Context context, List<String> dataList, ImageLoader imageLoader,
			DisplayImageOptions options) {
		this(context, dataList, null, imageLoader, options);
	}

	private GridImageAdapter(Context context, List<String> dataList, List<String> videoThumbnails,
			ImageLoader imageLoader, DisplayImageOptions options) {
		this.mContext = context;
		this.dataList = dataList;
		this.videoThumbnails = videoThumbnails;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty grid.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		if (convertView instanceof ImageView) {
			image = (ImageView) convertView;
		} else {
			image = new ImageView(mContext);
			// Size is dp times density, truncated: 80 dp at density 2 gives 160 px. Only new views
			// are sized this way; reused ones keep their settings.
			int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		String path = dataList.get(position);
		// The thumbnail list may be shorter than dataList, and positions past its end use
		// dataList.
		if (videoThumbnails != null && position < videoThumbnails.size() && !videoThumbnails.get(position).contains("default")) {
			path = videoThumbnails.get(position);
		}
		if (path == null || path.contains("default")) {
			image.setImageResource(R.drawable.camera_add);
		} else if (imageLoader != null && imageLoader.isInited()) {
			imageLoader.displayImage(path.startsWith("/") ? "file://" + path : path, image, options);
		}
		return image;
	}
}
