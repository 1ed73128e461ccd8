/*
 * confirm gives the dialog a positive answer, cancel a negative one.
 */
package com.syvonix.lib.applet.webview

/**
 * The answer to a JS alert/confirm dialog, over the system or the TBS result.
 */
interface JsResult {
    fun cancel()
    fun confirm()
}
