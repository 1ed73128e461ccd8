/*
 * Starts an applet either cold or hot once this handler is created. A cold start copies the start
 * parameters into finContext, sends an appLaunch navigation and loads the first page, then tells
 * the service bridge the app is active. A hot start uses the relaunch mode to decide whether to
 * send a reLaunch navigation and an onServiceReadyDone event. It then clears the launching flag
 * and records either the page's load error or a hot_start event. finContext.startParams keeps the
 * last applied parameters, which ONLY_PARAMS_DIFF compares against.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmptyJson
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject
import java.util.Objects

class HotStartHandler(
    host: Host,
    private val isHotStart: Boolean
) : BaseStartHandler(host) {

    override fun onCreate() {
        super.onCreate()
        launch()
    }

    private fun launch() {
        if (isHotStart) {
            launchHot()
        } else {
            launchCold()
            host.callServiceBridge("onActive") { it.onActive(finAppInfo.appId) }
        }
    }

    private fun launchCold() {

        var pageParams: JsonObject? = null
        // With start parameters, buildPageParamsFor sends the appLaunch navigation itself; without
        // them the root path is navigated to and pageParams stays null, so loadFirstPage gets
        // null.
        finAppInfo.startParams?.also { startParams ->
            finContext.startParams = startParams.deepCopy()
            pageParams = buildPageParamsFor(false)
        } ?: run {
            finContext.startParams = null
            val rootPath = appConfig.rootPath
            sendNavigate("appLaunch", rootPath)
        }

        runtimeComponent.loadFirstPage(pageParams?.toString(), false)
    }

    private fun launchHot() {
        val reLaunchPage: () -> Unit = {
            finContext.startParams = finAppInfo.startParams?.deepCopy()

            // 生成pageParams
            val pageParams = buildPageParamsFor(true)

            if (pageParams.entrySet().size > 0) {
                // Skipped when no path, query or referrerInfo was added, e.g. when start
                // parameters are null; the reLaunch navigation is still sent by
                // buildPageParamsFor.
                host.sendToServiceJSBridge("onServiceReadyDone", pageParams.toString(), 0)
            }
        }

        // With no current page the app is always relaunched; otherwise shouldReLaunch decides.
        // Each branch ends in notifyStartResult.
        container?.getCurrentPage()?.also {
            if (shouldReLaunch()) {
                reLaunchPage()
                notifyStartResult(null)
            } else {
                notifyStartResult(null)
            }
        } ?: run {
            reLaunchPage()
            notifyStartResult(null)
        }
    }

    /**
     * 根据传入的 ReLaunchMode 判断是否 reLaunch：
     *   （1）ReLaunchMode 为 ALWAYS 时，reLaunch
     *   （2）ReLaunchMode 为 NEVER 时，不 reLaunch
     *   （3）ReLaunchMode 为 ONLY_PARAMS_DIFF 时，Params 不为空且与当前 Params 不同，reLaunch
     *   （4）ReLaunchMode 为 PARAMS_EXIST 时，若 Params 不为空（空指：传null或空字符串） ，reLaunch。
     *
     * @return true，调用reLaunch
     */
    private fun shouldReLaunch(): Boolean {
        // valueOf throws IllegalArgumentException if reLaunchMode names no constant, and nothing
        // here catches it.
        val mode = IFinAppletRequest.ReLaunchMode.valueOf(finAppInfo.reLaunchMode)
        return when (mode) {
            IFinAppletRequest.ReLaunchMode.ALWAYS -> {
                true
            }
            IFinAppletRequest.ReLaunchMode.NEVER -> {
                false
            }
            IFinAppletRequest.ReLaunchMode.ONLY_PARAMS_DIFF -> {
                // Compared against finContext.startParams before reLaunchPage overwrites it; with
                // no previous copy, any non-empty params count as different. E.g. old pageURL "a"
                // and new "b" give true; referrerInfo is compared by its string form.
                finAppInfo.startParams?.let { newParams ->
                    ((!newParams.pageURL.isNullOrBlank() || !newParams.launchParams.isNullOrBlank() || !newParams.referrerInfo.isEmptyJson())
                            &&
                            (finContext.startParams?.let { oldParams ->
                                newParams.pageURL != oldParams.pageURL
                                        || newParams.launchParams != oldParams.launchParams
                                        || !Objects.equals(
                                        newParams.referrerInfo?.toString(),
                                        oldParams.referrerInfo?.toString()
                                )
                            } ?: true))
                } ?: false
            }
            IFinAppletRequest.ReLaunchMode.PARAMS_EXIST -> {
                finAppInfo.startParams?.let { newParams ->
                    //pageUrl 或者 launchParams不为空字符串或者referrerInfo不为""、null、{}
                    (!newParams.pageURL.isNullOrBlank()
                            || !newParams.launchParams.isNullOrBlank()
                            || !newParams.referrerInfo.isEmptyJson())
                } ?: false //StartParams为null则直接返回false
            }
        }
    }

    /**
     * @param isHotStart 是否热启动 true：reLaunch，false：appLaunch
     */
    private fun buildPageParamsFor(isHotStart: Boolean): JsonObject {
        val startParams = finAppInfo.startParams
        var path: String? = startParams?.pageURL
        // 返回的pagePath不能带/
        val pageParams = JsonObject()
        // E.g. pageURL "/pages/index" becomes "pages/index.html", with the "path" property
        // "pages/index". A blank URL uses rootPath, adds no "path" property and leaves
        // showBackToHomePage unchanged.
        if (path.isNullOrBlank()) {
            path = appConfig.rootPath
        } else {
            if (path.startsWith("/")) {
                path = path.substring(1)
            }
            if (!path.endsWith(".html")) {
                path = "$path.html"
            }
            pageParams.addProperty("path", path.removeSuffix(".html"))
            //非首页显示返回首页按钮
            appConfig.showBackToHomePage = !appConfig.isRootPath(path)
        }


        val launchParams = startParams?.launchParams
        // E.g. path "pages/index.html" and launchParams "a=1" give "pages/index.html?a=1"; null
        // launchParams add no query.
        val apiUrl = "${path}${if (launchParams == null) "" else ("?${launchParams}")}"

        if (isHotStart) {
            sendNavigate("reLaunch", apiUrl)
        } else {
            sendNavigate("appLaunch", apiUrl)
        }

        if (!launchParams.isNullOrBlank()) {
            // E.g. "a=1&b&=x&c=d=e" gives {a:"1", c:"d=e"}. Pieces with no "=" or an empty name
            // are dropped, limit 2 keeps later "=" signs in the value, and a repeated key keeps
            // its last value.
            val splits = launchParams.split("&")
            val query = JsonObject()
            splits.forEach {
                val index = it.indexOf("=")
                if (index > 0) { //参数名不为空，符合k-v形式
                    val kv = it.split("=", limit = 2)
                    query.addProperty(kv.get(0), kv.get(1))
                }
            }
            pageParams.add("query", query)
        }
        startParams?.referrerInfo?.let { referrerInfo ->
            pageParams.add("referrerInfo", JsonParser.parseString(referrerInfo.toString()))
        }
        return pageParams
    }

    private fun notifyStartResult(appId: String?) {
        container?.setLaunching(false)
        val pageCore = container?.getCurrentPage()?.pageCore
        // A page error is reported and marks the host's load as failed; otherwise a hot_start
        // event is recorded, with "" when appId is null, as every call here passes.
        pageCore?.error?.also { error ->
            eventManager.onPageLoadError(pageCore, error)
            host.setLoadFailed(true)
        } ?: run {
            eventManager.recordLaunchEvent("hot_start", appId ?: "", pageCore?.getPageCoreId())
        }
    }

    private fun sendNavigate(scene: String, apiUrl: String) {
        // The payload is a JSON object holding only the url.
        val params = JSONObject().put("url", apiUrl).toString()
        host.sendServiceEvent(scene, params, true, null)
    }
}
