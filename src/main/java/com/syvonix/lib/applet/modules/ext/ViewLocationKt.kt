/*
 * Computes a view's offset from another view found by id in the same window.
 */
package com.syvonix.lib.applet.modules.ext

import android.graphics.Point
import android.view.View

/** Where this view lies in its ancestor of id [ancestorId] (the window when there is none). */
fun View.locationIn(ancestorId: Int): Point {
    val own = IntArray(2).also { getLocationInWindow(it) }
    val base = IntArray(2)
    (rootView.findViewById<View>(ancestorId))?.getLocationInWindow(base)
    // Both positions are window coordinates. A view at (150, 300) with the other view at (50, 100)
    // gives (100, 200). With no match, base stays (0, 0) and the result is the window position.
    return Point(own[0] - base[0], own[1] - base[1])
}
