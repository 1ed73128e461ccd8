/*
 * Overrides dispatchTouchEvent, so the decision is made before the Banner or its parent handles
 * each event, and every event is then passed on unchanged. On down the banner claims the gesture
 * outright. Once the finger has moved past the touch slop, it keeps the claim only while
 * horizontal travel exceeds vertical travel. Up and cancel release the claim.
 */
package com.fenvinia.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.youth.banner.Banner;

/**
 * A Banner that sits inside a scrolling or paging parent: a mostly horizontal drag stays with the
 * banner (the parent may not intercept it), a mostly vertical one goes back to the parent.
 */
public class ConflictBanner extends Banner {
    /**
     * The platform's scaled touch slop, in pixels. Moves shorter than this on both axes leave the
     * first claim in place, so small jitters do not hand the gesture to the parent.
     */
    private final int touchSlop;
    private float startX;
    private float startY;

    public ConflictBanner(Context context) {
        this(context, null);
    }

    public ConflictBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConflictBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claiming on down stops the parent from intercepting before the direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with a slop of 24 px: a move of 30 px across and 10 px down keeps the
                // claim, while 10 across and 30 down releases it so the parent can scroll.
                if (dx > touchSlop || dy > touchSlop) {
                    // Distances are measured from the down point, not from the previous move, so
                    // the decision can change mid-gesture; once the claim is released and the
                    // parent intercepts, this view receives a cancel.
                    getParent().requestDisallowInterceptTouchEvent(dx > dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
