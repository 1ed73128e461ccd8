package com.quavanex.xhbycm.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quavanex.xhbycm.bean.Column;

import java.util.List;

/**
 * 按首字母分组的栏目列表：每组第一项上方显示字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private final Context mContext;
	private List<Column> list;

	public SortAdapter(Context context, List<Column> list) {
		this.mContext = context;
		this.list = list;
	}

	/** 换成过滤后的列表 */
	public void updateListView(List<Column> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		TextView letter;
		TextView title;
		if (convertView instanceof LinearLayout) {
			row = (LinearLayout) convertView;
			letter = (TextView) row.getChildAt(0);
			title = (TextView) row.getChildAt(1);
		} else {
			row = new LinearLayout(mContext);
			row.setOrientation(LinearLayout.VERTICAL);
			int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
			letter = new TextView(mContext);
			letter.setBackgroundColor(Color.LTGRAY);
			letter.setPadding(padding, 0, padding, 0);
			title = new TextView(mContext);
			title.setPadding(padding, padding, padding, padding);
			row.addView(letter);
			row.addView(title);
		}
		Column column = list.get(position);
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			letter.setVisibility(View.VISIBLE);
			letter.setText(column.getSortLetters());
		} else {
			letter.setVisibility(View.GONE);
		}
		title.setText(column.getColumnName());
		return row;
	}

	/** 某项首字母的 char 值 */
	@Override
	public int getSectionForPosition(int position) {
		String letters = list.get(position).getSortLetters();
		return letters == null || letters.length() == 0 ? '#' : letters.charAt(0);
	}

	/** 首字母为 section 的第一项；没有时为 -1 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letters = list.get(i).getSortLetters();
			if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
