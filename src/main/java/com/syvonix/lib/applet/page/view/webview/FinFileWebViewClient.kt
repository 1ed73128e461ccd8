/*
 * Answers each request from the applet's finfile resources first, then from the delegate, then
 * from the default. Page-finished events go only to the delegate, so with no delegate nothing else
 * handles them.
 */
package com.syvonix.lib.applet.page.view.webview

import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient

/**
 * The client of the SDK's own web views: "finfile://" requests are answered from the applet's
 * files; page events go on to [delegate] when one is given.
 */
class FinFileWebViewClient(private val host: Host, private val delegate: WebViewClient?) : WebViewClient() {

    /**
     * The first non-null response wins, so the delegate never sees a request that
     * FinFileResourceUtil already answered.
     */
    override fun shouldInterceptRequest(webView: IWebView, url: String?): WebResourceResponse? =
        FinFileResourceUtil.getFinFileResource(host, url)
            ?: delegate?.shouldInterceptRequest(webView, url)
            ?: super.shouldInterceptRequest(webView, url)

    override fun onPageFinished(webView: IWebView, url: String?) {
        delegate?.onPageFinished(webView, url)
    }
}
