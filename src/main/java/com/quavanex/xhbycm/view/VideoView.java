/*
 * Takes exactly the size its parent offers and ignores the video's aspect ratio.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开屏视频：铺满给定的宽高（不按视频比例留边）
 */
public class VideoView extends android.widget.VideoView {

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a default of 0, getDefaultSize gives the spec size for EXACTLY and AT_MOST, and 0
		// for UNSPECIFIED.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
