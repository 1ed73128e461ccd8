/*
 * Draws an image view and, once showMask has been called, paints a translucent black layer over
 * the whole view after the image itself. The flag only goes from false to true here, and the next
 * draw picks it up.
 */
package com.fenvinia.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can be dimmed by a dark mask (a subject's cover under its white title and
 * description).
 */
public class MaskImageView extends AppCompatImageView {
    /**
     * Alpha 0x66, which is 102 of 255, makes the black about 40 percent opaque.
     */
    private static final int MASK = Color.argb(0x66, 0, 0, 0);
    private boolean showMask;

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Dims the image from now on. */
    public void showMask() {
        showMask = true;
        // Without invalidate the mask would appear only at the next redraw caused by something
        // else.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the mask lies on top of the image.
        if (showMask) {
            canvas.drawColor(MASK);
        }
    }
}
