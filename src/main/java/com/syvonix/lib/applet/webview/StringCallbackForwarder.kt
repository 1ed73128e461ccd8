/*
 * Passes X5 string results, null included, to a required Android ValueCallback.
 */
package com.syvonix.lib.applet.webview

internal class StringCallbackForwarder(
        private val callback: android.webkit.ValueCallback<String>
): com.tencent.smtt.sdk.ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        callback.onReceiveValue(value)
    }
}
