/*
 * Forwards WebView download-start callbacks unchanged to an optional listener; with a null
 * listener each callback is dropped.
 */
package com.syvonix.lib.applet.webview

import android.webkit.DownloadListener

internal class DownloadListenerAdapter(private val listener: DownloadListener?): DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
    }
}
