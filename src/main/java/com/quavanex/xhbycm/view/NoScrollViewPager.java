package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

/**
 * A pager that the user cannot swipe; pages change only from code.
 */
public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
		return false;
	}
}
