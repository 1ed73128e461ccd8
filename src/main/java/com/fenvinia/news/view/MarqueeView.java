/*
 * A self-rescheduling Runnable is posted every FRAME_MILLIS while the view is attached. Each run
 * scrolls STEP_PX along the layout manager's axis unless isPlay is off or a finger is down.
 * Attaching starts the loop and detaching removes it, so the view stops posting once it leaves the
 * window. dispatchTouchEvent only records whether a touch is in progress and leaves the handling
 * to RecyclerView.
 */
package com.fenvinia.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls by itself like a marquee, a few pixels a frame, while isPlay is set and it
 * is on screen; a finger on it holds the scrolling until it is lifted. Its adapters report an
 * endless count, so it never reaches an end.
 */
public class MarqueeView extends RecyclerView {

    /**
     * At 2 px every 16 ms the list moves about 125 px a second, depending on frame timing.
     */
    private static final long FRAME_MILLIS = 16;
    private static final int STEP_PX = 2;

    /** Whether the list scrolls by itself. */
    public Boolean isPlay = true;
    /**
     * Set on ACTION_DOWN and cleared on up or cancel; the scroll task reads it on the UI thread,
     * the same thread that delivers touches.
     */
    private boolean touching;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // isPlay is a boxed Boolean, so Boolean.TRUE.equals treats null as false instead of
            // throwing on unboxing.
            if (Boolean.TRUE.equals(isPlay) && !touching) {
                LayoutManager layoutManager = getLayoutManager();
                // Without a layout manager the horizontal branch runs, and scrollBy then has no
                // effect.
                if (layoutManager != null && layoutManager.canScrollVertically()) {
                    scrollBy(0, STEP_PX);
                } else {
                    scrollBy(STEP_PX, 0);
                }
            }
            // The task reschedules itself even while paused or touched, so scrolling resumes by
            // itself as soon as isPlay and the touch state allow it.
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing any pending task first keeps a repeated attach from running two loops at double
        // speed.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, FRAME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the task would keep reposting itself after the view leaves the window.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked is used so that a second finger going down or up does not change the
        // touching state.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
