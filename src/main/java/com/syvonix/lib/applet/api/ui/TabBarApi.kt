/*
 * Serves the tab bar bridge events, which change badges, red dots, visibility, style and item
 * contents of the built-in tab bar on the current page. Every event first passes the same gate in
 * invoke: a current page must exist, the app must not use a custom tab bar, and the page must have
 * a tab bar. Index-based events then go through withIndex, which checks the index and reports
 * success after the page update; the other events report success directly.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class TabBarApi(private val host: Host) : BaseApi(host.activity) {
    companion object {
        private const val API_SET_TAB_BAR_BADGE = "setTabBarBadge"
        private const val API_REMOVE_TAB_BAR_BADGE = "removeTabBarBadge"
        private const val API_SHOW_TAB_BAR_RED_DOT = "showTabBarRedDot"
        private const val API_HIDE_TAB_BAR_RED_DOT = "hideTabBarRedDot"
        private const val API_SHOW_TAB_BAR = "showTabBar"
        private const val API_HIDE_TAB_BAR = "hideTabBar"
        private const val API_SET_TAB_BAR_STYLE = "setTabBarStyle"
        private const val API_SET_TAB_BAR_ITEM = "setTabBarItem"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_SET_TAB_BAR_BADGE,
            API_REMOVE_TAB_BAR_BADGE,
            API_SHOW_TAB_BAR_RED_DOT,
            API_HIDE_TAB_BAR_RED_DOT,
            API_SHOW_TAB_BAR,
            API_HIDE_TAB_BAR,
            API_SET_TAB_BAR_STYLE,
            API_SET_TAB_BAR_ITEM
        )
    }

    /**
     * The checks run in this order, so a null page and a page without a tab bar both fail with the
     * same message, while a custom tab bar fails with its own. Unknown events that pass all checks
     * get no callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val page = host.getPageManager()?.getCurrentPage()
        if (page == null) {
            callback.fail("not TabBar page")
            return
        }
        // The cast smart-casts page to AppPage for the rest of this method, giving access to
        // appConfig and the tab bar setters.
        page as AppPage
        if (page.appConfig.isCustomTabBar()) {
            callback.fail("custom TabBar")
            return
        }
        if (!page.hasTabBar()) {
            callback.fail("not TabBar page")
            return
        }
        when (event) {
            API_SET_TAB_BAR_BADGE -> setBadge(page, param, callback)
            API_REMOVE_TAB_BAR_BADGE -> removeBadge(page, param, callback)
            API_SHOW_TAB_BAR_RED_DOT -> setRedDot(page, param, callback, true)
            API_HIDE_TAB_BAR_RED_DOT -> setRedDot(page, param, callback, false)
            API_SHOW_TAB_BAR -> setTabBarVisible(page, param, callback, true)
            API_HIDE_TAB_BAR -> setTabBarVisible(page, param, callback, false)
            API_SET_TAB_BAR_STYLE -> setTabBarStyle(page, param, callback)
            API_SET_TAB_BAR_ITEM -> setTabBarItem(page, param, callback)
        }
    }

    /**
     * Sets the badge of the indexed tab to the caller's text; an absent text key reads as an empty
     * string through optString.
     */
    private fun setBadge(page: AppPage, param: JSONObject, callback: ICallback) {
        withIndex(param, callback) { index ->
            when (index) {
                0 -> page.setTabBarItemBadge(0, param.optString("text"), null, null)
                1 -> page.setTabBarItemBadge(1, param.optString("text"), null, null)
                2 -> page.setTabBarItemBadge(2, param.optString("text"), null, null)
                3 -> page.setTabBarItemBadge(3, param.optString("text"), null, null)
                4 -> page.setTabBarItemBadge(4, param.optString("text"), null, null)
            }
        }
    }

    /**
     * Uses the same setter as setBadge, passing an empty text and null for the last two arguments.
     */
    private fun removeBadge(page: AppPage, param: JSONObject, callback: ICallback) {
        withIndex(param, callback) { index ->
            when (index) {
                0 -> page.setTabBarItemBadge(0, "", null, null)
                1 -> page.setTabBarItemBadge(1, "", null, null)
                2 -> page.setTabBarItemBadge(2, "", null, null)
                3 -> page.setTabBarItemBadge(3, "", null, null)
                4 -> page.setTabBarItemBadge(4, "", null, null)
            }
        }
    }

    /**
     * Shared by the show and hide red dot events; the visible flag comes from the dispatching
     * event, not from param.
     */
    private fun setRedDot(page: AppPage, param: JSONObject, callback: ICallback, visible: Boolean) {
        withIndex(param, callback) { index ->
            when (index) {
                0 -> page.setTabBarItemRedDot(0, visible)
                1 -> page.setTabBarItemRedDot(1, visible)
                2 -> page.setTabBarItemRedDot(2, visible)
                3 -> page.setTabBarItemRedDot(3, visible)
                4 -> page.setTabBarItemRedDot(4, visible)
            }
        }
    }

    private fun setTabBarVisible(
        page: AppPage,
        param: JSONObject,
        callback: ICallback,
        visible: Boolean
    ) {
        // optBoolean yields false when animation is absent or not a boolean.
        val animation = param.optBoolean("animation")
        page.setTabBarVisible(visible, animation)
        callback.onSuccess(null)
    }

    private fun setTabBarStyle(page: AppPage, param: JSONObject, callback: ICallback) {
        // Each missing key reads as an empty string.
        val color = param.optString("color")
        val selectedColor = param.optString("selectedColor")
        val backgroundColor = param.optString("backgroundColor")
        val borderStyle = param.optString("borderStyle")
        // The setter takes selectedColor, backgroundColor, color and borderStyle in that order,
        // which differs from the order read above, so keep the positions aligned with AppPage when
        // editing.
        page.setTabBarItemStyle(selectedColor, backgroundColor, color, borderStyle)
        callback.onSuccess(null)
    }

    /**
     * Sets one tab's label text (when given) and icons together.
     */
    private fun setTabBarItem(page: AppPage, param: JSONObject, callback: ICallback) {
        // Text changes only when the key is present, so an omitted text keeps the current label.
        // Both icon paths are always passed, as empty strings when absent.
        withIndex(param, callback) { index ->
            when (index) {
                0 -> {
                    if (param.has("text")) page.setTabBarItemText(0, param.optString("text"))
                    page.setTabBarItemIcon(0, param.optString("iconPath"), param.optString("selectedIconPath"))
                }
                1 -> {
                    if (param.has("text")) page.setTabBarItemText(1, param.optString("text"))
                    page.setTabBarItemIcon(1, param.optString("iconPath"), param.optString("selectedIconPath"))
                }
                2 -> {
                    if (param.has("text")) page.setTabBarItemText(2, param.optString("text"))
                    page.setTabBarItemIcon(2, param.optString("iconPath"), param.optString("selectedIconPath"))
                }
                3 -> {
                    if (param.has("text")) page.setTabBarItemText(3, param.optString("text"))
                    page.setTabBarItemIcon(3, param.optString("iconPath"), param.optString("selectedIconPath"))
                }
                4 -> {
                    if (param.has("text")) page.setTabBarItemText(4, param.optString("text"))
                    page.setTabBarItemIcon(4, param.optString("iconPath"), param.optString("selectedIconPath"))
                }
            }
        }
    }

    /**
     * The callback is answered here rather than in the caller. A missing or negative index fails
     * without running call; otherwise call runs first and success follows, so success is reported
     * only after the page setter returns. For example, index 2 runs call(2) and then
     * onSuccess(null).
     */
    private fun withIndex(param: JSONObject, callback: ICallback, call: (index: Int) -> Unit) {
        if (param.has("index")) {
            val index = param.getInt("index")
            if (index < 0) {
                callback.onFail()
            } else {
                call.invoke(index)
                callback.onSuccess(null)
            }
        } else {
            callback.onFail()
        }
    }

}
