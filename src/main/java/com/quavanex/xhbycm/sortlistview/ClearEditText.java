/*
 * An EditText with no added behavior; both constructors only pass their arguments on, so it works
 * in code and in layouts.
 */
package com.quavanex.xhbycm.sortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The filter field of the sorted list.
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context) {
		super(context);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
