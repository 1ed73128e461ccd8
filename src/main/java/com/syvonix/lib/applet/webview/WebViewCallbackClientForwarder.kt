/*
 * Answers X5 callback-client calls for scrolling, touch and overscroll by running the matching
 * super_ method on the ScrollAwareWebView it was built with. The View argument of each call is
 * ignored, so handling always targets that one stored view. WebViewCreator installs one instance
 * both as the view's callback client and, through WebViewClientExtensionForwarder, behind the X5
 * extension, so both routes reach this code.
 */
package com.syvonix.lib.applet.webview

import android.view.MotionEvent
import android.view.View

import com.syvonix.lib.applet.utils.ViewUtils
import com.tencent.smtt.sdk.WebViewCallbackClient

internal class WebViewCallbackClientForwarder(
        private val view: ScrollAwareWebView
): WebViewCallbackClient {

    /**
     * Invalidation requests are dropped and nothing is forwarded.
     */
    override fun invalidate() {}

    override fun computeScroll(view: View?) {
        this.view.super_computeScroll()
    }

    override fun dispatchTouchEvent(event: MotionEvent?, view: View): Boolean {
        return this.view.super_dispatchTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?, view: View): Boolean {
        return this.view.super_onInterceptTouchEvent(ev)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View?) {
        // When horizontal scrolling hits an edge, the parent found by ViewUtils is allowed to
        // intercept touches again, so an outer container can take over the swipe.
        if (clampedX) {
            ViewUtils.findParent(this.view)?.requestDisallowInterceptTouchEvent(false)
        }
        this.view.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View?) {
        this.view.super_onScrollChanged(l, t, oldl, oldt)
    }

    override fun onTouchEvent(event: MotionEvent?, view: View): Boolean {
        return this.view.super_onTouchEvent(event)
    }

    override fun overScrollBy(
            deltaX: Int,
            deltaY: Int,
            scrollX: Int,
            scrollY: Int,
            scrollRangeX: Int,
            scrollRangeY: Int,
            maxOverScrollX: Int,
            maxOverScrollY: Int,
            isTouchEvent: Boolean,
            view: View
    ): Boolean {
        return this.view.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
    }
}
