/*
 * Hosts a lazily built web view for a page's <web-view>. load attaches it and opens a URL, and
 * remove detaches it. active marks that a web-view is present and ready marks a finished load,
 * while history and title changes go to the callback.
 */
package com.syvonix.lib.applet.page.view.webview

import android.content.Intent
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebChromeClient
import com.syvonix.lib.applet.webview.WebViewClient

/**
 * The <web-view> of a page: an ordinary web page shown over the page, with its own history and
 * title ([Callback]).
 */
class HtmlWebLayout(private val host: Host, private val callback: Callback?) : FrameLayout(host.activity) {

    /** Told of the web page's history and title. */
    interface Callback {
        fun onHistoryChanged()

        fun onReceivedTitle(title: String?)
    }

    private var active = false
    private var ready = false

    /**
     * Built on first use; url and canGoBack touch it only while active, but goBack builds it even
     * before any load.
     */
    val webView: FinWebView by lazy {
        FinWebView(context, host.finAppConfig, false, host.finAppInfo).also { view ->
            view.setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(webView: IWebView, url: String?) {
                    // Every finished load marks ready and reports a history change, since the back
                    // stack may have grown.
                    ready = true
                    callback?.onHistoryChanged()
                }
            })
            view.setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(webView: IWebView, title: String?) {
                    callback?.onReceivedTitle(title)
                }
            })
        }
    }

    /**
     * This is empty when no web-view is present, or when the web view has no URL yet.
     */
    val url: String
        get() = if (active) webView.getUrl().orEmpty() else ""

    fun isActive(): Boolean = active

    fun isReady(): Boolean = ready

    /** Shows the web page at [src] (the <web-view> was inserted or its src changed). */
    fun load(src: String) {
        active = true
        ready = false
        // A repeated load reuses the attached view; after remove has detached it, load attaches it
        // again.
        if (webView.parent == null) {
            addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        webView.loadUrl(src)
    }

    /** The <web-view> was removed. */
    fun remove() {
        active = false
        ready = false
        removeAllViews()
    }

    fun canGoBack(): Boolean = active && webView.canGoBack()

    fun goBack() {
        webView.goBack()
        callback?.onHistoryChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
