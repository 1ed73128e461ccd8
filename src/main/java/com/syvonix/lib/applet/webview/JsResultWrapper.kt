/*
 * Wraps platform JS dialog results in the module's JsResult and JsPromptResult types, forwarding
 * each call to the receiver object.
 */
package com.syvonix.lib.applet.webview

internal fun android.webkit.JsResult.toJsResult(): JsResult {
    val result = this
    return object : JsResult {
        override fun cancel() {
            result.cancel()
        }

        override fun confirm() {
            result.confirm()
        }
    }
}

internal fun android.webkit.JsPromptResult.toJsPromptResult(): JsPromptResult {
    val result = this
    return object : JsPromptResult {
        override fun cancel() {
            result.cancel()
        }

        override fun confirm(result: String?) {
            // The parameter named result hides the outer val here, so the labelled this is what
            // reaches the platform prompt result.
            this@toJsPromptResult.confirm(result)
        }

        override fun confirm() {
            result.confirm()
        }
    }
}
