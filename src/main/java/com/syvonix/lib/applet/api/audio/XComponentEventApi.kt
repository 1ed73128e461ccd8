/*
 * Routes an event to the XComponent handler that the current page's core registers under
 * xComponentId. It passes on eventName, the data object (an empty one if absent) and the handler's
 * own id, and wraps the callback in XComponentCallback together with the event name. If the page,
 * core, manager or handler is missing, the call fails through apiFail.
 */
package com.syvonix.lib.applet.api.audio

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class XComponentEventApi(
    private val host: Host
) : BaseApi(host.activity) {
    override fun apis(): Array<String> = arrayOf("invokeXComponentEvent")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val xComponentId = param.optString("xComponentId")
        val eventName = param.optString("eventName")
        val data = param.optJSONObject("data") ?: JSONObject()
        val page = host.getCurrentPage()
        val pageCore = page?.pageCore
        val xComponentManager = pageCore?.appletXComponentManager

        val xComponent =
            if (page != null && pageCore != null && xComponentManager != null) {
                xComponentManager.getHandler(xComponentId)
            } else {
                null
            }

        // The id sent along comes from the handler's xParams, not from the request's xComponentId.
        if (xComponent != null) {
            xComponent.receiveXComponentEvent(
                eventName,
                data,
                xComponent.xParams.id,
                XComponentCallback(callback, event)
            )
        } else {
            callback.onFail(apiFail(eventName, "current page can not find any XComponent"))
        }
    }

}
