/*
 * Extends JsResult so that a prompt can be answered with the entered text.
 */
package com.syvonix.lib.applet.webview

interface JsPromptResult : JsResult {
    /**
     * Handle a confirmation response from the user.
     */
    fun confirm(result: String?)
}
