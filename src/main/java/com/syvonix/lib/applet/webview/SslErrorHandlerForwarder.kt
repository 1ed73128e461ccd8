/*
 * Implements this package's SslErrorHandler over an optional X5 handler; without one, cancel and
 * proceed do nothing.
 */
package com.syvonix.lib.applet.webview

internal class SslErrorHandlerForwarder(
        private val handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?
): SslErrorHandler {

    override fun cancel() {
        handler?.cancel()
    }

    override fun proceed() {
        handler?.proceed()
    }
}
