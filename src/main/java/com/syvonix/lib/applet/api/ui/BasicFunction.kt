/*
 * Gives page web views the name the UI APIs use, a way to reach their page core, and the shape of
 * a task run on one web view.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.page.view.webview.PageWebView

/** A page's web view, as the UI APIs name it: its service is the page it renders. */
typealias WebView = PageWebView

/** The page core of the web view: the page's side of the UI APIs (its unload alert). */
internal fun WebView.getService() = pageCore

/** What a UI API runs on one page web view (Host.invokeOnWebView), with the host's page API listener. */
interface BasicFunction<T> {
    fun invoke(webView: WebView, jsEventListener: JsEventListener): T
}
