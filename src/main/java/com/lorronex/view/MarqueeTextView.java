/*
 * Draws its own single line of text at an offset that a frame callback advances, instead of using
 * the platform marquee. startScroll posts tick, which adds mySpeed to offset, redraws and reposts
 * itself every animation frame. Once the text has fully crossed the view it resets and calls the
 * MarqueeEvent. onDraw turns offset into an x position for the chosen direction. The text drawn is
 * the one given to setMyContext, not the TextView's own text.
 */
package com.lorronex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that scrolls sideways (right to left, or left to right with setL2r(true))
 * at mySpeed pixels a frame; when the text has passed, the MarqueeEvent's stop() is called.
 */
public class MarqueeTextView extends AppCompatTextView {
    /** Pixels a frame. */
    public int mySpeed = 2;
    /** Whether a scroll has been started. */
    public boolean isLoad;
    private String content = "";
    private float offset;
    private boolean l2r;
    private boolean scrolling;
    private MarqueeEvent marqueeEvent;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) return;
            offset += mySpeed;
            float textWidth = getPaint().measureText(content);
            // Ends once the text has travelled its own width plus the view's width. For a 300 px
            // text in a 500 px view at 2 px a frame, that takes about 400 frames.
            if (offset > textWidth + getWidth()) {
                scrolling = false;
                offset = 0;
                if (marqueeEvent != null) marqueeEvent.stop();
                return;
            }
            invalidate();
            postOnAnimation(this);
        }
    };

    /** Told when a scroll has gone through. */
    public abstract static class MarqueeEvent {
        public abstract void stop();
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyContext(String text) {
        content = text == null ? "" : text;
        offset = 0;
        invalidate();
    }

    public void setL2r(boolean l2r) {
        this.l2r = l2r;
    }

    public void setMarqueeEvent(MarqueeEvent event) {
        marqueeEvent = event;
    }

    /** Starts scrolling after delayMillis. */
    public void startScroll(long delayMillis) {
        isLoad = true;
        scrolling = true;
        // Removing a pending tick first keeps a repeated start from running two loops at once,
        // which would double the speed.
        removeCallbacks(tick);
        postDelayed(tick, delayMillis);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(tick);
        offset = 0;
        if (marqueeEvent != null) marqueeEvent.stop();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        float textWidth = paint.measureText(content);
        // Right to left starts at the right edge (x equal to the width) and moves left. Left to
        // right starts with the text ending at the left edge and moves right.
        float x = l2r ? -textWidth + offset : getWidth() - offset;
        // At rest, before a scroll or after one ends, the text stands still at the left padding.
        if (!scrolling && offset == 0) x = getPaddingLeft();
        canvas.drawText(content, x, y, paint);
    }
}
