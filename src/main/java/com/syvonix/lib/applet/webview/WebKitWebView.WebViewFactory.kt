/*
 * Builds a fresh TouchInterceptWebView for a given WebKitWebView on each invocation, creating it
 * inside the context's createWithConfigurationRestore block.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore

internal class TouchInterceptWebViewCreator(
    private val webView: WebKitWebView,
    private val context: Context,
    private val isInterceptParent: Boolean
) :
    () -> TouchInterceptWebView {
    override fun invoke(): TouchInterceptWebView {
        return context.createWithConfigurationRestore {
            TouchInterceptWebView(context, webView, isInterceptParent)
        }
    }
}
