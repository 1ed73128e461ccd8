/*
 * Wraps a RecyclerView that is created in code and stretched to fill the frame, and passes adapter
 * and scroll calls straight through to it. No layout manager or snapping is set in this class, so
 * the inner list, reached through getRecyclerView, has to be configured by whoever supplies the
 * adapter.
 */
package com.fenvinia.news.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The full-screen video feed: a frame around a RecyclerView that pages one item at a time. The paging
 * (vertical list, snap, page selection) comes from the VideoPlayAdapter set on it.
 */
public class MyVideoPlayRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;

    /**
     * Chains to the two-argument constructor, so views built in code and inflated views create the
     * inner list the same way.
     */
    public MyVideoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public MyVideoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The inner list is created here and never replaced, so a reference taken from
        // getRecyclerView stays valid for the life of the view.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * Jumps without animation, while smoothScrollToPosition animates; both need a layout manager
     * on the inner list to have any effect.
     */
    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }
}
