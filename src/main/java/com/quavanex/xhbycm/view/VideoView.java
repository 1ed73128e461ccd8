package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The splash video view.
 */
public class VideoView extends android.widget.VideoView {

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
