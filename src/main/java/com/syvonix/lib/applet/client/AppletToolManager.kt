/*
 * Takes each internal applet event with its applet id, event id, JSON parameters and FinAppInfo.
 * It only writes the id, event and parameters to the debug log, and never reads the info.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * The side of the applet developer tool (a host service no registry serves): it is told of the
 * applet's internal events (page shown...). No tool is attached here: the events are logged.
 */
class AppletToolManager internal constructor() {

    fun reportInternalEvent(appId: String?, eventId: String, param: JSONObject, finAppInfo: FinAppInfo) {
        FLog.d("AppletToolManager", "reportInternalEvent $appId $eventId $param")
    }
}
