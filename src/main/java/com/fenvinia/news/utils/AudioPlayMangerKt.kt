/*
 * Converts a dp count to pixels with rounding: 10 at density 2.75 gives 28.
 */
@file:JvmName("AudioPlayMangerKt")

package com.fenvinia.news.utils

import android.content.Context

fun Int.dp2px(context: Context) =
    (this * context.resources.displayMetrics.density + 0.5f).toInt()
