/*
 * Does the same forwarding as CustomViewHiddenForwarder: Android's onCustomViewHidden call passes
 * straight to the wrapped X5 custom-view callback.
 */
package com.syvonix.lib.applet.webview

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient

internal class CustomViewHiddenForwarderAlt(
        private val callback: IX5WebChromeClient.CustomViewCallback
): android.webkit.WebChromeClient.CustomViewCallback {

    override fun onCustomViewHidden() {
        callback.onCustomViewHidden()
    }
}
