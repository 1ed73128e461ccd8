/*
 * Forwards each received string value unchanged to the wrapped platform callback.
 */
package com.syvonix.lib.applet.webview

import android.webkit.ValueCallback

internal class ValueCallbackAdapter<T>(private val callback: android.webkit.ValueCallback<String>) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        callback.onReceiveValue(value)
    }

}
