/*
 * Forwards invoke calls to invokeHandler and published events to publishHandler. Published events
 * are ignored unless publishHandler is overridden, and onReady does nothing by default.
 */
package com.syvonix.lib.applet.jsbridge

/**
 * A JS bridge written as handlers: [invokeHandler] takes the API calls, [publishHandler] the
 * published events. [onReady] is called once the applet's bridges are set up.
 */
abstract class JsBridge : IJSBridge {

    abstract fun invokeHandler(event: String?, params: String?, callbackId: String)

    open fun publishHandler(event: String?, params: String?, callbackId: String?) {
    }

    open fun onReady() {
    }

    override fun handleInvoke(event: String?, params: String?, callbackId: String) {
        invokeHandler(event, params, callbackId)
    }

    /**
     * The view ids arrive in publishHandler's parameter named callbackId.
     */
    override fun handlePublish(event: String?, params: String?, viewIds: String?) {
        publishHandler(event, params, viewIds)
    }
}
