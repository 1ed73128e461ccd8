/*
 * Adds pull-to-refresh and load-at-bottom to a ListView. Touch events track how far a drag from
 * the top has gone and drive a text header. Releasing past pullDistance calls onRefreshing, which
 * notifies the refresh listener. onRefreshComplete then stores the time in readerMsg for the
 * column and restores the header text. Scrolling to the last row calls onGetBottom once, and again
 * only after loadingStop. setColumns must come before setColumnIndex for the column's time to
 * show.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanex.xhbycm.bean.Column;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 新闻列表：在顶部下拉松手后刷新（头部显示本栏目上次更新时间），滑到底部时加载更多
 */
public class ListViewOfNews extends ListView {

	/** 下拉刷新 */
	public interface OnListViewRefreshListener {
		void onRefresh();
	}

	/** 滑到了底部 */
	public interface OnListViewGetBottomListener {
		void onGetBottom();
	}

	private static final String KEY_PREFIX = "refreshTime_";

	private final TextView headerView;
	private OnListViewRefreshListener refreshListener;
	private OnListViewGetBottomListener bottomListener;
	private SharedPreferences readerMsg;
	/**
	 * Key suffix for the stored update time; it stays -1 until a column is set, so times are then
	 * kept under refreshTime_-1.
	 */
	private int columnId = -1;
	private ArrayList<Column> columns;
	private int columnIndex;
	private boolean refreshable = true;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	/**
	 * Y where the current pull began; -1 means the list wasn't at the top and no pull is being
	 * tracked.
	 */
	private float downY = -1;
	private final int pullDistance;

	public ListViewOfNews(Context context) {
		this(context, null);
	}

	public ListViewOfNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp; at density 2 this is 120 px, and the header appears after 60 px of pull.
		pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setVisibility(GONE);
		addHeaderView(headerView, null, false);
	}

	public void setonRefreshListener(OnListViewRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnGetBottomListener(OnListViewGetBottomListener listener) {
		this.bottomListener = listener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	/** 上次更新时间存在 readerMsg 中，按栏目区分 */
	public void initColumnDateInfo(SharedPreferences readerMsg, Context context) {
		this.readerMsg = readerMsg;
	}

	public void setDateByColumnId(int columnId) {
		this.columnId = columnId;
		showLastTime();
	}

	public void setColumns(ArrayList<Column> columns) {
		this.columns = columns;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
		// An out-of-range index is still stored, but the header time is left unchanged.
		if (columns != null && columnIndex >= 0 && columnIndex < columns.size()) {
			setDateByColumnId(columns.get(columnIndex).getColumnID());
		}
	}

	/** 第一个可见的数据项（不算头部） */
	public int getFirstItemIndex() {
		// Example: with one header, first visible position 3 gives 2, and position 0 gives 0
		// rather than -1.
		return Math.max(0, getFirstVisiblePosition() - getHeaderViewsCount());
	}

	/** 进入刷新状态并通知监听者 */
	public void onRefreshing() {
		// Repeated calls while a refresh runs don't notify the listener again.
		if (refreshing) {
			return;
		}
		refreshing = true;
		headerView.setText("正在刷新...");
		headerView.setVisibility(VISIBLE);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/** 刷新结束：记下本栏目的更新时间，收起头部 */
	public void onRefreshComplete() {
		refreshing = false;
		if (readerMsg != null) {
			// Example: columnId 12 is stored under refreshTime_12.
			readerMsg.edit().putLong(KEY_PREFIX + columnId, System.currentTimeMillis()).apply();
		}
		showLastTime();
		headerView.setVisibility(GONE);
	}

	/** 底部加载结束，可再次触发 onGetBottom */
	public void loadingStop() {
		loadingMore = false;
	}

	private void showLastTime() {
		// 0 means nothing is stored for this column, so the pull prompt is shown instead of a
		// time.
		long time = readerMsg == null ? 0 : readerMsg.getLong(KEY_PREFIX + columnId, 0);
		headerView.setText(time == 0 ? "下拉刷新"
				: "上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a press made while the first row is at the top can start a pull.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that reaches the top partway through starts measuring the pull from that
			// point.
			if (downY < 0 && getFirstVisiblePosition() == 0) {
				downY = ev.getY();
			}
			if (refreshable && !refreshing && downY >= 0 && ev.getY() - downY > pullDistance / 2) {
				// Example at a 120 px pullDistance: 70 px down shows 下拉刷新, and 130 px shows 松开刷新.
				headerView.setText(ev.getY() - downY > pullDistance ? "松开刷新" : "下拉刷新");
				headerView.setVisibility(VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancel is handled like a lift, so it can also start a refresh.
			if (refreshable && !refreshing && downY >= 0 && ev.getY() - downY > pullDistance) {
				onRefreshing();
			} else if (!refreshing) {
				headerView.setVisibility(GONE);
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int count = getCount();
		if (!loadingMore && bottomListener != null && count > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == count - 1 && canScrollList(-1)) {
			loadingMore = true;
			bottomListener.onGetBottom();
		}
	}
}
