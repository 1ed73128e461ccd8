/*
 * Builds the global values a mini-program page expects and delivers them three ways: as an inline
 * script tag placed in an HTML page's head, as globals on a V8 runtime, and as javascript:
 * snippets for H5 pages. The HTML and V8 paths set mostly the same names, and both take the
 * launch-option JSON from buildLaunchOptions and network status from NetworkUtils, so a new global
 * usually has to be added to both. On the V8 path, buildUserInfo and buildAccountInfo supply the
 * user and account objects. On the HTML path the caller passes these in as ready-made JSON.
 */
package com.syvonix.lib.applet.service

import android.content.Context
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.support.CanvasSupportChecker
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.debug.AppletDebugChecker
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.isNotEmptyText
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

object InjectedScripts {

    @JvmStatic
    fun injectIntoHtml(
        context: Context,
        html: String,
        liveComponentUseNative: Boolean,
        tongcengSupport: String?,
        pageCountLimit: Int,
        enableDebug: Boolean,
        params: FinAppInfo.StartParams?,
        appConfig: AppConfig,
        menuButtonRect: JSONObject?,
        extUserInfo: JSONObject?,
        accountInfo: JSONObject?,
    ): String {
        // All generated assignments go into one script element. They therefore run before any head
        // content that comes after it.
        val script =
            """<script>${
                buildWindowScript(
                    context,
                    liveComponentUseNative,
                    tongcengSupport,
                    pageCountLimit,
                    enableDebug,
                    params,
                    appConfig,
                    menuButtonRect,
                    extUserInfo,
                    accountInfo,
                )
            }</script>"""
        // Only the first literal "<head>" is replaced. A head tag with attributes or different
        // letter case does not match, and the html is then returned without the script.
        return html.replaceFirst("<head>", "<head>\n  $script")
    }

    /**
     * Joins semicolon-terminated assignments. Values are spliced in as raw JavaScript source, so
     * JSONObject output becomes an object literal and tongcengSupport is inserted as an
     * expression, not as a quoted string.
     */
    private fun buildWindowScript(
        context: Context,
        liveComponentUseNative: Boolean,
        tongcengSupport: String?,
        pageCountLimit: Int,
        enableDebug: Boolean,
        params: FinAppInfo.StartParams?,
        appConfig: AppConfig,
        menuButtonRect: JSONObject?,
        extUserInfo: JSONObject?,
        accountInfo: JSONObject?,
    ): String {
        val script = StringBuilder()
        if (liveComponentUseNative) {
            script.append("window.__fcjs_liveComponetUseNative = true; ")
        }
        // A null or blank value skips the assignment completely. Emitting it would leave an empty
        // right-hand side.
        if (!tongcengSupport.isNullOrBlank()) {
            script.append("window.isSupportFinclipTongceng = $tongcengSupport; ")
        }
        val weakNetworkInfo =
            NetworkUtils.getWeakNetworkInfo(NetworkUtils.getNetworkStatus(context))
        script.append("window.__fcjs_user_data_path ='finfile://usr'; ")
            .append("window.isSupportFinclipWebsocket='true'; ")
            .append("window.__enableDebug = $enableDebug; ")
            .append("window.__fcjs_environment = 'miniprogram'; ")
            .append("window._launchOption = ${buildLaunchOptions(params, appConfig)}; ")
            .append("window.__pageCountLimit = $pageCountLimit; ")
            .append("window.__networkStatus = $weakNetworkInfo; ")

        // The canvas check needs a FinAppHomeActivity that is not destroyed. With any other
        // Context, isNewCanvasSupported stays undefined in the page.
        if (context is FinAppHomeActivity && !context.isDestroyed) {
            script.append("window.isNewCanvasSupported = '${CanvasSupportChecker.check(context).supportStatus()}';")
        }
        // add menuButtonBoundingClientRect
        menuButtonRect?.let {
            // This assignment has no window. prefix. In a non-strict inline script it still
            // creates a global property.
            script.append("__fcjs_menuButtonBoundingClientRect = $it; ")
        }
        // add extUserInfo
        extUserInfo?.let {
            script.append("window.__ext_user_info = $it; ")
        }
        // add accountInfo
        accountInfo?.let {
            script.append("window.__accountInfo = $it; ")
        }

        return script.toString().also {
            FLog.d("InjectJSToWindow", "script:$it")
        }
    }

    @JvmStatic
    fun buildLaunchOptions(params: FinAppInfo.StartParams?, appConfig: AppConfig): String {
        val launchOption = JSONObject()
        if (params == null) {
            launchOption.put("path", appConfig.rootPath.removeSuffix(".html"))
        } else {
            launchOption.put("path", params.pageURL.orDefault { appConfig.rootPath }.removeSuffix(".html"))
            val launchParams = params.launchParams
            if (!launchParams.isNullOrBlank()) {
                val query = JSONObject()
                launchParams.split("&").forEach {
                    // indexOf > 0 rejects pieces with no '=' and pieces with an empty key such as
                    // "=v". limit = 2 keeps any later '=' inside the value.
                    if (it.indexOf("=") > 0) {
                        val dic = it.split("=", limit = 2)
                        query.put(dic[0], dic[1])
                    }
                }
                launchOption.put("query", query)
            }

            params.referrerInfo?.let {
                launchOption.put("referrerInfo", it)
            }
        }
        return launchOption.toString()
    }

    @JvmStatic
    fun injectV8Globals(host: Host, v8: V8) {
        v8.apply {
            val activity = host.activity
            add("__fcjs_user_data_path", "finfile://usr")
            add("isSupportFinclipWebsocket", "true")
            add("__pageCountLimit", host.finAppConfig.pageCountLimit)
            add("__enableDebug", AppletDebugChecker.isDebugEnabled(activity, host.finAppConfig, host.finAppInfo))
            add("_launchOption", buildLaunchOptions(host.getLaunchContext().startParams, host.appConfig))
            add("__networkStatus", NetworkUtils.getWeakNetworkInfo(NetworkUtils.getNetworkStatus(activity)).toString())
            if (!activity.isDestroyed) {
                add("isNewCanvasSupported", CanvasSupportChecker.check(activity).supportStatus())
            }

            // The menu rect is only available from an AppHost that has a host layout. Other hosts
            // leave the global unset.
            if (host is AppHost) {
                host.hostLayout?.getMenuButtonRect()?.let {
                    add("__fcjs_menuButtonBoundingClientRect", it.toString())
                }
            }
            add("__ext_user_info", buildUserInfo(host).toString())
            add("__accountInfo", buildAccountInfo(host.finAppInfo).toString())
        }
    }

    @JvmStatic
    fun buildH5Script(isInExternal: Boolean, pageCountLimit: Int?): String {
        val script = StringBuilder()
            .append("javascript:window.__fcjs_environment = 'miniprogram'; ")
            .append("javascript:if(!window.FinChatJSBridge) { window.FinChatJSBridge = {subscribeHandler: function() {}}}; ")

        if (isInExternal) {
            script.append("javascript:window.__fcjs_user_data_path = 'finfile://usr'; ")
                .append("javascript:window.__pageCountLimit = $pageCountLimit; ")
        }
        return script.toString().also {
            FLog.d("InjectJSToWindow", "script(${if (isInExternal) "external " else ""}h5):$it")
        }
    }

    @JvmStatic
    fun buildUserInfo(host: Host): JSONObject {
        val jsonObject = JSONObject()
        val userId = host.finAppConfig.userId
        val phone = host.finAppConfig.phone
        val apiServer = host.finStoreConfig.apiServer
        val channel = host.finAppConfig.channel

        jsonObject.put("apiServer", apiServer)
        jsonObject.put("appId", host.appId)

        if (userId.isNotEmptyText()) {
            jsonObject.put("userId", userId)
        }

        if (phone.isNotEmptyText()) {
            jsonObject.put("phone", phone)
        }

        if (channel.isNotEmptyText()) {
            jsonObject.put("channel", channel)
        } else {
            jsonObject.put("channel", host.activity.packageName)
        }

        return jsonObject
    }

    @JvmStatic
    fun buildAccountInfo(finAppInfo: FinAppInfo): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("appId", finAppInfo.appId)
        jsonObject.put("nickname", finAppInfo.appTitle)
        jsonObject.put("icon", finAppInfo.appAvatar)

        return jsonObject
    }
}
