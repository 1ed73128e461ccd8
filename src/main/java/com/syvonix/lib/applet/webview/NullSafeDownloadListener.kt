/*
 * Adapts an optional Android DownloadListener to the X5 DownloadListener interface. When no
 * listener was given, download starts are dropped; otherwise all five arguments pass through
 * unchanged.
 */
package com.syvonix.lib.applet.webview

internal class NullSafeDownloadListener(
        private val listener: android.webkit.DownloadListener?
): com.tencent.smtt.sdk.DownloadListener {

    override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
    ) {
        listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
    }
}
