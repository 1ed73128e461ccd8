/*
 * Builds its GridView itself and reports the last item from the grid's scroll listener. A refresh
 * starts when a downward drag begins with the grid at its top.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 可下拉刷新的网格: a pull at the top refreshes, scrolling to the last item reports it.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	private float downY;

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView grid = new GridView(context, attrs);
		grid.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Example: first 10, visible 6, total 16 reports the last item; this repeats on
				// each scroll callback while the end stays visible.
				if (total > 0 && first + visible >= total && onLastItemVisibleListener != null) {
					onLastItemVisibleListener.onLastItemVisible();
				}
			}
		});
		return grid;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > 100
				&& !refreshableView.canScrollVertically(-1)) {
			setRefreshing();
		}
		// Never intercepting keeps every touch going to the grid.
		return false;
	}
}
