/*
 * Takes the platform RelativeLayout's simple name in this package so layouts can use it and still
 * be greyed. showGray passes the view to GrayConsole.apply, and the layout rules stay those of
 * android.widget.RelativeLayout.
 */
package com.lorronex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RelativeLayout that can turn grey.
 */
public class RelativeLayout extends android.widget.RelativeLayout implements GrayConsole {

    public RelativeLayout(Context context) {
        super(context);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the view and its children in grey (days of mourning) or in colour again. */
    @Override
    public void showGray(boolean show) {
        GrayConsole.apply(this, show);
    }
}
