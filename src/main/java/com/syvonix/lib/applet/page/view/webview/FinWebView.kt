/*
 * Extends the SDK web view with the applet's JS bridge and a way to send page events. setJSBridge
 * exposes a bridge to page script under one fixed interface name, and sendEvent pushes an event to
 * the page tagged with this view's id. A per-view flag records whether forward is allowed.
 */
package com.syvonix.lib.applet.page.view.webview

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.jsbridge.JSInterface
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.service.JSBridge
import com.syvonix.lib.applet.webview.WebView

/**
 * A web view of an applet (its service, a page, the vConsole, a worker): the SDK's web view with
 * the applet's JS bridge ([setJSBridge]) under [JS_INTERFACE_NAME].
 */
open class FinWebView @JvmOverloads constructor(
    context: Context,
    finAppConfig: FinAppConfig,
    forShowComponent: Boolean = false,
    finAppInfo: FinAppInfo? = null
) : WebView(context, finAppConfig, forShowComponent, finAppInfo) {

    /** Whether the page allows its more-menu "forward" (set by its share-menu API). */
    private var forwardEnabled = false

    /** The name the web view logs under. */
    open fun tag(): String = "FinWebView"

    /**
     * These are property forms of getViewId and getInnerView, renamed for the JVM so their getters
     * don't clash with those inherited methods.
     */
    val viewId: Int
        @JvmName("viewIdValue") get() = getViewId()

    val innerView: View?
        @JvmName("innerViewValue") get() = getInnerView()

    fun setJSBridge(host: Host?, bridge: IJSBridge) {
        addJavascriptInterface(JSInterface(host, bridge), JS_INTERFACE_NAME)
    }

    /**
     * The internal JSBridge is adapted with asJSBridge and then goes through the public overload.
     */
    internal fun setJSBridge(host: Host?, bridge: JSBridge) = setJSBridge(host, bridge.asJSBridge())

    /** An event to the page's own script (its JS bridge's subscribeHandler). */
    fun sendEvent(event: String?, params: String?) {
        // Passes this view's own id as the target view.
        sendToPageJSBridge(event, params, getViewId(), null)
    }

    fun isForwardEnabled(): Boolean = forwardEnabled

    fun setForwardEnabled(enabled: Boolean) {
        forwardEnabled = enabled
    }

    companion object {
        const val JS_INTERFACE_NAME = "FinChatJSCore"
    }
}
