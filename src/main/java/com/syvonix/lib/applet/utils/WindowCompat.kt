/*
 * Reads device facts from Build and the system resources. isNavigationBarShown combines the bar's
 * configured height with the window's measured layout, because a configured height alone does not
 * say that the bar takes room.
 */
package com.syvonix.lib.applet.utils

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window

/** Window facts that differ between ROMs. */
object WindowCompat {

    /** Meizu's Flyme, which tints status bar icons by its own flag on old versions. */
    @JvmStatic
    fun isNativeFlyme(window: Window?): Boolean =
        (Build.DISPLAY ?: "").contains("flyme", ignoreCase = true) || (Build.MANUFACTURER ?: "").equals("meizu", ignoreCase = true)

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // A missing dimen gives id 0, so the height is 0 then.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Whether the navigation bar takes room at the bottom of [window]. */
    @JvmStatic
    fun isNavigationBarShown(window: Window): Boolean {
        val decor = window.decorView
        val content = decor.findViewById<View>(android.R.id.content) ?: return false
        // The gap under the content view must reach the bar's height. For example, decor 2340 px,
        // content bottom 2214 px and a 126 px bar give a gap of 126, so the result is true. Before
        // layout both heights are 0, so the result is false.
        return decor.height - content.bottom >= getNavigationBarHeight() && getNavigationBarHeight() > 0
    }
}
