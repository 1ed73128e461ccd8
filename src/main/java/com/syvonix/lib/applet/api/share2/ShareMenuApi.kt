/*
 * Handles two applet API calls that turn the current page's forward menu on or off. Each call
 * builds a list of requested menu names from the optional "menus" array, keeping only the two
 * known names; a missing or empty array leaves a default list in place. Showing enables forwarding
 * when either name remains; hiding disables it only when shareAppMessage is in the list. Both
 * report success with no data, even when there is no current page.
 */
package com.syvonix.lib.applet.api.share2

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import org.json.JSONObject

class ShareMenuApi(
    private val host: Host
) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            "showShareMenu",
            "hideShareMenu"
        )
    }

    /**
     * Events other than the two listed in apis() fall through the when and never call the
     * callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "showShareMenu" -> {
                // Default when no usable "menus" array is given: only the app-message menu.
                var menusStr = arrayListOf(MENU_SHARE_APP_MESSAGE)
                if (!param.isEmpty()) {
                    val menus = param.optJSONArray("menus")
                    if (menus != null) {
                        val size = menus.length()
                        if (size > 0) {
                            // A non-empty array replaces the default entirely, so an array of only
                            // unknown names, e.g. ["foo"], ends as an empty list and the call at
                            // 90 is skipped.
                            menusStr.clear()
                            for (i in 0 until size) {
                                val menu = menus.optString(i)
                                if (menu == MENU_SHARE_APP_MESSAGE || menu == MENU_SHARE_TIMELINE) {
                                    menusStr.add(menu)
                                }
                            }
                        }
                    }
                }
                if (menusStr.contains(MENU_SHARE_APP_MESSAGE) || menusStr.contains(MENU_SHARE_TIMELINE)) {
                    host.getCurrentPage()?.pageCore?.setShowForwardMenuByAppletApi(true)
                }
                callback.onSuccess(null)
            }

            "hideShareMenu" -> {
                var menusStr = arrayListOf(MENU_SHARE_APP_MESSAGE, MENU_SHARE_TIMELINE)
                if (!param.isEmpty()) {
                    val menus = param.optJSONArray("menus")
                    if (menus != null) {
                        val size = menus.length()
                        if (size > 0) {
                            menusStr.clear()
                            for (i in 0 until size) {
                                val menu = menus.optString(i)
                                if (menu == MENU_SHARE_APP_MESSAGE || menu == MENU_SHARE_TIMELINE) {
                                    menusStr.add(menu)
                                }
                            }
                        }
                    }
                }
                // No valid menu requested: fall back to hiding both
                if (!menusStr.contains(MENU_SHARE_APP_MESSAGE) && !menusStr.contains(MENU_SHARE_TIMELINE)) {
                    menusStr.add(MENU_SHARE_APP_MESSAGE)
                    menusStr.add(MENU_SHARE_TIMELINE)
                }
                // Only the app-message entry drives the page flag, so a request of
                // ["shareTimeline"] leaves the forward menu as it was.
                if (menusStr.contains(MENU_SHARE_APP_MESSAGE)) {
                    host.getCurrentPage()?.pageCore?.setShowForwardMenuByAppletApi(false)
                }
                callback.onSuccess(null)
            }
        }
    }

    companion object {
        private const val MENU_SHARE_APP_MESSAGE = "shareAppMessage"
        private const val MENU_SHARE_TIMELINE = "shareTimeline"
    }
}
