/*
 * Sets the image height to its width times heightRatio, and falls back to ImageView's own
 * measuring while the ratio is zero or less.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高度随宽度变化的图片：高度 = 宽度 × heightRatio
 */
public class DynamicHeightImageView extends ImageView {

	private double heightRatio = 0;

	public DynamicHeightImageView(Context context) {
		super(context);
	}

	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeightRatio(double ratio) {
		// Relayout happens only on an actual change, so repeated binds with the same ratio cost
		// nothing.
		if (ratio != heightRatio) {
			heightRatio = ratio;
			requestLayout();
		}
	}

	public double getHeightRatio() {
		return heightRatio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (heightRatio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// The height spec is ignored; example: a width of 300 with ratio 0.75 gives a height
			// of 225.
			setMeasuredDimension(width, (int) (width * heightRatio));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
