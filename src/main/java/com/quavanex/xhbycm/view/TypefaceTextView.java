/*
 * A TextView that applies the application typeface outside edit mode and sets 1.5× line spacing.
 * Below API level 21 it also sets a negative bottom padding of one third of the line height; for
 * example, a 60px line gives -20.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavanex.xhbycm.ReaderApplication;

/**
 * 指定字体的TextView
 */
public class TypefaceTextView extends TextView {

	public TypefaceTextView(Context context) {
		super(context);
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
		setLineSpacing(0, 1.5f);

		if (getSDKVersionNumber() < 21)
			this.setPadding(0, 0, 0, -getLineHeight()/3);
	}

	public TypefaceTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
		setLineSpacing(0, 1.5f);

		if (getSDKVersionNumber() < 21)
			this.setPadding(0, 0, 0, -getLineHeight()/3);
	}

	public TypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			this.setTypeface(ReaderApplication.getInstace().getTypeface());
		setLineSpacing(0, 1.5f);

		if (getSDKVersionNumber() < 21)
			this.setPadding(0, 0, 0, -getLineHeight()/3);
	}

	/**
	 * Parses the Build.VERSION.SDK string and returns 0 when it is not numeric, which also counts
	 * as below 21 for the padding.
	 */
	public int getSDKVersionNumber() {

		int sdkVersion;
		try {
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		return sdkVersion;
	}
}
