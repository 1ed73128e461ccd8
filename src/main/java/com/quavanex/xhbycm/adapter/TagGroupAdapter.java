/*
 * Lists forum sections for a dropdown, one TextView per map. It reuses recycled TextViews and
 * otherwise builds rows with TitleGroupAdapter.newItem, so both popups share the same padding and
 * centering.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 论坛分区弹窗里的分区名（每项的 catName）
 */
public class TagGroupAdapter extends BaseAdapter {

	private final Context context;
	private final List<HashMap<String, String>> tagGroups;

	public TagGroupAdapter(Context context, List<HashMap<String, String>> tagGroups) {
		this.context = context;
		this.tagGroups = tagGroups;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return tagGroups == null ? 0 : tagGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return tagGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : TitleGroupAdapter.newItem(context);
		// A map without a catName entry gives the row null text.
		text.setText(tagGroups.get(position).get("catName"));
		return text;
	}
}
