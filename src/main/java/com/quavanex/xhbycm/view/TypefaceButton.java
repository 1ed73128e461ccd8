/*
 * A Button that applies the application-wide typeface from ReaderApplication in every constructor,
 * skipping it when isInEditMode() is true, as in a layout preview.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.quavanex.xhbycm.ReaderApplication;

/**
 * 指定字体的Button
 */
public class TypefaceButton extends Button {
	public TypefaceButton(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) 
			setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(ReaderApplication.getInstace().getTypeface());
	}
}
