/*
 * Stacks a hidden text header above a child view that the subclass builds. setRefreshing shows the
 * header and notifies the listener once. The refreshing flag blocks repeats until
 * onRefreshComplete hides the header again. The header text comes from initRefreshDate or
 * setDateByColumnId. onLastItemVisibleListener is protected so subclasses can fire it from their
 * own scroll handling.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新: a header line ("上次更新") above a refreshable view T. A pull past the top, or a call of
 * setRefreshing, reports onRefresh; onRefreshComplete ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final TextView header;
	protected final T refreshableView;
	private OnRefreshListener onRefreshListener;
	protected OnLastItemVisibleListener onLastItemVisibleListener;
	private boolean refreshing;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setVisibility(GONE);
		// The header is added first so it sits above the refreshable view in the vertical layout.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Called during this constructor, before a subclass's own fields are initialized, so
		// implementations must not depend on those fields.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		this.onLastItemVisibleListener = listener;
	}

	/** Shows the time of this update in the header ("上次更新"). */
	public void initRefreshDate() {
		// Shows the current time only; nothing is stored.
		header.setText("上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
	}

	/** Shows the last update time of this column in the header ("上次更新"), kept per column. */
	public void setDateByColumnId(int columnId) {
		// Reads from the refresh_date preferences, keyed by the id as text; for example, column 5
		// is stored under "5".
		long last = getContext().getSharedPreferences("refresh_date", Context.MODE_PRIVATE)
				.getLong(String.valueOf(columnId), 0);
		header.setText(last == 0 ? "从未更新" : "上次更新: "
				+ new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last)));
		// Then stores the current time, so the next call for the same column shows this call's
		// time.
		getContext().getSharedPreferences("refresh_date", Context.MODE_PRIVATE).edit()
				.putLong(String.valueOf(columnId), System.currentTimeMillis()).apply();
	}

	public void setRefreshing() {
		if (!refreshing) {
			refreshing = true;
			header.setVisibility(VISIBLE);
			if (onRefreshListener != null) {
				onRefreshListener.onRefresh();
			}
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	public boolean isRefreshing() {
		return refreshing;
	}
}
