/*
 * proceed sends the credentials and cancel refuses; useHttpAuthUsernamePassword says whether
 * stored ones suit this host.
 */
package com.syvonix.lib.applet.webview

/**
 * Answers an HTTP auth request of a page load, over the system or the TBS handler.
 */
interface HttpAuthHandler {
    fun cancel()
    fun proceed(username: String, password: String)
    fun useHttpAuthUsernamePassword(): Boolean
}
