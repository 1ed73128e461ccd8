/*
 * ViewPager2 page transformer that enlarges and fades pages as they leave the centre, keeping no
 * state between calls.
 */
package com.fenvinia.news.utils

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * @名称：ZoomOutTransformer
 */
open class ZoomOutTransformer : ViewPager2.PageTransformer{

    override fun transformPage(page: View, position: Float) {

        //将ViewPager划过两个页面的动画过程划分成两个过程
        // position 的范围${-1，0}时，为第一个过程
        // position的范围${0，1}时，为第二个过程
        val scale: Float = Math.abs(position) + 1
        // Position 0.5 gives scale 1.5 and alpha 0.5; at position 0 a page is full size and
        // opaque.
        page.scaleX = scale
        page.scaleY = scale
        page.pivotX = (page.width * 0.5).toFloat()
        page.pivotY = (page.height * 0.5).toFloat()
        // position 为 0 时 alpha 为 1，随 |position| 增大线性减小，超出 [-1,1] 时为 0
        page.alpha = if (position < -1 || position > 1) {
            0F
        } else 1 - (scale - 1)

        // A page exactly one place left is moved one extra width further left.
        if (position == -1F) {
            page.translationX = (-page.width).toFloat()
        } else {
            page.translationX = 0F
        }
    }

}
