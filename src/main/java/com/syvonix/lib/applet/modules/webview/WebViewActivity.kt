/*
 * Shows one WebView that fills the screen, loading inline HTML when it is given and a URL
 * otherwise. Back presses move through the page history before leaving, and the view is destroyed
 * with the activity.
 */
package com.syvonix.lib.applet.modules.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * The SDK's plain web page screen (privacy terms, help pages of the scope dialogs and the shortcut
 * hint): it shows "url", or the HTML in "data" when the caller gave it, under "title".
 */
class WebViewActivity : BaseActivity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
        val view = WebView(this)
        view.webViewClient = WebViewClient()
        val data = intent.getStringExtra("data")
        // Non-empty "data" takes precedence over "url"; when neither is given, loadUrl receives an
        // empty string.
        if (!data.isNullOrEmpty()) {
            view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        } else {
            view.loadUrl(intent.getStringExtra("url").orEmpty())
        }
        webView = view
        setContentView(view)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The field is cleared after destroy, so no later call reaches the destroyed view through
        // it.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
