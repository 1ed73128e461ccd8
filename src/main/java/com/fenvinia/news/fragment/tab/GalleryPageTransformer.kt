package com.fenvinia.news.fragment.tab

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenvinia.common.util.DensityUtil

/**
 * 画廊效果类似，一张图片放大高亮，两边缩小边暗，
 * 固定控件，改变比例
 */
class GalleryPageTransformer(
    /**
     * 左右页面的宽度偏移量，像素为单位
     */
    val offset: Float, val context: Context
) : ViewPager.PageTransformer {
    /**
     * ViewPager 左右缩放到最小 0.6 倍，最大为 1 倍
     */
    val minScale = 0.6f

    override fun transformPage(page: View, position: Float) {
        //屏幕宽度
        val widthAll: Int = DensityUtil.getScreenWidth(context)
        //占比
        val left = offset / widthAll + 1
        //比例
        val leftScale = offset / widthAll
        // The left bound is one page plus the offset's share of screen width; e.g. with an offset
        // of 108 on a 1080 pixel screen, leftScale is 0.1 and left is 1.1.
        if (position < -left) {
            //离开了左边，设置到最小值
            page.alpha = 0.5f
            page.scaleX = minScale
            page.scaleY = minScale
        } else if (position <= -leftScale) {
            // Scale runs from -1 near the far left edge up to 0 at -leftScale, so alpha grows from
            // 0 to 1 and size from about 0.85 to 1 times.
            val scale: Float = (position + leftScale) / left
            page.alpha = 1 + scale
            page.scaleX = 1 + scale * 0.15f
            page.scaleY = 1 + scale * 0.15f
        } else if (position <= 1 - leftScale) {
            page.alpha = 1f
            page.scaleX = 1f
            page.scaleY = 1f
        } else if (position <= 1) {
            // Scale runs 0 to 1 across the last leftScale of the right side, fading alpha to 0.5
            // and shrinking size to 0.85 times.
            val scale = (position - (1 - leftScale)) / leftScale
            page.alpha = 1 - (1 - 0.5f) * scale
            page.scaleX = 1 - scale * 0.15f
            page.scaleY = 1 - scale * 0.15f
        } else {
            //离开右边，设置到最小
            page.alpha = 0.5f
            page.scaleX = minScale
            page.scaleY = minScale
        }
    }
}
