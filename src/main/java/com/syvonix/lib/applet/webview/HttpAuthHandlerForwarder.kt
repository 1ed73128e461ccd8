/*
 * Implements this package's HttpAuthHandler over a possibly null X5 handler; with no handler,
 * cancel and proceed do nothing.
 */
package com.syvonix.lib.applet.webview

internal class HttpAuthHandlerForwarder(
        private val handler: com.tencent.smtt.export.external.interfaces.HttpAuthHandler?
): HttpAuthHandler {

    override fun cancel() {
        handler?.cancel()
    }

    override fun proceed(username: String, password: String) {
        handler?.proceed(username, password)
    }

    override fun useHttpAuthUsernamePassword(): Boolean {
        // With no handler, stored credentials are reported as not usable.
        return handler?.useHttpAuthUsernamePassword() ?: false
    }
}
