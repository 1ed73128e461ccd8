/*
 * Behaves exactly like ProgressBar; the three constructors only pass their arguments on, so
 * styling comes from attributes or defStyle.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 页面加载中的圆形进度条
 */
public class NfProgressBar extends ProgressBar {

	public NfProgressBar(Context context) {
		super(context);
	}

	public NfProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NfProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
