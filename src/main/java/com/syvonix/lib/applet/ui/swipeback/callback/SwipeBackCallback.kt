/*
 * A callback a page registers on its container to claim swipe-back gestures.
 */
package com.syvonix.lib.applet.ui.swipeback.callback

/** Lets a page take a swipe-back gesture for itself (web history) instead of closing. */
interface SwipeBackCallback {

    fun shouldInterceptSwipeBack(): Boolean

    fun onInterceptSwipeBack()
}
