/*
 * Adapts a service bridge to IJSBridge. asJSBridge makes an object whose handleInvoke,
 * handlePublish and handleInvokeSync forward to invokeApi, handleCustomEvent and invokeSyncApi,
 * and whose tag is read from bridgeTag on each call. The web view's JSInterface calls that object.
 */
package com.syvonix.lib.applet.service

import com.syvonix.lib.applet.jsbridge.IJSBridge

/**
 * The service layer's side of a web view's JS bridge: its API calls ([invokeApi], or
 * [invokeSyncApi] answered at once) and its published events ([handleCustomEvent]).
 * [asJSBridge] gives the bridge that the web view's JSInterface calls.
 */
internal interface JSBridge {

    val bridgeTag: String

    /**
     * callbackId ties the answer that comes later to the script's call.
     */
    fun invokeApi(api: String?, params: String?, callbackId: String)

    fun invokeSyncApi(params: String?, webViewId: String?): String?

    fun handleCustomEvent(cmd: String?, params: String?, webViewIds: String?)

    /**
     * A new adapter on every call; it holds nothing but a reference to the outer bridge.
     */
    fun asJSBridge(): IJSBridge = object : IJSBridge {
        // Read through on each call rather than copied.
        override fun getBridgeTag(): String = this@JSBridge.bridgeTag

        override fun handleInvoke(event: String?, params: String?, callbackId: String) {
            invokeApi(event, params, callbackId)
        }

        override fun handlePublish(event: String?, params: String?, viewIds: String?) {
            // viewIds passes through unchanged as the webViewIds text.
            handleCustomEvent(event, params, viewIds)
        }

        /** A synchronous API's answer, returned to the script at once (null: the call goes on as invoke). */
        override fun handleInvokeSync(event: String?, params: String?): String? = invokeSyncApi(event, params)
    }
}
