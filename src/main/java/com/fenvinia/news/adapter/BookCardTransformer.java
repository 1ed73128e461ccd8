/*
 * Arranges ViewPager pages as a stacked card deck. Pages at or left of the current one stay in
 * place and remain clickable. Pages to the right shrink in proportion to their offset and are
 * pulled back under the current page, peeking out 75 pixels per step. For example, with a width of
 * 1000, the page at position 1 scales to (1000 - 100) / 1000 = 0.9.
 */
package com.fenvinia.news.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * // @description : 卡片式轮播图
 **/
public class BookCardTransformer implements ViewPager.PageTransformer {

    //设置放大缩小的偏差，显示时屏幕的宽度减去偏差值
    private float scaleOffset = 100;
    //每滑动一次偏移量
    private float transOffset = 75;
    //设置可见的View的数量+1,目前是2
    private int overlayCount = 2;


    @Override
    public void transformPage(@NonNull View view, float position) {
        //实现放大缩小的效果
        float scale = (view.getWidth() - (scaleOffset * position)) / view.getWidth();    //动态计算scale并重新赋值
        // A zero width before layout gives NaN or infinity, so scaling is skipped until the page
        // has been measured.
        if (!Float.isNaN(scale) && !Float.isInfinite(scale)) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }

        //位置小于等于0时不平移，并可点击
        if (position <= 0f) {
            view.setTranslationX(0f);
            view.setClickable(true);
            return;
        } else {
            view.setClickable(false);
        }
        //更改平移
        if (position > overlayCount - 1 && position < overlayCount) {    //页面将要移动出屏幕时
            // Between positions 1 and 2 the offset is blended from the whole steps on either side.
            // At 1.5: currentTranX = 75, preTranX = 0 and f1 = 1 - 0.5 = 0.5, giving -1.5 × width
            // + 37.5.
            float currentTranX = transOffset * (float) Math.floor((double) position);
            float preTranX = transOffset * (float) Math.floor((double) (position - 1f));
            float f1 = 1f - Math.abs(position % ((int) position));
            view.setTranslationX(-view.getWidth() * position + (preTranX + (currentTranX - preTranX) * f1));
        } else if (position <= overlayCount - 1) {    //页面将要移动进屏幕时
            // At position 1 with width 1000 this gives -1000 + 75 = -925, leaving the next card 75
            // pixels to the right of the current one.
            view.setTranslationX(-view.getWidth() * position + (transOffset * position));
        }
    }
}
