/*
 * Adds a text footer and listens to its own scrolling. A downward drag that ends with the first
 * row visible calls onRefresh, and reaching the last row calls onLoadMore. The refreshing and
 * loading flags block repeat calls until stopRefresh and stopLoadMore clear them. The enable flags
 * and the footer's visibility gate each trigger.
 */
package com.quavanex.xhbycm.view.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的列表: a pull at the top asks the listener to refresh, reaching the end asks
 * it to load more (when enabled); a footer line shows the loading state.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Footer state: no more data. */
	public static final int STATE_NO_MORE = 3;

	private IXListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean autoLoadEnable = true;
	private boolean refreshing;
	private boolean loading;
	private float downY;
	private final TextView footer;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setText("加载更多");
		addFooterView(footer);
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public void setAutoLoadEnable(boolean enable) {
		autoLoadEnable = enable;
	}

	public void setRefreshTime(String time) {
		// The time is kept as the footer's content description; it is not shown as text.
		footer.setContentDescription(time);
	}

	public void setFooterVisible(int visibility) {
		// Hiding the footer also stops automatic loading, because onScroll requires it to be
		// visible.
		footer.setVisibility(visibility);
	}

	public void setFootersState(int state) {
		// Only STATE_NO_MORE is told apart; any other state shows the load-more text.
		footer.setText(state == STATE_NO_MORE ? "没有更多了" : "加载更多");
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void stopLoadMore() {
		loading = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && pullRefreshEnable && !refreshing
				&& ev.getY() - downY > 100 && getFirstVisiblePosition() == 0 && listener != null) {
			// A refresh needs a lift more than 100 px below the press, with the first row visible.
			refreshing = true;
			listener.onRefresh();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// total counts the footer, so total > 1 needs at least one data row; example: first 8,
		// visible 5, total 13 triggers a load.
		if (pullLoadEnable && autoLoadEnable && !loading && listener != null && total > 1
				&& first + visible >= total && footer.getVisibility() == View.VISIBLE) {
			loading = true;
			listener.onLoadMore();
		}
	}
}
