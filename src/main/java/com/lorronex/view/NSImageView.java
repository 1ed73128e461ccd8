/*
 * Measures the height with the width's measure spec. With a fixed or match-parent width, the
 * height comes out equal to the width, so each cell in a grid of equal columns is square.
 */
package com.lorronex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture of the nine-picture grid: as high as it is wide.
 */
public class NSImageView extends AppCompatImageView {

    public NSImageView(Context context) {
        super(context);
    }

    public NSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NSImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
