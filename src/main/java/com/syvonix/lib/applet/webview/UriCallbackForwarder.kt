/*
 * Passes a single Android Uri result, null included, to the wrapped X5 ValueCallback.
 */
package com.syvonix.lib.applet.webview

import android.net.Uri

internal class UriCallbackForwarder(
        private val callback: com.tencent.smtt.sdk.ValueCallback<Uri>
): android.webkit.ValueCallback<Uri> {

    override fun onReceiveValue(uri: Uri?) {
        callback.onReceiveValue(uri)
    }
}
