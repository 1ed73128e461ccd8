/*
 * Lets an X5 custom-view callback be handed to code expecting Android's
 * WebChromeClient.CustomViewCallback; the hide notification is forwarded unchanged.
 */
package com.syvonix.lib.applet.webview

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient

internal class CustomViewHiddenForwarder(
        private val callback: IX5WebChromeClient.CustomViewCallback
): android.webkit.WebChromeClient.CustomViewCallback {

    override fun onCustomViewHidden() {
        callback.onCustomViewHidden()
    }
}
