/*
 * Adapter over columns already sorted by sort letter. Each row is a padded TextView. A row that is
 * the first with its letter is prefixed with that letter, which is found by scanning the list from
 * the top.
 */
package com.quavanex.xhbycm.sortlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavanex.xhbycm.bean.Column;

import java.util.List;

/**
 * The sorted column list: each row shows the name; the first row of a letter also shows the letter.
 */
public class SortAdapter extends BaseAdapter {

	private final Context context;
	private List<Column> list;

	public SortAdapter(Context context, List<Column> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Takes the given list itself as the new data and redraws.
	 */
	public void updateListView(List<Column> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Position of the first row sorted under the letter, or -1. */
	public int getPositionForSection(int section) {
		// Compares the upper-cased first character of each row's letter with the char code, so
		// section 'B' matches a "b" or "B" row. Rows with a null letter are skipped.
		for (int i = 0; i < list.size(); i++) {
			String letter = list.get(i).getSortLetters();
			if (letter != null && letter.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		Column column = list.get(position);
		// A row shows its letter only when no earlier row has the same one, which relies on the
		// list being sorted. Each row costs a scan, so drawing the whole list is quadratic in its
		// size.
		boolean first = position == getPositionForSection(column.getSortLetters().charAt(0));
		text.setText(first ? column.getSortLetters() + "  " + column.getColumnName() : column.getColumnName());
		text.setPadding(16, 16, 16, 16);
		return text;
	}
}
