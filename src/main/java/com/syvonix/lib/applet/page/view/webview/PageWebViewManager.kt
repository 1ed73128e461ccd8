/*
 * Keeps one prebuilt page web view, never for games, and hands it out once; later requests get a
 * new one.
 */
package com.syvonix.lib.applet.page.view.webview

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host

/**
 * Prepares the web view of the applet's first page while the applet loads, and hands it out (or a
 * new one) when a page opens.
 */
class PageWebViewManager(private val host: Host) {

    private var prepared: PageWebView? = null

    fun setup(finAppInfo: FinAppInfo) {
        if (!finAppInfo.isGame && prepared == null) {
            prepared = PageWebView(host)
        }
    }

    fun getOrCreateWebView(finAppInfo: FinAppInfo): PageWebView =
        prepared?.also { prepared = null } ?: PageWebView(host)
}
