/*
 * Exposes a platform resource error's description and code through the module's WebResourceError
 * type.
 */
package com.syvonix.lib.applet.webview

internal class WebResourceErrorAdapter(private val error: android.webkit.WebResourceError) : WebResourceError() {

    override fun getDescription(): CharSequence {
        return error.description
    }

    override fun getErrorCode(): Int {
        return error.errorCode
    }

}
