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

import java.util.List;

/**
 * 选图网格: one tile per chosen picture (or the thumbnail of a chosen video); an entry containing
 * "default" is the add tile.
 */
public class GridImageAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> dataList;
	private final List<String> thumbnails;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;

	public GridImageAdapter(Context context, List<String> dataList) {
		this(context, dataList, null, ImageLoader.getInstance(), null);
	}

	public GridImageAdapter(Context context, List<String> dataList, List<String> videoThumbnails) {
		this(context, dataList, videoThumbnails, ImageLoader.getInstance(), null);
	}

	public GridImageAdapter(Context context, List<String> dataList, ImageLoader imageLoader,
			DisplayImageOptions options) {
		this(context, dataList, null, imageLoader, options);
	}

	private GridImageAdapter(Context context, List<String> dataList, List<String> thumbnails,
			ImageLoader imageLoader, DisplayImageOptions options) {
		this.context = context;
		this.dataList = dataList;
		this.thumbnails = thumbnails;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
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
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 200));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String path = dataList.get(position);
		if (path.contains("default")) {
			image.setImageResource(R.drawable.add_pic);
		} else {
			String shown = thumbnails != null && position < thumbnails.size() ? thumbnails.get(position) : path;
			String uri = shown.startsWith("http") || shown.startsWith("file://") ? shown : "file://" + shown;
			if (options != null) {
				imageLoader.displayImage(uri, image, options);
			} else {
				imageLoader.displayImage(uri, image);
			}
		}
		return image;
	}
}
