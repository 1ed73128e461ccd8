/*
 * Turns a list into platform single-choice rows and checks the row whose position equals
 * selectItem. setSelectItem redraws the list through notifyDataSetChanged.
 */
package com.quavanex.xhbycm.view.customdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * 单选列表: one checkable row per item, the selected one checked.
 */
public class SingleChoicAdapter<T> extends BaseAdapter {

	private final Context context;
	private final List<T> items;
	/**
	 * Starts at 0, so the first row shows as checked until another position is set.
	 */
	private int selectItem;

	public SingleChoicAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	public void setSelectItem(int position) {
		selectItem = position;
		notifyDataSetChanged();
	}

	public int getSelectItem() {
		return selectItem;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the row when it is a CheckedTextView; otherwise it inflates the platform
		// single-choice layout.
		CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
				: (CheckedTextView) View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
		// The text is the item's toString; a null item shows as null.
		view.setText(String.valueOf(items.get(position)));
		view.setChecked(position == selectItem);
		return view;
	}
}
