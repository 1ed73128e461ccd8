/*
 * SDK hook that supplies the WebViewClient and WebChromeClient to install for an Activity. The
 * Activity may be null, and both methods must be implemented.
 */
package com.syvonix.lib.applet.sdk.api

import android.app.Activity
import com.syvonix.lib.applet.page.view.webview.AppletWebChromeClient
import com.syvonix.lib.applet.page.view.webview.AppletWebViewClient

/**
 *
 * SDK 会指定 Activity，通过实现这两个方法，接管小程序对应事件的处理
 *
 * @see AppletWebViewClient
 */
abstract class IAppletWebViewClientHandler {
    abstract fun getWebViewClient(activity: Activity?): AppletWebViewClient
    abstract fun getWebChromeClient(activity: Activity?): AppletWebChromeClient
}
