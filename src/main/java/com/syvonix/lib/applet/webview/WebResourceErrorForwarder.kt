/*
 * Reads an optional X5 web resource error through this package's WebResourceError type; with no
 * error, the description is null and the error code is 0.
 */
package com.syvonix.lib.applet.webview

internal class WebResourceErrorForwarder(
        private val error: com.tencent.smtt.export.external.interfaces.WebResourceError?
): WebResourceError() {

    override fun getDescription(): CharSequence? {
        return error?.description
    }

    override fun getErrorCode(): Int {
        return error?.errorCode ?: 0
    }
}
