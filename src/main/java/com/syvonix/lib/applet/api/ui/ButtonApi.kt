/*
 * Routes the applet's button open-type actions, chosen by the "method" field of the params, to
 * handlers on the host side. Most branches forward to the main process through
 * host.callMainProcess with a callback object that answers the applet. share runs locally through
 * MoreMenuHelper, and getPhoneNumber first passes a scope authorization. Null events or params,
 * share and unknown methods get no callback answer.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.callbackDelegate
import com.syvonix.lib.applet.api.userDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuHelper
import org.json.JSONObject

class ButtonApi(
        private val host: Host
) : BaseApi(host.getActivity()) {

    companion object {
        private const val TAG = "ButtonModule"
    }

    override fun apis(): Array<String> {
        return arrayOf(
                "buttonOpenTypeEvent"
        )
    }

    override fun invoke(event: String?, param: JSONObject?, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event param=$param")
        // A null event or param returns without calling the callback.
        if (event != null && param != null) {
            param.optString("method")?.let { method ->
                when (method) {
                    "launchApp" -> {
                        val obj = param.optJSONObject("params")
                        // appParameter is null when "params" is absent, and an empty string when
                        // params exists without the key.
                        val appParameter = obj?.optString("appParameter")
                        host.callMainProcess(method, LaunchAppCallback(appParameter, callback))
                    }
                    "feedback" -> {
                        host.callMainProcess(method) {
                            MoreMenuHelper.goToFeedbackPage(host.activity, host.finAppInfo)
                        }
                    }
                    "share" -> {
                        val page = host.getCurrentPage()
                        // Share runs only for an AppHost with a current page, and never answers
                        // the callback.
                        if (host is AppHost && page != null) {
                            MoreMenuHelper.invokeForwardMenuAction(host, page.pagePath, page.webViewId, null, "button")
                        }
                    }
                    "contact" -> {
                        // Missing params start as an empty object, so the defaults below still
                        // fill both fields before the object is sent on.
                        val obj = param.optJSONObject("params") ?: JSONObject()
                        val appInfo = host.getFinAppInfo()
                        val title = obj.optString("sendMessageTitle")
                        // An empty or missing title falls back to the applet's title.
                        if (title.isNullOrEmpty()) {
                            obj.put("sendMessageTitle", appInfo.appTitle)
                        }
                        val path = obj.optString("sendMessagePath")
                        if (path.isNullOrEmpty()) {
                            val pathString = host.getCurrentPage()?.pagePath
                                    ?: ""
                            // Strips the extension from the page path, so "pages/index/index.html"
                            // becomes "pages/index/index". A path with no dot is kept whole, and a
                            // missing page gives an empty path.
                            var end = pathString.lastIndexOf('.')
                            if (end < 0) {
                                end = pathString.length
                            }
                            val currentPath = pathString.substring(0, end)
                            obj.put("sendMessagePath", currentPath)
                        }
                        host.callMainProcess(method, ContactCallback(obj, callback))
                    }
                    "chooseAvatar" -> {
                        host.callMainProcess(method, ChooseAvatarCallback(callback))
                    }
                    "getPhoneNumber" -> {
                        // setAlwaysRequest(true) asks for the phone-number scope on every call.
                        // The result is recorded through authResultCallback before either branch
                        // runs.
                        val scopeManager = AppletScopeManager(context, host.getAppId())
                        val request = ScopeRequest().apply {
                            addScope("scope.getPhoneNumber")
                            setAlwaysRequest(true)
                        }
                        scopeManager.requestScope(host, request) { result ->
                            scopeManager.authResultCallback("scope.getPhoneNumber", result)
                            if (result) {
                                host.callMainProcess(method) {
                                    getPhoneNumber(callback.callbackDelegate())
                                }
                            } else {
                                // On denial the main process is never called, and the applet hears
                                // back through userDeny with the event name.
                                callback.userDeny(event)
                            }
                        }
                    }
                    else -> {
                        // ignore
                    }
                }
            }
        }
    }

}
