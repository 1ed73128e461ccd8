/*
 * A TextView that applies the application-wide typeface from ReaderApplication in each of its
 * three constructors, skipping it when isInEditMode() is true.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavanex.xhbycm.ReaderApplication;

/**
 * 
 * 指定字体的TextView
 */
public class TypefaceTextViewInCircle extends TextView {

	public TypefaceTextViewInCircle(Context context) {
		super(context);
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
	}
	
	
}
