/*
 * Keeps a zoom matrix and the total scale. A ScaleGestureDetector fed from onTouchEvent updates
 * both, and onDraw applies the matrix around the normal ImageView drawing. There is no panning:
 * the matrix changes only by scaling about the gesture focus or by a reset at 1.
 */
package com.fenvinia.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that a reader can pinch to zoom, between its fitted size and three times that; the
 * zoom centres on the fingers.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The total is clamped to 1..3 and the matrix gets only the step to it. At 2.5
                // with a gesture factor of 1.5 the total would be 3.75, so it becomes 3 and the
                // step is 1.2.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                if (scale == 1f) {
                    // Back at 1 the matrix is cleared, which also drops any offset the focus
                    // points left behind.
                    zoom.reset();
                } else {
                    zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                }
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // While zoomed or mid-gesture, every touch is consumed here; only at rest at 1 do clicks
        // and other ImageView handling get the event.
        return scale > 1f || detector.isInProgress() || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // save and restore keep the zoom from reaching anything drawn on the canvas after this
        // view.
        canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }
}
