/*
 * Exposes one "request" event that forwards to a lazily created RequestModuleHandler and can route
 * the request over cellular. Any other event gets onFail. onDestroy tears the handler down, and
 * cancelRequest aborts a task by id through it.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.forceCellularNetworkError
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.NetworkUtil
import org.json.JSONObject

class RequestApi(
    private val host: Host
) : BaseApi(host.activity) {
    /**
     * Built on first access; onDestroy touches it, so a never-used handler is created just to be
     * destroyed.
     */
    private val requestModuleHandler by lazy { RequestModuleHandler(host) }

    override fun apis(): Array<String> {
        return arrayOf("request")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "request" -> {
                requestInternal(event, param, callback)
            }
            else -> {
                callback.onFail()
            }
        }
    }

    private fun requestInternal(
        event: String,
        param: JSONObject,
        callback: ICallback,
    ) {
        val forceCellularNetwork = param.optBoolean("forceCellularNetwork", false)
        val networkRequestHandler = requestModuleHandler.getNetworkRequestHandler(event, host.finAppConfig)
        // Forcing cellular applies only when the handler returns no network request handler for
        // this event; otherwise the request runs with a null socket factory.
        if (forceCellularNetwork && networkRequestHandler == null) {
            // Already on cellular, so the default sockets suffice.
            if (NetworkUtil.isActiveNetworkCellular(context)) {
                requestModuleHandler.request(event, param, callback, null)
            } else {
                if (!NetworkUtil.isCellularAvailable(context)) {
                    callback.forceCellularNetworkError()
                    return
                }
                // Waits asynchronously for a cellular network; null fails the call, otherwise its
                // socketFactory is passed to the handler.
                NetworkUtil.requestCellularNetwork(context) {
                    if (it == null) {
                        callback.forceCellularNetworkError()
                    } else {
                        requestModuleHandler.request(event, param, callback, it.socketFactory)
                    }
                }
            }
        } else {
            requestModuleHandler.request(event, param, callback, null)
        }
    }

    override fun onDestroy() {
        requestModuleHandler.destroy()
    }

    fun cancelRequest(taskId: String) {
        requestModuleHandler.abort(taskId)
    }

}
