/*
 * An X5 WebView that reports scroll changes to its owner's optional listener. It also lets the
 * owner take over a touch gesture through a flag that this view reads and clears.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import android.view.MotionEvent

import com.tencent.smtt.sdk.WebView

internal class ScrollAwareWebView(
        context: Context,
        private val owner: TbsWebViewImpl
): WebView(context) {

    /**
     * While the owner's flag is set, this view claims the gesture instead of passing it to its
     * children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (owner.isWebViewShouldBeTouched()) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        owner.onScrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (owner.isWebViewShouldBeTouched()) {
            view.onTouchEvent(event)
        }
        // The flag is cleared only after forwarding, so the closing UP or CANCEL still reaches the
        // inner view and each new gesture starts unflagged.
        when (event?.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                owner.setWebViewShouldBeTouched(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
