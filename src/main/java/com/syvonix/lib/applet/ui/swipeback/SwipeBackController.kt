/*
 * Detects an edge swipe in two stages. The intercept pass marks a drag once a touch that began
 * near the left edge moves right past the touch slop and further than it moves vertically. The
 * container then sends the rest of the gesture to onTouchEvent, which calls onSwipeBack on
 * release.
 */
package com.syvonix.lib.applet.ui.swipeback

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.syvonix.lib.applet.ui.container.BaseContainer

/**
 * The swipe-back gesture of a page: a drag that starts at the left edge and travels a third of the
 * page's width to the right goes back (the page's intercept callback first, else the container's
 * back action).
 */
class SwipeBackController(private val container: BaseContainer) {

    /**
     * 24dp in pixels, for example 48px on a density-2 screen.
     */
    private val edge = 24 * container.resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(container.context).scaledTouchSlop
    /**
     * -1 marks a touch that did not start at the edge, so later moves are ignored.
     */
    private var downX = -1f
    private var downY = 0f
    private var dragging = false

    var enabled = true

    /** Whether the gesture takes over [event] (from the container's onInterceptTouchEvent). */
    fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!enabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = if (event.x <= edge) event.x else -1f
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (downX >= 0 && !dragging) {
                val dx = event.x - downX
                dragging = dx > touchSlop && dx > Math.abs(event.y - downY)
            }
        }
        return dragging
    }

    /** Ends the gesture: back when it went far enough. */
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) {
            return false
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            dragging = false
            // Only a release past a third of the width goes back, for example 360px on a
            // 1080px-wide container; a cancel just ends the drag.
            if (event.actionMasked == MotionEvent.ACTION_UP && event.x - downX > container.width / 3f) {
                container.onSwipeBack()
            }
        }
        return true
    }
}
