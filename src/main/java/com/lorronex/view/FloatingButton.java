/*
 * An image view that follows the finger once a touch has moved further than the system touch slop,
 * staying inside its parent. A touch that never moves that far counts as a click. On down it
 * records the raw finger point and the view's position, and while dragging it moves the view by
 * the finger's offset. On up it calls performClick only if no drag began. It can also be drawn
 * grey through GrayConsole.
 */
package com.lorronex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button the user can drag about inside its parent; a tap is still a click. The page
 * moves it to the edge (getParentWidth) when the list scrolls.
 */
public class FloatingButton extends AppCompatImageView implements GrayConsole {
    private float downX, downY, startX, startY;
    private boolean dragging;
    private final int touchSlop;

    public FloatingButton(Context context) {
        this(context, null);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The width of the parent, 0 before it is laid out. */
    public int getParentWidth() {
        return getParent() instanceof View ? ((View) getParent()).getWidth() : 0;
    }

    private int getParentHeight() {
        return getParent() instanceof View ? ((View) getParent()).getHeight() : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // coordinates measured relative to the view.
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                if (dragging) {
                    // Clamped to the range 0 to parent width minus own width. For example, with a
                    // parent of 1080, a button of 160 and a drag to 1000, the view stops at 920.
                    setX(Math.max(0, Math.min(startX + dx, getParentWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, getParentHeight() - getHeight())));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) performClick();
                break;
            default:
                break;
        }
        // Every event is consumed, so the move and up events of the gesture keep coming to this
        // view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void showGray(boolean show) {
        GrayConsole.apply(this, show);
    }
}
