/*
 * Handles the two applet events that switch a page's alert-before-unload on or off for a given web
 * view. invoke reads the webview id and message, and setAlertBeforeUnload passes an AlertCallback
 * to host.invokeOnWebView. The callback reports through a shared Ref.BooleanRef whether the web
 * view had a service, and that flag decides between onSuccess and onFail.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.log.FLog
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Marks success only when the target web view has a service, so a view without one leaves the flag
 * false and the request fails.
 */
private class AlertCallback(
    private val enabled: Boolean,
    private val message: String,
    private val success: Ref.BooleanRef
) : BasicFunction<Unit> {
    override fun invoke(webView: WebView, jsEventListener: JsEventListener) {
        val service = webView.getService()
        if (service != null) {
            if (enabled) {
                service.enableAlertBeforeUnload(message, jsEventListener)
            } else {
                service.disableAlertBeforeUnload(jsEventListener)
            }
            // Success means a service was reached, not that the alert state was confirmed to
            // change.
            success.element = true
        }
    }
}

internal class AlertApi(
    private val host: Host
) : BaseApi(host.getActivity()) {

    companion object {
        private const val TAG = "AlertModule"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "enableAlertBeforeUnload",
            "disableAlertBeforeUnload"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event param=$param")
        when (event) {
            "enableAlertBeforeUnload" -> {
                // A missing webviewId reads as 0 from optInt.
                val webViewId = DimensionUtils.orZero(param.optInt("webviewId"))
                // A missing message becomes an empty string.
                val message = param.optString("message") ?: ""
                if (setAlertBeforeUnload(webViewId, true, message)) {
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
            "disableAlertBeforeUnload" -> {
                val webViewId = DimensionUtils.orZero(param.optInt("webviewId"))
                if (setAlertBeforeUnload(webViewId, false)) {
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
        }
    }

    /**
     * Reads the flag right after invokeOnWebView returns, so it reflects the callback only if that
     * call ran it in place; if no callback ran by then, the answer is false.
     */
    private fun setAlertBeforeUnload(webViewId: Int, enabled: Boolean, message: String = ""): Boolean {
        val success = Ref.BooleanRef()
        success.element = false
        host.invokeOnWebView(webViewId, AlertCallback(enabled, message, success))
        return success.element
    }

}
