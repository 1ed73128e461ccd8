/*
 * Turns nullable numbers into Float, Int or px, with 0 or a given default for null.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context

/** Numbers the page may leave out: a missing one counts as 0 (or the given default). */
object OptionalTypeUtils {

    @JvmStatic
    fun toFloat(value: Number?): Float = value?.toFloat() ?: 0f

    @JvmStatic
    @JvmOverloads
    fun toInt(value: Number?, default: Int = 0): Int = value?.toInt() ?: default

    /** [dp] (0 when missing) in px of [context]'s display. */
    @JvmStatic
    fun toPx(dp: Number?, context: Context): Int = DimenUtils.dpToPx(context, dp ?: 0)
}
