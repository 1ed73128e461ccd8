/*
 * Sizes and draws its own bars from the indicator config. The count is set from the list at
 * construction, onMeasure sums the bar widths and gaps, and onDraw paints one rounded bar per item
 * from left to right, reusing one RectF and the base class's paint. With zero or one item, both
 * steps stop after the base class, so no bars are drawn.
 */
package com.fenvinia.news.view.videobanner.banner;

import android.content.Context;
import android.graphics.RectF;

import com.fenvinia.news.model.NewsModel;
import com.youth.banner.indicator.BaseIndicator;

import java.util.List;

/**
 * Indicator of the video banner: one bar per item of the row, the current one wider and in the
 * selected colour. It knows the count from the row's items, so a page can be marked before the
 * banner reports its first page change.
 */
public class VideoIndicator extends BaseIndicator {

    private final RectF rect = new RectF();

    public VideoIndicator(Context context, List<NewsModel> list) {
        super(context);
        // A null list counts as no items.
        config.setIndicatorSize(list == null ? 0 : list.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // One selected bar plus count minus one normal bars, with a gap between each pair. For 3
        // items, normal 10, selected 20 and gap 5, this is 20 + 20 + 10 = 50 px.
        int width = config.getNormalWidth() * (count - 1) + config.getSelectedWidth()
                + config.getIndicatorSpace() * (count - 1);
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float left = 0;
        float radius = config.getRadius();
        for (int i = 0; i < count; i++) {
            // The selected bar is the one at the config's current position; if that lies outside 0
            // to count minus 1, every bar is drawn normal.
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + width, config.getHeight());
            canvas.drawRoundRect(rect, radius, radius, mPaint);
            // The gap is added only after a bar is drawn, so the last bar's right edge equals the
            // width measured above.
            left += width + config.getIndicatorSpace();
        }
    }
}
