/*
 * proceed continues the load despite the error; cancel stops it.
 */
package com.syvonix.lib.applet.webview

/**
 * Decides an SSL error of a page load, over the system or the TBS handler.
 */
interface SslErrorHandler {
    fun cancel()
    fun proceed()
}
