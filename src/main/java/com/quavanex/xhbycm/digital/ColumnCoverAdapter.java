/*
 * Supplies one ImageView per Column to a Gallery, in the order of the given list, and uses each
 * column's ID as the item ID. Each cover is sized from widthLayout and shows a default drawable
 * until ImageLoader loads the column's image URL into it.
 */
package com.quavanex.xhbycm.digital;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;

import java.util.List;

/** 版面封面：每个栏目一张，顺序同 columns（数字报的封面流用） */
public class ColumnCoverAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<Column> columns;
	private final int widthLayout;

	public ColumnCoverAdapter(Context context, List<Column> columns, int widthLayout) {
		this.mContext = context;
		this.columns = columns;
		this.widthLayout = widthLayout;
	}

	@Override
	public int getCount() {
		return columns.size();
	}

	@Override
	public Object getItem(int position) {
		return columns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return columns.get(position).getColumnID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convertView is reused only when it is an ImageView.
		ImageView cover = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		// For example, widthLayout 600 gives a 300 by 400 cover; integer division drops any
		// fraction.
		cover.setLayoutParams(new Gallery.LayoutParams(widthLayout / 2, widthLayout * 2 / 3));
		cover.setScaleType(ImageView.ScaleType.FIT_XY);
		// Set before loading, so the view shows the placeholder instead of its previous image
		// until the new one arrives.
		cover.setImageResource(R.drawable.list_image_default);
		ImageLoader.getInstance().displayImage(columns.get(position).getColumnImgUrl(), cover);
		return cover;
	}
}
