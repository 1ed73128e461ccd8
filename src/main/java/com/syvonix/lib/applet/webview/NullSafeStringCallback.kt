/*
 * Feeds X5 string results to an optional Android ValueCallback and drops them when none was
 * supplied.
 */
package com.syvonix.lib.applet.webview

internal class NullSafeStringCallback(
        private val callback: android.webkit.ValueCallback<String>?
): com.tencent.smtt.sdk.ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        callback?.onReceiveValue(value)
    }
}
