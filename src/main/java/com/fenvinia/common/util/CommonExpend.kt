/*
 * Kotlin extension helpers for views: dp-to-pixel conversion, click debouncing and removing every
 * RecyclerView item decoration.
 */
package com.fenvinia.common.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Float转像素工具类
 */
fun Float.dp2px(context: Context?): Int {
    if (context == null) {
        return 0
    }
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
    // 28px.
    return (this * scale + 0.5f).toInt()
}

@JvmName("dp2pxOf")
fun dp2px(dpValue: Float, context: Context?): Int = dpValue.dp2px(context)

/**
 * 防止View连续点击屏障
 * @param cooldownMillis 防误触时间间隔
 */
fun View.setOnSingleClickListener(
    cooldownMillis: Long = 1000,
    action: (View) -> Unit
) {
    // Captured per listener, so each view debounces on its own; starting at 0 lets the first click
    // through.
    var lastEventTimeMemoryVariable = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastEventTimeMemoryVariable > cooldownMillis) {
            lastEventTimeMemoryVariable = now
            action(it)
        }
    }
}

/**
 * 删除RecyclerViewItemDecoration
 */
fun RecyclerView.removeItemDecorationAll() {
    // Removing index 0 until the count reaches zero avoids skipping entries as indexes shift.
    while (itemDecorationCount > 0) {
        this.removeItemDecorationAt(0)
    }
}
