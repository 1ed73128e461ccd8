/*
 * Delivers Android Uri-array results, including null, to an X5 ValueCallback typed over Array<out
 * Uri>.
 */
package com.syvonix.lib.applet.webview

import android.net.Uri

internal class UriArrayCallbackForwarder(
        private val callback: com.tencent.smtt.sdk.ValueCallback<Array<out Uri>>
): android.webkit.ValueCallback<Array<Uri>> {

    override fun onReceiveValue(uris: Array<Uri>?) {
        callback.onReceiveValue(uris)
    }
}
