/*
 * Creates a ScrollAwareWebView on demand by passing a WebViewCreator, bound to this object's three
 * fields, to context.createWithConfigurationRestore.
 */
package com.syvonix.lib.applet.webview

import android.content.Context

import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore

internal class WebViewInitializer(
        val tbsWebView: TbsWebViewImpl,
        val context: Context,
        val withExtension: Boolean
) : () -> ScrollAwareWebView {
    override fun invoke(): ScrollAwareWebView {
        return context.createWithConfigurationRestore(WebViewCreator(this))
    }
}
