/*
 * Supplies rows for the lower grid of unchosen columns, each showing the column name and its
 * description in parentheses. The list is set through setUnderAdapterData, which the upper adapter
 * calls with the shared list after moving a column down and before it refreshes this grid.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.bean.Column;

import java.util.ArrayList;

public class CustomUnderColumnAdapter extends BaseAdapter {
	private ArrayList<Column> underColumn;
	private String TAG = "CustomUnderColumnAdapter";
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * 初始化下栏栏目
	 * @param underColumn
	 */
	public void setUnderAdapterData(ArrayList<Column> underColumn){
		// Stores the caller's list itself, so later edits to it show up on the next refresh.
		this.underColumn = underColumn;
	}
	public CustomUnderColumnAdapter() {

	}

	/**
	 * Only this constructor sets the inflater that getView needs.
	 */
	public CustomUnderColumnAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must be set through setUnderAdapterData before the grid asks for a count.
		Log.i(TAG,"CustomUnderColumnAdapter--getCount"+underColumn.size());
		return underColumn.size();
	}

	@Override
	public Column getItem(int position) {
		return underColumn.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Each row is inflated once and then reused. The ViewHolder stored as the view's tag saves
		// repeated findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.channel_item, parent,false);
			viewHolder.item_text = (TextView) convertView.findViewById(R.id.text_item);
			viewHolder.item_text_sub=(TextView) convertView.findViewById(R.id.text_item_sub);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Column channel = getItem(position);
		viewHolder.item_text.setText(channel.getColumnName());
		viewHolder.item_text_sub.setText("("+channel.getDescription()+")");
		return convertView;
	}

	/**
	 * Lets callers redraw the grid after editing the list they passed in.
	 */
	public void setUpdate() {
		notifyDataSetChanged();

	}

	private class ViewHolder {
		private TextView item_text;
		private TextView item_text_sub;
	}

}
