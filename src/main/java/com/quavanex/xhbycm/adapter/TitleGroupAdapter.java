package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 标题下拉列表: one text row per group name.
 */
public class TitleGroupAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> groups;

	public TitleGroupAdapter(Context context, List<String> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		text.setPadding(16, 16, 16, 16);
		text.setText(groups.get(position));
		return text;
	}
}
