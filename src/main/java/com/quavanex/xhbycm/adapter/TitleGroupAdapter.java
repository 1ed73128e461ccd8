/*
 * Lists group names in a dropdown popup. getView reuses a recycled TextView when it is given one;
 * otherwise it builds a row with newItem, which TagGroupAdapter also uses.
 */
package com.quavanex.xhbycm.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉弹窗里的分组名列表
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
		return groups == null ? 0 : groups.size();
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
		TextView text = convertView instanceof TextView ? (TextView) convertView : newItem(context);
		text.setText(groups.get(position));
		return text;
	}

	/**
	 * Builds a centered row with 10 dp padding on every side. The dp value is scaled by screen
	 * density and truncated, so a density of 1.5 gives 15 px and 1.33 gives 13 px.
	 */
	static TextView newItem(Context context) {
		TextView text = new TextView(context);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		text.setGravity(Gravity.CENTER);
		return text;
	}
}
