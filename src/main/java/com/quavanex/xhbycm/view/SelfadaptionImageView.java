/*
 * Sets the image height to its width divided by ratio, where ratio is width over height.
 * ImageView's own measuring is used while ratio is zero or less.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽高比（宽/高）自适应高度的图片：高度 = 宽度 / ratio
 */
public class SelfadaptionImageView extends ImageView {

	private float ratio = 0;

	public SelfadaptionImageView(Context context) {
		super(context);
	}

	public SelfadaptionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelfadaptionImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRatio(float ratio) {
		// Relayout happens only on a real change; the double overload narrows the value to float
		// first.
		if (this.ratio != ratio) {
			this.ratio = ratio;
			requestLayout();
		}
	}

	public void setRatio(double ratio) {
		setRatio((float) ratio);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Example: a width of 300 and ratio 1.5 give a height of 200; the height spec is
			// ignored.
			setMeasuredDimension(width, (int) (width / ratio));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
