/*
 * Takes the platform LinearLayout's simple name in this package so layouts get the grey switch. It
 * only adds showGray, which hands the view to GrayConsole.apply, and otherwise lays out exactly as
 * android.widget.LinearLayout.
 */
package com.lorronex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LinearLayout that can turn grey.
 */
public class LinearLayout extends android.widget.LinearLayout implements GrayConsole {

    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the view and its children in grey (days of mourning) or in colour again. */
    @Override
    public void showGray(boolean show) {
        GrayConsole.apply(this, show);
    }
}
