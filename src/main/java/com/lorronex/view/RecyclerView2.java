/*
 * The same grey-capable subclass of the androidx RecyclerView as this package's RecyclerView,
 * under a separate name. showGray hands the view to GrayConsole.apply, and nothing else differs
 * from the androidx class.
 */
package com.lorronex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of the news pages: a RecyclerView that can turn grey.
 */
public class RecyclerView2 extends androidx.recyclerview.widget.RecyclerView implements GrayConsole {

    public RecyclerView2(Context context) {
        super(context);
    }

    public RecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the view and its children in grey (days of mourning) or in colour again. */
    @Override
    public void showGray(boolean show) {
        GrayConsole.apply(this, show);
    }
}
