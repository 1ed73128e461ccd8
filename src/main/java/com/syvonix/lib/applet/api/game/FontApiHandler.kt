/*
 * Exposes two game API events, loadFontSync and getTextLineHeight, on an ApiModule bound to the
 * host's activity. For a font load, the requested path is resolved to a file and the service
 * bridge loads that file. The font family name it returns goes back in an ok response.
 */
package com.syvonix.lib.applet.api.game

import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.handler.ApiHandler
import com.syvonix.lib.applet.interfaces.handler.JsonApiHandler
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.utils.StreamLoadUtil

import org.json.JSONObject

/**
 * Construction casts the host's activity to FinAppHomeActivity, so any other activity type throws
 * ClassCastException here.
 */
internal class FontApiHandler(
        private val host: Host
) : ApiModule(host.getActivity() as FinAppHomeActivity) {
    override val handlers: Map<String, ApiHandler>

    companion object {}

    init {
        // Keys are the event names that callers dispatch on.
        handlers = mapOf(
                "loadFontSync" to createLoadFontHandler(),
                "getTextLineHeight" to createTextLineHeightHandler()
        )
    }

    private fun createTextLineHeightHandler(): ApiHandler {
        return TextLineHeightHandler()
    }

    private fun createLoadFontHandler(): ApiHandler {
        return LoadFontHandler()
    }

    private inner class LoadFontHandler : JsonApiHandler() {
        override fun handle(event: String, data: JSONObject): String {
            val path = data.optString("path")
            if (path != null) {
                var fontFile = host.getAppConfig().getMiniAppSourcePendingFile(getContext(), path)
                // Stream-loaded applets resolve the font from their own source location
                if (AppletAnalytics.shouldStreamLoad(host.getAppId())) {
                    // Replaces the pending-source file resolved just above.
                    fontFile = StreamLoadUtil.getStreamLoadAppletResPath(host, path)
                }
                // A missing file yields a failure string rather than an exception.
                return if (fontFile.exists()) {
                    val fontFamilyName = getServiceBridge().loadFontFile(fontFile)
                    apiOk(event).put("data", fontFamilyName).toString()
                } else {
                    apiFailString(event, "Font file not exists")
                }
            }
            return apiFailString(event, "path not found")
        }
    }
}
