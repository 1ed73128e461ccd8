/*
 * A platform WebView that routes touches for its owning WebKitWebView: it keeps child touches
 * while the owner asks, declines gestures starting on a hole view, hands horizontal edge swipes
 * back to the parent, and forwards scroll changes to the owner's scroll listener.
 */
package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView
import com.syvonix.lib.applet.utils.ViewUtils

@SuppressLint("ViewConstructor")
internal class TouchInterceptWebView(
    context: Context,
    private val webView: WebKitWebView,
    private val isInterceptParent: Boolean
) : WebView(context) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the owner's flag is set, events stop here instead of reaching children; ACTION_UP
        // or ACTION_CANCEL in onTouchEvent clears that flag.
        return if (webView.isWebViewShouldBeTouched()) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Once a horizontal scroll is clamped at an edge, the parent may intercept again and take
        // over the swipe.
        if (isInterceptParent && clampedX) {
            ViewUtils.getParentView(this)?.let {
                it.requestDisallowInterceptTouchEvent(false)
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val scrollListener = webView.scrollListener
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //每次Touch事件往下传递时需要重置
        webView.holeRenderEnabled = false
        when (event?.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                webView.setWebViewShouldBeTouched(false)
            }
            MotionEvent.ACTION_DOWN -> {
                webView.holeRenderEnabled = webView.hitsAnyHoleView(event)
            }
        }
        // Returning false on an ACTION_DOWN over a hole view means this view takes no part in that
        // gesture.
        return if (!webView.holeRenderEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}
