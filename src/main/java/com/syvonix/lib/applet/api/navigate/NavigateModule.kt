/*
 * Exposes three navigation events and hands each to a NavigateModuleHandler built from the same
 * host. Opening and going back pass the parameters on, while exit needs only the callback.
 */
package com.syvonix.lib.applet.api.navigate

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

/** The service's APIs that open, go back to or close applets, handled by [NavigateModuleHandler]. */
class NavigateModule(host: Host) : BaseApi(host.activity) {

    private val handler = NavigateModuleHandler(host)

    override fun apis(): Array<String> = arrayOf("navigateToMiniProgram", "navigateBackMiniProgram", "exitMiniProgram")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // The branches match apis() one to one, and any other event returns without touching the
        // callback.
        when (event) {
            "navigateToMiniProgram" -> handler.navigateToMiniProgram(param, callback)
            "navigateBackMiniProgram" -> handler.navigateBackMiniProgram(param, callback)
            "exitMiniProgram" -> handler.closeMini(callback)
        }
    }
}
