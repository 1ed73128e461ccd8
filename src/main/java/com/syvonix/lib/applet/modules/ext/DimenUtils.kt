/*
 * Converts between dp and px with the density from a context's display metrics. Several names on
 * the object lead to the same conversions, and the extension functions forward to it. dp to px
 * rounds to the nearest pixel, while px to dp returns an unrounded float.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.view.View

/** [dp] in px at the display density of this context. */
fun Context.dp2px(dp: Number): Int = DimenUtils.dpToPx(this, dp)

/** dp and px conversions at the display density of a context (or of a view's context). */
object DimenUtils {

    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
    // 0.5 = 28.
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Int = (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(view: View, dp: Number): Int = dpToPx(view.context, dp)

    @JvmStatic
    fun dp2px(context: Context, dp: Number): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp2px(view: View, dp: Number): Int = dpToPx(view.context, dp)

    // No rounding here: 28 px at density 2.75 gives about 10.18 dp.
    @JvmStatic
    fun px2dp(context: Context, px: Number): Float = px.toFloat() / context.resources.displayMetrics.density

    @JvmStatic
    fun toPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** A size of the page's style ("120", "120px": dp) in px; a missing or unreadable size is 0. */
    @JvmStatic
    fun sizeToPx(context: Context, size: String?): Int =
        dpToPx(context, size?.trim()?.removeSuffix("px")?.toFloatOrNull() ?: 0f)

    // Parses the same way as sizeToPx. Only a "px" suffix is removed, so "12rpx" leaves "12r",
    // which reads as no number and gives 0 px.
    @JvmStatic
    fun sizeToPxOnView(view: View, size: String?): Int = sizeToPx(view.context, size)
}

/** This many px in dp at the context's display density. */
fun Int.pxToDp(context: Context): Float = DimenUtils.px2dp(context, this)

/** This many dp in px at the context's display density. */
fun Number.dp2px(context: Context): Int = DimenUtils.dpToPx(context, this)

/** [dp] in px at the context's display density. */
fun toPx(dp: Float, context: Context): Int = DimenUtils.toPx(context, dp)

/** The display density (px per dp) of the context. */
fun Context.getDensity(): Float = resources.displayMetrics.density

/**
 * px divided by density, unrounded.
 */
fun Context.px2dp(px: Number): Float = DimenUtils.px2dp(this, px)

/** This many dp in px at the context's display density. */
fun Number.toPx(context: Context): Int = DimenUtils.dpToPx(context, this)
