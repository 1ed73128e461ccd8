/*
 * Behaves exactly like MediaController; both constructors pass straight through and nothing is
 * added.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

/**
 * The video screen's play controls.
 */
public class NfMediaController extends MediaController {

	public NfMediaController(Context context) {
		super(context);
	}

	public NfMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
