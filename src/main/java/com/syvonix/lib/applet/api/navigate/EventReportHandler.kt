/*
 * Routes three reporting calls by event name to handlers that check the JSON parameters, fill in
 * defaults and forward the result. Error reports and custom events go to the event recorder along
 * with identifying fields from host.finAppInfo and the store config's apiServer. Internal events
 * are forwarded to FinAppClient.appletToolManager, after an offline-web applet's page controller
 * has been updated. Each handler calls callback.onFail for an empty parameter object or a blank
 * required name, and otherwise returns without calling the callback.
 */
package com.syvonix.lib.applet.api.navigate

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.getPagePath
import org.json.JSONObject

/**
 * Keeps the Host for reading the current applet's info, page and store config, and passes its
 * activity to BaseApi, whose context supplies the network type.
 */
class EventReportHandler(private val host: Host) : BaseApi(host.activity) {

    /**
     * 发布事件 api
     *
     * @param param 上报参数
     * @param callback 上报事件回调
     * param: {
     *     "eventType": "ErrorType",
     *     "eventName": "NotFound",
     *     "timestamp": 1563776937826,
     *     "payload": {}
     * }
     */
    private fun reportApmMonitor(param: JSONObject, callback: ICallback) {
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        // optString yields an empty string for a missing key, so an absent eventType takes the
        // blank branch and fails.
        val eventType = param.optString("eventType")
        if (!eventType.isBlank()) {
            // Only ErrorType is handled; any other non-blank type falls into the empty else branch
            // and nothing is recorded.
            when (eventType) {
                "ErrorType" -> {
                    val eventName = param.optString("eventName")
                    if (!eventName.isBlank()) {
                        // optLong gives 0 for a missing or non-numeric timestamp, so any value
                        // below 1, such as 0 or -5, becomes the current time in milliseconds.
                        var timestamp = param.optLong("timestamp")
                        if (timestamp < 1) {
                            timestamp = System.currentTimeMillis()
                        }
                        // payload is null when absent or not an object; the puts below are then
                        // skipped and an empty string is recorded as the payload.
                        val payload = param.optJSONObject("payload")
                        val finAppInfo = host.finAppInfo
                        val page = host.getCurrentPage()
                        page?.pagePath?.let {
                            payload?.put("path", getPagePath(it))
                        }
                        // A null network type is recorded as none, and the value is lowercased
                        // before it goes into payload as net_name.
                        var netType: String = NetworkUtils.getNetworkType(context) ?: "none"
                        payload?.put("net_name", netType.lowercase())
                        // Recorded under the fixed category js_error, with eventName as the
                        // event's name.
                        getEventRecorder().recordApmEvent(
                            finAppInfo.appId ?: "",
                            finAppInfo.appVersion,
                            finAppInfo.sequence,
                            finAppInfo.isGrayVersion,
                            finAppInfo.frameworkVersion,
                            finAppInfo.groupId,
                            host.getStoreConfig().apiServer,
                            "js_error",
                            eventName,
                            timestamp,
                            payload?.toString() ?: "",
                            finAppInfo.from
                        )
                    } else {
                        callback.onFail()
                    }
                    return
                }
                else -> {
                }
            }
        } else {
            callback.onFail()
            return
        }
    }

    /**
    {
        "eventId": "page_show",
        "data": {
           "timestamp": 1563776937826
        }
    }
     */
    private fun reportEvent(param: JSONObject, callback: ICallback) {
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val eventId = param.optString("eventId")
        if (eventId.isBlank()) {
            callback.onFail()
            return
        }

        // The event id is written into data as event_name, so {"eventId":"page_show"} alone
        // records {"event_name":"page_show"} with the current time as its timestamp.
        val data = param.optJSONObject("data") ?: JSONObject()
        data.put("event_name", eventId)
        // The timestamp is read from inside data, not from the top level, and stays in the
        // recorded JSON if it was given there.
        var timestamp = data.optLong("timestamp")
        if (timestamp < 1) {
            timestamp = System.currentTimeMillis()
        }

        val finAppInfo = host.finAppInfo

        getEventRecorder().recordCustomEvent(
            finAppInfo.appId ?: "",
            finAppInfo.appVersion,
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion,
            finAppInfo.groupId,
            host.getStoreConfig().apiServer,
            timestamp,
            data.toString(),
            finAppInfo.from
        )

    }

    /**
    {
        "eventId": "page_show",
        "pagePath": "pagePath",
        "pageId": "pageId"
    }
     */
    private fun reportInternalEvent(param: JSONObject, callback: ICallback) {
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val eventId = param.optString("eventId")
        if (eventId.isBlank()) {
            callback.onFail()
            return
        }
        val finAppInfo = host.finAppInfo
        // For offline web applets the page controller is updated first; the cast makes host an
        // AppHost for the rest of this block and throws ClassCastException if it is not one.
        if (finAppInfo.isOfflineWeb) {
            host as AppHost
            val pagePath = param.optString("pagePath")
            val title = param.optString("pageId")
            // pagePath goes to setPageTitle and pageId to setPageDescription; each step is skipped
            // when its value is empty.
            if (pagePath.isNotNullOrEmpty()) {
                host.pageViewController?.setPageTitle(pagePath)
            }
            if (title.isNotNullOrEmpty()) {
                host.pageViewController?.setPageDescription(title)
            }
            // A page_show event sets the controller's lastLoadTime to the current time.
            if ("page_show" == eventId) {
                host.pageViewController?.lastLoadTime = System.currentTimeMillis()
            }
        }

        // The caller's param is changed in place: startType is added before param is forwarded
        // with the app id, the event id and finAppInfo.
        param.put("startType", if (host.isHotStart()) "hot_start" else "cold_start")
        FinAppClient.appletToolManager.reportInternalEvent(finAppInfo.appId, eventId, param, finAppInfo)
    }



    override fun apis(): Array<String> {
        return arrayOf("reportApmMonitor", "reportEvent", "reportInternalEvent")
    }

    /**
     * An event name outside the apis list is ignored without touching the callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "reportApmMonitor" -> reportApmMonitor(param, callback)
            "reportEvent" -> reportEvent(param, callback)
            "reportInternalEvent" -> reportInternalEvent(param, callback)
        }
    }
}
