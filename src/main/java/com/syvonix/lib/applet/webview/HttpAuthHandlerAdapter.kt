/*
 * Exposes the platform HTTP auth handler through the module's own HttpAuthHandler interface,
 * passing cancel, proceed and the stored-credentials query straight through.
 */
package com.syvonix.lib.applet.webview

internal class HttpAuthHandlerAdapter(private val handler: android.webkit.HttpAuthHandler) : HttpAuthHandler {

    override fun cancel() {
        handler.cancel()
    }

    override fun proceed(username: String, password: String) {
        handler.proceed(username, password)
    }

    override fun useHttpAuthUsernamePassword(): Boolean {
        return handler.useHttpAuthUsernamePassword()
    }

}
