/*
 * Parses and holds a page x-component's attributes. parse returns null instead of throwing, for
 * bad JSON or a missing xComponentId, and logs the applet id and page path in both cases.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONException
import org.json.JSONObject

/** The attributes of a page's x-component: its id for the service and the page, and its size. */
class XComponentParams(
    val xComponentId: String = "",
    val id: String = "",
    val style: Style = Style()
) {
    /**
     * Width and height stay as text: a number such as 100 becomes "100", and a missing one is
     * null.
     */
    class Style(val width: String? = null, val height: String? = null)

    companion object {
        /**
         * The x-component tag's data ({"xComponentId", "id", "style": {"width", "height"}}) of the
         * page [path] of the applet [finAppInfo]; null when it is not JSON or names no xComponentId.
         */
        @JvmStatic
        fun parse(data: String, finAppInfo: FinAppInfo, path: String): XComponentParams? {
            return try {
                val json = JSONObject(data)
                // optString yields an empty string for a missing key, which the next check
                // rejects.
                val xComponentId = json.optString("xComponentId")
                if (xComponentId.isEmpty()) {
                    FLog.e("XComponentParams", "no xComponentId on ${finAppInfo.appId} $path: $data")
                    return null
                }
                val style = json.optJSONObject("style")
                // A missing id becomes an empty string rather than a failure.
                XComponentParams(
                    xComponentId,
                    json.optString("id"),
                    Style(style?.opt("width")?.toString(), style?.opt("height")?.toString())
                )
            } catch (e: JSONException) {
                // Only JSON errors are caught here, e.g. data that is not a JSON object.
                FLog.e("XComponentParams", "parse error on ${finAppInfo.appId} $path: ${e.message}")
                null
            }
        }
    }
}
