/*
 * Describes a service-layer JS engine whose defaults do almost nothing. initialize runs
 * setUpWebView and then loadServiceHtml. Messages to the service are wrapped in a
 * ServiceJSBridge.subscribeHandler script and run through executeJavaScript, and notifyPageEvent
 * and dispatchEvent both reduce to that same send. An engine must supply executeJavaScript and the
 * bridge entry points, overriding the rest as needed.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback
import com.syvonix.lib.applet.rest.model.Package

/**
 * The JS engine that runs an applet's service layer (a hidden web view, or J2V8): it loads the
 * service page and the packages' scripts, runs scripts, and takes the service's calls (API calls,
 * custom events) through [JSBridge]. Messages to the service go through ServiceJSBridge.
 */
interface IJSEngine {

    /** Sets the engine up and loads the service page. */
    fun initialize() {
        setUpWebView()
        // The service page loads only after setup, so the page finds the engine ready.
        loadServiceHtml()
    }

    /**
     * Empty defaults, so an engine without a web view overrides only the steps it needs.
     */
    fun setUpWebView() {
    }

    fun loadServiceHtml() {
    }

    fun loadServiceHtmlFromSource() {
    }

    /**
     * Every send below ends here; valueCallback, when given, receives the script's result.
     */
    fun executeJavaScript(script: String, valueCallback: ValueCallback<String>? = null)

    /** The name the engine's messages are routed by. */
    fun getRouter(): String = ""

    fun release() {
    }

    fun destroy() {
    }

    /** A source file of the applet (path relative to its source folder), or null when missing. */
    fun readSourceFile(path: String): String? = null

    /**
     * A missing file reads as empty text rather than null.
     */
    fun getContent(path: String): String = readSourceFile(path) ?: ""

    /** Loads the scripts of [packages]; [valueCallback] is told once they have run. */
    fun loadPackageJs(packages: List<Package>, valueCallback: ValueCallback<String?>) {
        // Answers null at once, as if there were no scripts to run.
        valueCallback.onReceiveValue(null)
    }

    fun loadPackages(packages: MutableList<Package>, valueCallback: ValueCallback<String>) {
        // Adapts the String callback to the nullable one that loadPackageJs takes.
        loadPackageJs(packages, ValueCallback { valueCallback.onReceiveValue(it) })
    }

    fun sendToServiceJSBridge(type: String?, params: String?, webViewId: Int?, callback: ValueCallback<String>?) {
        // type is quoted as a JS string, while params is spliced in as a raw expression and must
        // already be valid JS text; a null type prints as 'null', and a null webViewId becomes 0.
        // For example, type "onShow", params {"a":1} and no id give
        // javascript:ServiceJSBridge.subscribeHandler('onShow',{"a":1},0).
        executeJavaScript(
            String.format("javascript:ServiceJSBridge.subscribeHandler('%s',%s,%s)", type, params, webViewId ?: 0),
            callback
        )
    }

    /** The service engine has no page of its own: messages to pages go through the host. */
    fun sendToPageJSBridge(type: String?, params: String?, webViewId: Int?, callback: ValueCallback<String>?) {
    }

    fun notifyPageEvent(eventName: String?, params: String?) {
        // Page events go to the service with view id 0 and no result wanted.
        sendToServiceJSBridge(eventName, params, null, null)
    }

    fun dispatchEvent(type: String?, params: String?, callbackId: String) {
        // Sent the same way as notifyPageEvent.
        sendToServiceJSBridge(type, params, null, null)
    }

    /**
     * Answers the service's earlier call that was registered under callbackId.
     */
    fun invokeCallbackHandler(callbackId: String?, params: String?)

    fun handleCustomEvent(cmd: String?, params: String?, webViewIds: String?)

    fun sendToPageBridgeWithCallback(eventName: String?, params: String?, webViewIds: String?)

    fun invokeApi(api: String?, params: String?, callbackId: String)

    /**
     * The answer is returned to the calling script at once rather than through a callback.
     */
    fun invokeSyncApi(params: String?, webViewId: String?): String?
}
