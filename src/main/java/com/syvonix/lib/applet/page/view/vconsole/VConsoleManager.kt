/*
 * Runs a debug console overlay for a host: a container that starts hidden, holding a button that
 * creates a console web view on first click and loads console.js from the framework directory into
 * it. JS events addressed to that web view's id are forwarded to it, and the first
 * custom_event_initLogs triggers a "show" onVConsoleEvent, so the first display waits until the
 * script reports in. Messages the console page publishes are relayed to the service layer tagged
 * with the web view's id. Top and bottom offsets are recomputed from the tab bar position,
 * navigation style, orientation and status bar height on show, style change and orientation
 * change. The companion decides availability: debug must be enabled and the console script must
 * exist.
 */
package com.syvonix.lib.applet.page.view.vconsole

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.debug.AppletDebugChecker
import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import com.syvonix.lib.applet.modules.ext.parseToIntArray
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.StreamLoadUtil
import org.json.JSONObject
import java.io.File

class VConsoleManager(private val host: Host) {

    private val activity = host.activity

    /**
     * The container starts GONE and only onShow makes it visible; in component hosts the button's
     * bottom margin is zero.
     */
    private val vConsoleView = VConsoleContainer(host).apply {
        visibility = View.GONE
        if (host.isComponent) {
            vConsoleBtnMarginBottom = 0
        }
        vConsoleBtn.setOnClickListener {
            show()
        }
    }

    /**
     * The host layout is queried only when the custom navigation style first needs it, and the
     * result is cached after that; a host that is not an AppHost yields 0.
     */
    private val navigationBarHeightLazy = lazy {
        (host as? AppHost)?.hostLayout?.navigationBarHeight() ?: 0
    }

    /**
     * "default", "custom" and any other value select the three offset branches in
     * applyLayoutInsets.
     */
    private var navigationStyle: String = "default"
    /**
     * Set by onShow and never cleared here; restoreVisibility and setNavigationStyle's animate
     * flag read it.
     */
    private var shown: Boolean = false
    /**
     * Ensures that only the first initLogs event triggers the show notification.
     */
    private var initLogsSent: Boolean = false

    private val jsBridge = object : JsBridge() {

        override fun getBridgeTag() = "VConsoleManager"

        // Only "hideVConsole" is acted on, and callbackId is not used.
        override fun invokeHandler(event: String?, params: String?, callbackId: String) {
            when (event) {
                "hideVConsole" -> hide()
            }
        }

        override fun publishHandler(event: String?, params: String?, callbackId: String?) {
            // 避免服务层收到 result 为 undefined 的，直接给个空对象
            val newParams = if (params == null || params == "undefined") {
                "{}"
            } else {
                params
            }
            // 发送给服务层
            vConsoleView.vConsoleWebView?.let { vConsoleWebView ->
                host.sendToServiceJSBridge(event, newParams, vConsoleWebView.viewId)
            }
        }
    }

    val view: View
        get() = vConsoleView

    /**
     * INVISIBLE keeps the container's layout space, and restoreVisibility brings it back only if
     * it was shown.
     */
    fun hideView() {
        vConsoleView.visibility = View.INVISIBLE
    }

    fun onShow() {
        shown = true
        vConsoleView.visibility = View.VISIBLE
        applyLayoutInsets(activity.screenOrientation(), true)
    }

    fun setNavigationStyle(navigationStyle: String) {
        this.navigationStyle = navigationStyle
        applyLayoutInsets(activity.screenOrientation(), shown)
    }

    fun onOrientationChanged(orientation: Int) {
        // Orientation changes reposition without animation, and the button layout is refreshed
        // after the offsets.
        applyLayoutInsets(orientation, false)
        vConsoleView.updateBtnLayout()
    }

    fun restoreVisibility() {
        if (shown) {
            vConsoleView.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards the event whenever the console id is among the targets, but returns true only when
     * it is the sole target; parsed ids [3, 7] with console id 7 forward and return false, while
     * [7] returns true. Before the web view exists, the result is always false.
     */
    fun handleJsEvent(event: String?, params: String?, viewIds: String?): Boolean {
        val vConsoleWebView = vConsoleView.vConsoleWebView ?: return false
        val viewIdArray = viewIds.parseToIntArray()
        val isOnly = viewIdArray.contains(vConsoleWebView.viewId) && viewIdArray.size == 1
        val handled = viewIdArray.contains(vConsoleWebView.viewId)
        if (handled) {
            sendToVConsole(event, params)
            // vconsole 发送 initLogs 的时候才给他发 onVConsoleEvent
            if (event == "custom_event_initLogs" && !initLogsSent) {
                initLogsSent = true
                notifyShow()
            }
        }
        return isOnly
    }

    private fun sendToVConsole(event: String?, params: String?) {
        vConsoleView.vConsoleWebView?.let { wv ->
            wv.sendEvent(event, params)
        }
    }

    private fun show() {
        FLog.i("VConsoleManager", "show")
        vConsoleView.vConsoleBtn.visibility = View.GONE
        if (vConsoleView.vConsoleWebView == null) {
            // On first show, the web view is created, bridged and loaded, and the show
            // notification is deferred until initLogs arrives through handleJsEvent; later shows
            // notify directly.
            vConsoleView.createWebView().setJSBridge(host, jsBridge)
            loadConsoleScript()
        } else {
            notifyShow()
        }
    }

    private fun notifyShow() {
        vConsoleView.vConsoleWebView?.visibility = View.VISIBLE
        val json = JSONObject().apply {
            put("method", "show")
        }
        sendToVConsole("onVConsoleEvent", json.toString())
    }

    private fun applyLayoutInsets(orientation: Int, animate: Boolean) {
        // Games always get zero offsets with animation, whatever the orientation or style.
        if (host.finAppInfo.isGame) {
            vConsoleView.setOffsets(0, 0, true)
            return
        }
        val page = host.currentPage()
        // Offsets are applied from the page's message queue; with no current page, nothing is
        // updated.
        page?.post {
            if (host.isComponent) {
                vConsoleView.setOffsets(0, 0, animate)
                return@post
            }
            var paddingTop = 0
            var paddingBottom = 0
            // The tab bar height goes to the top offset when the tab bar is at the top, otherwise
            // to the bottom offset.
            val isTopTabBarShown = (page as? AppPage)?.isTopTabBarShown() ?: false
            val realTabBarHeight = (page as? AppPage)?.realTabBarHeight ?: 0
            if (isTopTabBarShown) {
                paddingTop = realTabBarHeight
            } else {
                paddingBottom = realTabBarHeight
            }
            when (navigationStyle) {
                "default" -> {
                    vConsoleView.setOffsets(paddingTop, paddingBottom, animate)
                }
                "custom" -> {
                    // 自定义导航栏时，顶部留出导航栏高度
                    var customNavigationHeight = paddingTop
                    if (!isTopTabBarShown) {
                        customNavigationHeight = resolveNavigationBarHeight()
                    }
                    // 状态栏高度，沉浸式在竖屏下加上状态栏高度
                    if (orientation == Configuration.ORIENTATION_PORTRAIT && !isTopTabBarShown) {
                        customNavigationHeight = customNavigationHeight + activity.getStatusBarHeightInPixel()
                    }
                    paddingTop = customNavigationHeight
                    vConsoleView.setOffsets(paddingTop, paddingBottom, animate)
                }
                else -> {
                    // 竖屏时顶部至少留出状态栏高度
                    var marginHeight = paddingTop
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        val realStatusBarHeight = activity.getStatusBarHeightInPixel()
                        if (!isTopTabBarShown) {
                            marginHeight += realStatusBarHeight
                        }
                        marginHeight = marginHeight.coerceAtLeast(realStatusBarHeight)
                    }
                    vConsoleView.setOffsets(marginHeight, paddingBottom, animate)
                }
            }
        }
    }

    private fun hide() {
        FLog.i("VConsoleManager", "hide")
        // The container itself stays visible, so the button reappears while only the web view is
        // hidden.
        vConsoleView.vConsoleBtn.visibility = View.VISIBLE
        vConsoleView.vConsoleWebView?.visibility = View.GONE
    }

    private fun loadConsoleScript() {
        FLog.d("VConsoleManager", "loadConsoleJs")
        // The framework directory is the base URL, so the relative console.js in the HTML resolves
        // inside it.
        val framePath = "file://" + getFrameworkPath(activity, host.finAppInfo)
        val html = "<!DOCTYPE html><html><head><meta name=\"content-type\" content=\"text/html; charset=utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, viewport-fit=cover\"><script charset=\"utf-8\" src=\"console.js\" type=\"text/javascript\"></script></head><body></body></html>"

        vConsoleView.vConsoleWebView?.loadDataWithBaseURL(framePath, html, "text/html", "utf-8", null)
    }

    private fun resolveNavigationBarHeight(): Int {
        return navigationBarHeightLazy.value
    }

    companion object {

        /**
         * Same result as canShowVConsole.
         */
        fun isEnabled(context: Context, host: Host): Boolean = canShowVConsole(context, host)

        /**
         * Same result as canShowVConsole.
         */
        fun onLaunch(context: Context, host: Host): Boolean = canShowVConsole(context, host)

        fun canShowVConsole(context: Context, host: Host): Boolean {
            return AppletDebugChecker.isDebugEnabled(context, host.finAppConfig, host.finAppInfo)
                    && hasConsoleScript(context, host.finAppInfo)
        }

        private fun hasConsoleScript(context: Context, finAppInfo: FinAppInfo): Boolean {
            val filePath = getFrameworkPath(context, finAppInfo) + "console.js"
            // Checks for a plain file in the framework directory first, then asks StreamLoadUtil
            // about /script/console.js.
            return File(filePath).exists() || StreamLoadUtil.fileExists(finAppInfo, context, "/script/console.js")
        }

        /**
         * The returned path ends with a separator, so a file name can be appended directly.
         */
        private fun getFrameworkPath(context: Context, info: FinAppInfo): String {
            val path = StorageUtil.getFrameworkDir(
                context, info.finStoreConfig.storeName,
                info.frameworkVersion
            ).absolutePath + File.separator
            return path
        }
    }
}
