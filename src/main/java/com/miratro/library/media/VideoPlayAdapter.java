/*
 * Turns the RecyclerView it is attached to into a one-page-at-a-time feed and reports each newly
 * settled page. On attach it supplies a vertical LinearLayoutManager and the PagerSnapHelper where
 * the list has none. It then calls select whenever scrolling stops and, while no page is chosen
 * yet, after a child attaches. select asks the snap helper which child is snapped and calls
 * onPageSelected only when that position differs from the last one. So the same page is never
 * reported twice in a row.
 */
package com.miratro.library.media;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter for a full-screen video feed: the list pages one item at a time (a PagerSnapHelper
 * on a vertical list) and onPageSelected is told of the item that settles on screen, so that it
 * can start its player.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int selected = RecyclerView.NO_POSITION;

    /** The item at itemPosition (its view itemView) is now the one on screen. */
    public abstract void onPageSelected(int itemPosition, View itemView);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        }
        // attachToRecyclerView throws when a fling listener is already set, so a list that has one
        // keeps it and no snap helper is added.
        if (recyclerView.getOnFlingListener() == null) snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) select(rv);
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Posted so that layout has placed the children before the snap view is looked
                // for. This selects the first page without any scroll.
                if (selected == RecyclerView.NO_POSITION) recyclerView.post(() -> select(recyclerView));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void select(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        View view = lm == null ? null : snapHelper.findSnapView(lm);
        if (view == null) return;
        int position = recyclerView.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position != selected) {
            selected = position;
            onPageSelected(position, view);
        }
    }
}
