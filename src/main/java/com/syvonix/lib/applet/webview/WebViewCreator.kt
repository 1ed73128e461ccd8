/*
 * Builds the ScrollAwareWebView for a WebViewInitializer, taking the context, the owner and the
 * extension flag from it; the Context argument passed to invoke is not used.
 */
package com.syvonix.lib.applet.webview

import android.content.Context

internal class WebViewCreator(
        private val owner: WebViewInitializer
): (Context) -> ScrollAwareWebView {
    override fun invoke(it: Context): ScrollAwareWebView {
        return ScrollAwareWebView(owner.context, owner.tbsWebView).apply {
            // 启用 X5 扩展时，将滚动与触摸回调转发回 WebView 自身
            if (owner.withExtension) {
                val webViewCallbackClient = WebViewCallbackClientForwarder(this)
                setWebViewCallbackClient(webViewCallbackClient)
                // If the X5 extension is null, only the callback client is installed.
                x5WebViewExtension?.setWebViewClientExtension(WebViewClientExtensionForwarder(webViewCallbackClient))
            }
        }
    }
}
