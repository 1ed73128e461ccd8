/*
 * Behaves exactly like the support SwipeRefreshLayout; both constructors only pass their arguments
 * on.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 新闻列表的下拉刷新容器
 */
public class NfSwipeRefreshLayout extends SwipeRefreshLayout {

	public NfSwipeRefreshLayout(Context context) {
		super(context);
	}

	public NfSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
