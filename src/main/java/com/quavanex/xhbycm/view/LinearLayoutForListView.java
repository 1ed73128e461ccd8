/*
 * Shows every adapter row stacked vertically without scrolling. It rebuilds all children whenever
 * the adapter reports a change through the registered observer.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 放在列表项里的“列表”：把适配器的每一项竖排加入本布局（不滚动，全部显示）
 */
public class LinearLayoutForListView extends LinearLayout {

	private BaseAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			bindLinearLayout();
		}
	};

	public LinearLayoutForListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Detaching from the previous adapter means its later changes no longer rebuild this
		// layout.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		bindLinearLayout();
	}

	private void bindLinearLayout() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so each rebuild inflates every row anew; an empty adapter
			// leaves the layout with no children.
			addView(adapter.getView(i, null, this));
		}
	}
}
