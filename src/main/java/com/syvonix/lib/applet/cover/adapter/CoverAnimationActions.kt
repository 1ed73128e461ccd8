/*
 * These are two Runnables that run around a cover animation and only change visibility, based on
 * the final scale. The start action can only show the view, and the end action can only hide it.
 */
package com.syvonix.lib.applet.cover.adapter

import android.view.View
import com.syvonix.lib.applet.page.components.coverview.model.FinalStyle

/** Start of animateCoverView: a cover that ends at a scale above 0 shows (updateLayout hides one scaled to 0). */
internal class CoverStartAction(
    private val scaleX: Float,
    private val scaleY: Float,
    finalStyle: FinalStyle,
    private val view: View,
    left: Float,
    top: Float
) : Runnable {
    override fun run() {
        // The view is shown before it grows, so the growth can be seen. For example, final scales
        // 0.5 and 1 make it VISIBLE at the start.
        if (scaleX != 0f && scaleY != 0f) {
            view.visibility = View.VISIBLE
        }
    }
}

/** End of animateCoverView: a cover that ends at scale 0 is hidden, as updateLayout does. */
internal class CoverEndAction(
    private val scaleX: Float,
    private val scaleY: Float,
    finalStyle: FinalStyle,
    private val view: View,
    left: Float,
    top: Float
) : Runnable {
    override fun run() {
        // The view is hidden only after the shrink has played. A zero scale on one axis is enough,
        // so final scales 1 and 0 make it GONE.
        if (scaleX == 0f || scaleY == 0f) {
            view.visibility = View.GONE
        }
    }
}
