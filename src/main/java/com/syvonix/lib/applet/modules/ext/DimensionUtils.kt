/*
 * Gives fallbacks for numbers that may be null or NaN, plus forwards from dp to px through
 * DimenUtils. orDefault for doubles replaces only NaN, so an infinite value passes through
 * unchanged.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context

/**
 * Numbers that may be missing or not a number, with a fallback.
 */
object DimensionUtils {

    /** [value], or [default] when it is NaN. */
    @JvmStatic
    fun orDefault(value: Double, default: Double): Double = if (value.isNaN()) default else value

    /** [value], or 0 when it is missing. */
    @JvmStatic
    fun orDefault(value: Int?): Int = value ?: 0

    /** [value], or [default] when it is missing. */
    @JvmStatic
    fun orDefault(value: Number?, default: Number): Number = value ?: default

    /**
     * For an Int? argument Kotlin picks the more specific orZero(Int?) overload, which returns
     * Int. This one serves other Number types and returns the Number as given.
     */
    @JvmStatic
    fun orZero(value: Number?): Number = value ?: 0

    /** [dp] in pixels of [context]'s display. */
    @JvmStatic
    fun dpToPx(dp: Number, context: Context): Int = DimenUtils.dpToPx(context, dp)

    /** [value], or 0 when there is none (VideoModule's widths and durations). */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    /**
     * The same as dpToPx, with its arguments in dp, context order.
     */
    @JvmStatic
    fun dp2px(dp: Number, context: Context): Int = dpToPx(dp, context)
}
