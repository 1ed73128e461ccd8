/*
 * Gives an engine holder the same ServiceJSBridge send as IJSEngine, built on its own
 * executeJavaScript, with sendEvent as a shortcut for fire-and-forget events.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback

/**
 * What holds a service JS engine (AppService): scripts run in it, and messages to the service go
 * through its ServiceJSBridge.
 */
interface JSEngineHost {

    /**
     * The one method an implementer must supply; valueCallback may be null.
     */
    fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?)

    fun sendToServiceJSBridge(type: String?, params: String?, webViewId: Int?, callback: ValueCallback<String>?) {
        // Same script form as IJSEngine: type quoted, params as raw JS, and a missing view id sent
        // as 0.
        executeJavaScript(
            String.format("javascript:ServiceJSBridge.subscribeHandler('%s',%s,%s)", type, params, webViewId ?: 0),
            callback
        )
    }

    /** The service holds no page: nothing is sent from here. */
    fun sendToPageJSBridge(type: String?, params: String?, webViewId: Int?, callback: ValueCallback<String>?) {
    }

    /** An event to the service, with no page and no answer. */
    fun sendEvent(event: String?, params: String?) {
        // No view id and no callback, so the script's result is dropped.
        sendToServiceJSBridge(event, params, null, null)
    }
}
