/*
 * Handles setWindowSize by converting the requested width and height from dp to pixels. It passes
 * them to the component callback of a ComponentHost, which can react to the new content size.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import org.json.JSONObject

class WindowSizeApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val API_SET_WINDOW_SIZE = "setWindowSize"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_SET_WINDOW_SIZE
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_SET_WINDOW_SIZE -> {
                // Absent sizes default to 0. Hosts that are not a ComponentHost, or that have no
                // component callback, skip the notification yet still report success.
                val width = DimensionUtils.dp2px(param.optInt("width", 0), host.activity)
                val height = DimensionUtils.dp2px(param.optInt("height", 0), host.activity)
                (host as? ComponentHost)?.getComponentCallback()?.onContentSizeChanged(width, height)
                callback.onSuccess(null)
            }
        }
    }
}
