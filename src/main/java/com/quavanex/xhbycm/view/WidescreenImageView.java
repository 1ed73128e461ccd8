/*
 * An ImageView whose measured height is its width divided by 1.49, whatever the height spec
 * requests.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WidescreenImageView extends ImageView {

	public WidescreenImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		MeasureSpec.toString(widthMeasureSpec);
		
		MeasureSpec.toString(heightMeasureSpec);
		
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The cast truncates: width 745 gives exactly 500, while 1080 gives 724.8 and becomes 724.
		int height = (int) (width/1.49);
		
		MeasureSpec.getMode(heightMeasureSpec);
		
		MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
		
		MeasureSpec.toString(height);
		
		setMeasuredDimension(width, height);
	}


}
