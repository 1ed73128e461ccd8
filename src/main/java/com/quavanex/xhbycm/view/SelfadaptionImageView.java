package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * an image that adapts to its content.
 */
public class SelfadaptionImageView extends ImageView {

	public SelfadaptionImageView(Context context) {
		super(context);
	}

	public SelfadaptionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float ratio;

	/** Width divided by height (0: the image's own size). */
	public void setRatio(float ratio) {
		this.ratio = ratio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, (int) (width / ratio));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
