package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down refresh around a news list.
 */
public class NfSwipeRefreshLayout extends SwipeRefreshLayout {

	public NfSwipeRefreshLayout(Context context) {
		super(context);
	}

	public NfSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
