/*
 * Passes the module's SSL error cancel and proceed calls to the platform handler.
 */
package com.syvonix.lib.applet.webview

internal class SslErrorHandlerAdapter(private val handler: android.webkit.SslErrorHandler) : SslErrorHandler {

    override fun cancel() {
        handler.cancel()
    }

    override fun proceed() {
        handler.proceed()
    }

}
