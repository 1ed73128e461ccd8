/*
 * Maps the IJSBridge entry points onto hooks a page bridge writes: synchronous calls go to
 * handleSyncApi, asynchronous calls go to invokeApi with their callback id, and published events
 * go to publishEvent.
 */
package com.syvonix.lib.applet.jsbridge

/**
 * A JS bridge of a page: synchronous APIs it answers itself ([handleSyncApi]), the other API
 * calls ([invokeApi]) and published events ([publishEvent]), and the answer of a call
 * ([invokeCallback]).
 */
abstract class BaseJSBridge : IJSBridge {

    open fun handleSyncApi(event: String, param: String?): String? = null

    abstract fun invokeApi(apiName: String?, paramsString: String?, apiCallBack: String?)

    abstract fun publishEvent(event: String?, param: String?, viewIds: String?)

    abstract fun invokeCallback(callbackiId: String?, errMsg: String?)

    /**
     * A null event answers null without reaching handleSyncApi, which itself answers null unless
     * overridden.
     */
    override fun handleInvokeSync(event: String?, params: String?): String? =
        if (event == null) null else handleSyncApi(event, params)

    override fun handleInvoke(event: String?, params: String?, callbackId: String) {
        invokeApi(event, params, callbackId)
    }

    override fun handlePublish(event: String?, params: String?, viewIds: String?) {
        publishEvent(event, params, viewIds)
    }
}
