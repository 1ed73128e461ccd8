/*
 * Plugs the shared WebViewCallbackClientForwarder into the X5 WebView extension. Each of the seven
 * overrides for scroll, touch and overscroll calls the same-named method on that forwarder with
 * identical arguments, view included. Any other extension hook keeps ProxyWebViewClientExtension's
 * own behaviour. Because WebViewCreator builds both objects from one instance, gestures arriving
 * through the extension get the same handling as those through the callback client, including the
 * parent release on horizontal overscroll.
 */
package com.syvonix.lib.applet.webview

import android.view.MotionEvent
import android.view.View

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension

internal class WebViewClientExtensionForwarder(
        private val callback: WebViewCallbackClientForwarder
): ProxyWebViewClientExtension() {

    override fun computeScroll(view: View) {
        callback.computeScroll(view)
    }

    override fun dispatchTouchEvent(event: MotionEvent?, view: View): Boolean {
        return callback.dispatchTouchEvent(event, view)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?, view: View): Boolean {
        return callback.onInterceptTouchEvent(ev, view)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View) {
        callback.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View) {
        callback.onScrollChanged(l, t, oldl, oldt, view)
    }

    override fun onTouchEvent(event: MotionEvent?, view: View): Boolean {
        return callback.onTouchEvent(event, view)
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
        // The boolean result comes from the view's super_overScrollBy, reached through the
        // forwarder.
        return callback.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view)
    }
}
