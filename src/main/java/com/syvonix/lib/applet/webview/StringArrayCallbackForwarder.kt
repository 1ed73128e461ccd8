/*
 * Hands Android string-array results, null included, to the wrapped X5 ValueCallback.
 */
package com.syvonix.lib.applet.webview

internal class StringArrayCallbackForwarder(
        private val callback: com.tencent.smtt.sdk.ValueCallback<Array<String>>
): android.webkit.ValueCallback<Array<String>> {

    override fun onReceiveValue(value: Array<String>?) {
        callback.onReceiveValue(value)
    }
}
