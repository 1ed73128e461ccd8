/*
 * A RecyclerView that leaves mostly horizontal drags to its children by not intercepting them,
 * while vertical or diagonal-equal drags still go to the RecyclerView's own interception logic.
 */
package com.miratro.library.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {
    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Position of the latest ACTION_DOWN in view coordinates; each later move is measured from
     * here.
     */
    private float downX;

    private float downY;

    /**
     * 设置滑动区分
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = e.getX();
                float moveY = e.getY();
                // Horizontal wins only on a strict comparison, e.g. down (100,100) to (130,110)
                // gives 30 > 10 and returns false; a tie or taller move falls through to super.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    return false; // 不进行拦截，抛给子view处理
                }
                break;
        } return super.onInterceptTouchEvent(e);
    }
}
