/*
 * Adapts a WebView ValueCallback: any value it receives, null included, is dropped, and the
 * wrapped callback succeeds with an empty string.
 */
package com.syvonix.lib.applet.main.host

import android.webkit.ValueCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback

internal class EmptyValueCallback<T>(private val callback: FinSimpleCallback<String>) : ValueCallback<String> {
    override fun onReceiveValue(ignore: String?) {
        callback.onSuccess("")
    }
}
