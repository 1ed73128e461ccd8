/*
 * Turns menu actions into activity starts or calls to the applet's JS service. Most actions need
 * the Host, which is found only when the Activity is a FinAppHomeActivity; otherwise they return
 * without doing anything, except checkMenus, which answers with an empty array. Screens of other
 * modules are started by class name, so this code needs no compile-time reference to them, and a
 * missing one makes startActivity throw ActivityNotFoundException.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.debug.AppDebugChecker
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.favorite.store.ApplicationProcess
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject

/** What the items of the more menu do (the SDK's own items, and items of the applet's pages). */
internal object MoreMenuHelper {

    private const val TAG = "MoreMenuHelper"
    private const val SCOPE_SETTING_ACTIVITY = "com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity"
    private const val FEEDBACK_ACTIVITY = "com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity"

    private fun hostOf(activity: Activity): Host? = (activity as? FinAppHomeActivity)?.getAppHost()

    fun goToAboutPage(context: Context, appId: String?) {
        context.startActivity(
            Intent(context, AboutAppletActivity::class.java).putExtra(FinAppHomeActivity.EXTRA_APP_ID, appId)
        )
    }

    /** The applet's permission settings. */
    fun goToSettingPage(context: Context, appId: String?, appTitle: String?) {
        context.startActivity(
            Intent().setClassName(context, SCOPE_SETTING_ACTIVITY)
                .putExtra(FinAppHomeActivity.EXTRA_APP_ID, appId)
                .putExtra("appTitle", appTitle)
        )
    }

    /** The feedback screen of the applet of [finAppInfo] (the scope dialog's complaint link). */
    fun goToFeedbackPage(activity: Activity, finAppInfo: FinAppInfo) {
        activity.startActivity(
            Intent().setClassName(activity, FEEDBACK_ACTIVITY)
                .putExtra(FinAppHomeActivity.EXTRA_APP_ID, finAppInfo.appId)
        )
    }

    /**
     * Same screen as the overload above, with the app id taken from the AppHost and its activity
     * used to start it.
     */
    fun goToFeedbackPage(appHost: AppHost) {
        val activity = appHost.activity
        activity.startActivity(
            Intent().setClassName(activity, FEEDBACK_ACTIVITY)
                .putExtra(FinAppHomeActivity.EXTRA_APP_ID, appHost.appId)
        )
    }

    /**
     * Asks the page [webViewId] which of the menu items [menuIds] it shows; [onResult] gets an array
     * of {menuId, value}.
     */
    fun checkMenus(activity: Activity, webViewId: Int, menuIds: List<String>, onResult: (JSONArray) -> Unit) {
        val host = hostOf(activity)
        if (host == null) {
            onResult(JSONArray())
            return
        }
        val params = JSONObject().put("menuIds", JSONArray(menuIds)).toString()
        // The answer arrives as a quoted JSON string, so the outer quotes are removed and escaped
        // quotes unescaped before parsing: "[{\"menuId\":\"share\"}]" becomes
        // [{"menuId":"share"}]. A null answer becomes [], and text that still fails to parse gives
        // an empty array.
        host.sendToServiceJSBridge("checkMenus", params, webViewId) { result ->
            onResult(
                try {
                    JSONArray(result?.removeSurrounding("\"")?.replace("\\\"", "\"") ?: "[]")
                } catch (e: Exception) {
                    JSONArray()
                }
            )
        }
    }

    /** The menu's "forward": the page's onShareAppMessage. */
    fun invokeForwardMenuAction(appHost: AppHost, path: String, webViewId: Int, url: String?, from: String = "menu") {
        // JSONObject.put with a null value removes the key, so a null url sends no webViewUrl
        // field; from defaults to "menu".
        val params = JSONObject().put("from", from).put("path", path).put("webViewUrl", url).toString()
        appHost.sendToServiceJSBridge("onShareAppMessage", params, webViewId)
    }

    /** The menu's "share": the applet's onShareAppMessage for the page [path]. */
    fun showShareAppletDialog(activity: Activity, path: String) {
        val host = hostOf(activity) ?: return
        val params = JSONObject().put("from", "menu").put("path", path).toString()
        // Unlike the forward action, no webViewId or url is sent, only from and path.
        host.sendToServiceJSBridge("onShareAppMessage", params)
    }

    /** A tap on an item of the applet's own pages. */
    fun miniProgramTypeMenuItemClick(activity: Activity, menuId: String, path: String, webViewId: Int, url: String?) {
        val host = hostOf(activity) ?: return
        val params = JSONObject().put("menuId", menuId).put("path", path).put("url", url).toString()
        host.sendToServiceJSBridge("onMiniProgramMenuItemClick", params, webViewId)
    }

    fun changeAppletFavoriteState(activity: Activity) {
        val host = hostOf(activity) ?: return
        val userId = host.finAppConfig.userId
        val store = ApplicationProcess.getInstance()
        // A null answer means the state is unknown, and then nothing is changed.
        val favorite = store.isFavorite(userId, host.appId) ?: return
        store.setFavorite(userId, host.appId, !favorite)
        FLog.d(TAG, "favorite ${host.appId}: ${!favorite}")
    }

    /** Turns debugging of the open applet on or off, then opens it again. */
    fun setEnableAppletDebug(activity: Activity, enable: Boolean) {
        val host = hostOf(activity) ?: return
        // The flag is stored under the app id in AppDebugChecker's preferences; apply writes to
        // disk later, but the new value is readable at once, before the restart below.
        activity.getSharedPreferences(AppDebugChecker.PREFS, Context.MODE_PRIVATE)
            .edit().putBoolean(host.appId, enable).apply()
        restartApplet(activity)
    }

    fun restartApplet(activity: Activity) {
        val host = hostOf(activity) ?: return
        // Reopens the same applet, with the two extra arguments passed as null.
        host.restartApplet(host.appId, null, null)
    }
}
