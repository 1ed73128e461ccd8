/*
 * Measures a LinearLayout with its own width spec given for both dimensions, so its height is
 * measured under the same constraint as its width.
 */
package com.fenvinia.news.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout as tall as it is wide: the cell of an image grid.
 */
public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec goes in the height position: an exact 120 px width gives an exact 120 px
        // height, whatever the layout asks.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
