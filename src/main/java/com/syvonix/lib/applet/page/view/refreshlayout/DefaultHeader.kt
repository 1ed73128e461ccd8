/*
 * Lays out a 20 dp square spinner followed by a 12 sp caption, side by side and centered; both
 * views are public fields.
 */
package com.syvonix.lib.applet.page.view.refreshlayout

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The header a page shows while it is pulled down: the spinner and its text. */
class DefaultHeader(context: Context) : LinearLayout(context) {

    val chrysanthemumView = ChrysanthemumView(context)

    val textView = TextView(context).apply { textSize = 12f }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // This is 20 dp in pixels, truncated, so density 3 gives 60 px.
        val size = (20 * resources.displayMetrics.density).toInt()
        addView(chrysanthemumView, LayoutParams(size, size))
        addView(textView)
    }
}
