/*
 * Draws its text twice in each onDraw: a white stroked pass 2 dp wide, then a filled pass in the
 * view's saved colours. Between passes, the paint's style and width and the text colour are
 * swapped and restored. invalidate is held back while drawingStroke is set, so these swaps do not
 * schedule endless redraws.
 */
package com.fenvinia.news.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text is drawn with an outline: first the stroke in white, then the text in its own
 * colour on top.
 */
public class StrokeTextView extends AppCompatTextView {

    private final float strokeWidth;
    private boolean drawingStroke;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 dp converted to pixels; at density 3 this is 6 px.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saved before the white stroke colour replaces it, so the fill pass can restore the full
        // state list.
        ColorStateList textColors = getTextColors();
        Paint paint = getPaint();
        drawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(Color.WHITE);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // drawingStroke is still true here, so the redraw this call would ask for is held back as
        // well.
        setTextColor(textColors);
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // setTextColor in onDraw asks for a redraw; the outline pass must not start another one.
        if (!drawingStroke) super.invalidate();
    }
}
