/*
 * The callback receives both a PageWebView and a WebView, so the listener need not look either up.
 */
package com.syvonix.lib.applet.webview

import com.syvonix.lib.applet.page.view.webview.PageWebView

/** Runs on a page's web view once it is found ready (Host.invokeOnPageWebView). */
interface WebViewLifecycleListener {
    fun onWebViewReady(pageWebView: PageWebView, webView: WebView)
}
