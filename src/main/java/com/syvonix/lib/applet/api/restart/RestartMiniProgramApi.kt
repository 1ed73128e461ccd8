/*
 * Handles the "restartMiniProgram" call by splitting the given path into a page path and an
 * optional query, then asking the host to restart the applet at that page.
 */
package com.syvonix.lib.applet.api.restart

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.StringUtils
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class RestartMiniProgramApi(private val host: Host) : BaseApi(host.activity) {
    companion object {
        private const val TAG = "RestartAppModule"
    }

    override fun apis(): Array<String> {
        return arrayOf("restartMiniProgram")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "event: $event   param: $param ")
        if (event == "restartMiniProgram") {
            val path = param.optString("path")

            // optString returns an empty string when "path" is absent, so a missing path also
            // fails here.
            if (path.isEmpty()) {
                callback.onFail(apiFail(event, "fail invalid path"))
                return
            }

            val pagePath = StringUtils.getPagePath(path)
            // Everything after the first "?" is the query, so "pages/a?x=1&y=2" gives "x=1&y=2"; a
            // path without "?" passes a null query.
            val query = if (path.contains("?")) {
                path.substring(path.indexOf("?") + 1)
            } else {
                null
            }

            host.restartApplet(null, pagePath, query)
            callback.onSuccess(null)
        }
    }
}
