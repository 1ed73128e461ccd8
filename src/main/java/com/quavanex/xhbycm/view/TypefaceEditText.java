/*
 * An EditText that applies the application-wide typeface from ReaderApplication in each
 * constructor, except when isInEditMode() reports a layout preview.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quavanex.xhbycm.ReaderApplication;

/**
 * 指定字体的编辑框
 */
public class TypefaceEditText extends EditText {

	public TypefaceEditText(Context context) {
		super(context);
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
	}

}
