/*
 * Builds the IWebView a caller needs: a TbsWebViewImpl when forceUseTbs is set, otherwise a
 * WebKitWebView, logging the new view's id either way. The constructor is private, so create is
 * the only entry point.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog

class WebViewFactory private constructor(){

    companion object {
        fun create(context: Context, forceUseTbs: Boolean, appConfig: FinAppConfig, isMultiProcess: Boolean, appInfo: FinAppInfo?): IWebView {
            // The TbsWebViewImpl branch receives neither appConfig nor appInfo; only the
            // WebKitWebView branch uses them.
            val webView: IWebView = if (forceUseTbs) {
                TbsWebViewImpl(
                        context,
                        isMultiProcess
                ).also {
                    FLog.d("WebViewFactory", "create TbsWebView:${it.getViewId()}")
                }
            } else {
                WebKitWebView(
                        context,
                        appConfig,
                        isMultiProcess,
                        appInfo
                ).also {
                    FLog.d("WebViewFactory", "create WebKitWebView:${it.getViewId()}")
                }
            }
            return webView
        }
    }
}
