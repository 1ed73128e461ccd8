/*
 * Wraps an optional X5 render-process-gone detail; with no detail, didCrash reports false.
 */
package com.syvonix.lib.applet.webview

internal class RenderProcessGoneDetailForwarder(
    private val detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?
): WebViewClient.RenderProcessGoneDetail {

    override fun didCrash(): Boolean {
        return detail?.didCrash() ?: false
    }
}
