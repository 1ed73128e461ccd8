/*
 * Walks up from the view's parent one ancestor at a time and answers true as soon as the decor
 * view appears, false when the chain of parents ends.
 */
package com.syvonix.lib.applet.map.container

import android.view.View
import android.view.ViewGroup

/** Whether the window's content ([decorView]) holds [view]: a map goes only into a page that is on screen. */
internal object WindowCoverChecker {
    fun isCovered(decorView: ViewGroup, view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === decorView) return true
            parent = parent.parent
        }
        return false
    }
}
