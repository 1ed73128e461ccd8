/*
 * Exposes one bridge event that opens the host's vConsole panel: VConsoleManager.canShowVConsole
 * decides from the context and host whether it may appear, and the callback then gets success or
 * failure.
 */
package com.syvonix.lib.applet.api.console

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import org.json.JSONObject

class VConsoleApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val API_INIT_VCONSOLE = "initVConsole"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_INIT_VCONSOLE
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_INIT_VCONSOLE -> {
                // Only a permitted check shows the panel; a denied check fails with no arguments,
                // and events other than initVConsole get no callback.
                val allow = VConsoleManager.canShowVConsole(context, host)
                if (allow) {
                    host.getVConsoleManager().onShow()
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
        }
    }
}
