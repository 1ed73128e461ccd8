/*
 * A GridView that measures all its rows, so it can sit at full height inside a scrolling parent.
 */
package com.quavanex.xhbycm.util.multiplechoicealbun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 发布页里的已选图片宫格：不自己滚动，按全部内容的高度显示
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passes the largest size a MeasureSpec can hold (its top two bits carry the mode) with
		// AT_MOST, so the grid takes the height of all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
