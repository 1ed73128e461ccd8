/*
 * An abstract mini-program page container that delegates nearly all work to a PageCore, which must
 * be assigned before any member that reads it is used. Route calls (navigateTo, redirectTo) store
 * the URL as the path, apply that path's configured background and refresh-header text style, then
 * ask PageCore to load with an open type. navigateBack instead only sets the open type and
 * notifies the route. PageCore reports core events back through onCorePageEvent, which toggles the
 * vConsole view and pull-down refresh. The pull-down events are filtered by the WebView IDs
 * carried in the event data. A single vConsole view obtained from the host is moved between
 * parents, so vConsole work is done only by the page whose pageLayout currently holds it.
 */
package com.syvonix.lib.applet.apppage

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.BitmapCompressor
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.refreshlayout.DefaultHeader
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.ui.container.BaseContainer
import com.syvonix.lib.applet.utils.ColorUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 小程序页面，持有PageCore，处理页面路由、下拉刷新和vConsole的挂载。
 */
abstract class Page(
    context: Context,
    @JvmField val host: Host,
    pagePath: String,
    protected val webApisManager: AppApi,
    val appService: AppService
) : BaseContainer(context), PageCoreCallback {

    /** The page's path (with its query); AppPage reads it as a field. */
    @JvmField
    var path: String = pagePath

    /**
     * An alias over path: reads and writes use the same backing field, so path and pagePath never
     * differ.
     */
    var pagePath: String
        get() = path
        set(value) {
            path = value
        }

    @JvmField
    val finAppConfig: FinAppConfig = host.finAppConfig
    @JvmField
    val appConfig: AppConfig = host.appConfig

    /**
     * Evaluated once at construction, so later changes to whether vConsole is enabled are not seen
     * by this page.
     */
    @JvmField
    protected val vConsoleEnabled = VConsoleManager.isEnabled(context, host)

    /**
     * When non-null, getNavigationBarTitle returns it for every path instead of the configured
     * title.
     */
    @JvmField
    protected var navigationBarTitle: String? = null

    protected var shown = false

    /**
     * Must be set before attach to a window and before any route call, because the log lines in
     * onAttachedToWindow, navigateTo and loadUrl read webViewId through it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageCore: PageCore

    protected lateinit var webLayout: ViewGroup
    protected lateinit var coverLayout: ViewGroup
    protected lateinit var pageLayout: ViewGroup

    private var _referrer: PageReferrer? = null
    internal var referrer
        get() = _referrer
        set(value) {
            _referrer = value
        }

    /**
     * Its only effect is to turn pull-down refresh off; it serves as the action for the
     * disablePullDownRefresh core event.
     */
    private fun notifyPageReady() {
        pageCore.disablePullDownRefresh()
    }

    /**
     * 当viewIds中包含当前页面WebView的ID时，通过PageCore发布事件。
     * @param event 事件名字符串。
     * @param params 事件参数。
     * @param viewIds 接收事件的WebView ID列表，为空时不处理。
     */
    fun publishEvent(event: String, params: String, viewIds: IntArray?) {
        if (viewIds.isNullOrEmpty()) {
            return
        }
        val viewId = pageCore.pageWebView.viewId
        // The loop stops at the first match, so a list such as [3, 7, 7] with viewId 7 publishes
        // once, and IDs of other WebViews are ignored.
        for (pageId in viewIds) {
            if (pageId == viewId) {
                pageCore.publishEvent(event, params)
                break
            }
        }
    }

    /**
     * 处理返回键。
     */
    open fun handleBackPressed(): Boolean {
        return pageCore.handleBackPressed()
    }

    /**
     * Background colour and text style for the path are pushed to PageCore and the refresh header
     * before PageCore.load is called. In this class this is the only place load is triggered, so
     * an override must still reach pageCore.load or the page is never loaded.
     */
    protected open fun applyPageConfig(pagePath: String, openType: String) {
        val bgColor = appConfig.getBackgroundColor(context, pagePath)
        setBackground(bgColor)

        val style = appConfig.getBackgroundTextStyle(context, pagePath)
        setBackgroundTextStyle(style)

        pageCore.load(openType)
    }

    /**
     * navigateTo and redirectTo differ only in the open-type string that loadUrl passes on to
     * PageCore.load.
     */
    open fun navigateTo(url: String) {
        FLog.d(TAG, "Page route onNavigateTo view@$webViewId, url:$url")
        loadUrl(url, "navigateTo")
    }

    open fun redirectTo(url: String) {
        FLog.d(TAG, "Page route onRedirectTo view@$webViewId, url:$url")
        loadUrl(url, "redirectTo")
    }

    open fun navigateBack() {
        FLog.d(TAG, "Page route onNavigateBack view@$webViewId")
        // onAppRouteEvent为空时不处理navigateBack
        val onAppRouteEvent = pageCore.onAppRouteEvent
        // Unlike the forward routes, nothing is loaded and path is left unchanged. If PageCore has
        // no onAppRouteEvent, the call does nothing at all.
        if (onAppRouteEvent != null) {
            pageCore.openType = "navigateBack"
            pageCore.notifyAppRoute()
        }
    }

    open fun onShow() {
        // The shown flag is updated before PageCore gets the callback.
        shown = true
        pageCore.onShow()
    }

    open fun onHide() {
        shown = false
        pageCore.onHide()
    }

    open fun onPageAttached(screenOrientation: Int) {
        if (vConsoleEnabled) {
            val vConsoleManager = host.getVConsoleManager()
            val parent = vConsoleManager.view.parent
            // The check on the parent ensures only the page whose pageLayout currently holds the
            // shared vConsole view passes the orientation change on.
            if (parent == pageLayout) {
                vConsoleManager.onOrientationChanged(screenOrientation)
            }
        }
    }

    fun onPageDestroy() {
        pageCore.destroy()
    }

    fun isPageLoaded(): Boolean = pageCore.isLoaded()

    fun isPageActive(): Boolean = pageCore.isActive()

    val pageViewUserAgent: String get() = pageCore.currentPageUserAgent

    /**
     * getViewId maps a missing WebView to 0, so a page without one reports ID 0.
     */
    val webViewId: Int
        get() = getViewId(pageCore.pageWebView)

    /**
     * Uses the same ID matching as publishEvent, at most once per call, but hands the event to
     * pageCore.handleEvent instead.
     */
    open fun handleEvent(event: String, params: String, viewIds: IntArray?) {
        if (viewIds.isNullOrEmpty()) {
            return
        }
        val viewId = pageCore.pageWebView.viewId
        for (pageId in viewIds) {
            if (pageId == viewId) {
                pageCore.handleEvent(event, params)
                break
            }
        }
    }

    override fun onCorePageEvent(pageCore: PageCore, event: String?, data: String?, webViewIds: String?) {
        // Inserting an HTML WebView hides vConsole and removing one restores it, but only on the
        // page that holds the view. The pull-down events are filtered through runIfWebViewMatches
        // on data, and any other event name is ignored.
        when (event) {
            CORE_EVENT_INSERT_HTML_WEB_VIEW -> {
                if (vConsoleEnabled) {
                    val vConsoleManager = host.getVConsoleManager()
                    val parent = vConsoleManager.view.parent
                    if (parent == pageLayout) {
                        vConsoleManager.hideView()
                    }
                }
            }

            CORE_EVENT_REMOVE_HTML_WEB_VIEW -> {
                if (vConsoleEnabled) {
                    val vConsoleManager = host.getVConsoleManager()
                    val parent = vConsoleManager.view.parent
                    if (parent == pageLayout) {
                        vConsoleManager.restoreVisibility()
                    }
                }
            }
            CORE_EVENT_ENABLE_PULL_DOWN_REFRESH -> {
                enablePullDown(data)
            }
            CORE_EVENT_DISABLE_PULL_DOWN_REFRESH -> {
                disablePullDown(data)
            }
        }

    }

    override fun onCorePageEventDone(
        pageCore: PageCore,
        event: String?,
        data: String?,
        extra: String?
    ) {
    }

    /**
     * Update vConsole status
     */
    protected fun updateVConsole(vConsoleManager: VConsoleManager) {
        // htmlWebView存在时隐藏vConsole，否则恢复
        if (pageCore.hasHtmlWebView()) {
            vConsoleManager.hideView()
        } else {
            vConsoleManager.restoreVisibility()
        }
    }

    /**
     * Attach the vConsole view to pageLayout when it is not attached there yet
     */
    protected fun attachWebView(navigationStyle: String?) {
        if (vConsoleEnabled) {
            val vConsoleManager = host.getVConsoleManager()
            val vConsoleView = vConsoleManager.view
            val parent = vConsoleView.parent
            if (parent != pageLayout) {
                // Visibility is synced to whether an HTML WebView is present before the view is
                // moved here.
                updateVConsole(vConsoleManager)
                // An Android view can have only one parent, and addView throws
                // IllegalStateException for a view that is still attached elsewhere, so it is
                // detached from its old parent first.
                if (parent != null) {
                    (parent as ViewGroup).removeView(vConsoleView)
                }
                // A null style leaves whatever navigation style vConsole already had.
                navigationStyle?.let { vConsoleManager.setNavigationStyle(it) }
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // 非组件模式下，vConsole放在导航栏下方
                if (!host.isComponent()) {
                    // In component mode no rule is added, so the view fills pageLayout from its
                    // top edge.
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.navigationBar)
                }
                pageLayout.addView(
                    vConsoleView,
                    layoutParams
                )
            }
        }
    }

    /**
     * Returns true no matter what PageCore does with the flag.
     */
    fun setPageFlag(flag: Boolean, separate: String?): Boolean {
        pageCore.setPageFlag(flag, separate)
        return true
    }

    private fun getViewId(webView: FinWebView?): Int {
        return webView?.viewId ?: 0
    }

    fun setBackground(backgroundColor: Int) {
        // Any exception is logged and swallowed; if PageCore's colour call throws, the refresh
        // header keeps its old colour.
        try {
            pageCore.setBackgroundColor(backgroundColor)
            val header = pageCore.finRefreshLayout.header
            // The header is recoloured only when it is a View; other header types are skipped.
            if (header is View) {
                header.setBackgroundColor(backgroundColor)
            }
        } catch (e: Exception) {
            FLog.e(TAG, null, e)
        }
    }

    fun setBackgroundTextStyle(color: String) {
        val header = pageCore.finRefreshLayout.header
        // Only a DefaultHeader is styled. The match on color is exact, so "#99ffffff" selects the
        // first spinner colour pair, while any other string, including "#99FFFFFF", selects the
        // grey pair.
        if (header is DefaultHeader) {
            header.textView.setTextColor(ColorUtil.parseColor(color))
            val chrysanthemumView = header.chrysanthemumView
            if (TextUtils.equals(color, "#99ffffff")) {
                chrysanthemumView.setColor(Color.parseColor("#1affffff"), Color.parseColor("#99ffffff"))
            } else {
                chrysanthemumView.setColor(Color.parseColor("#1a888888"), Color.parseColor("#cc888888"))
            }
        }
    }

    /**
     * Always returns true, whatever PageCore does with the event.
     */
    fun sendPageEvent(event: String, params: String?): Boolean {
        pageCore.sendPageEvent(event, params)
        return true
    }

    /**
     * get htmlWebView status
     */
    fun isHtmlLayoutActive(): Boolean {
        return pageCore.htmlWebLayout.isActive()
    }

    fun isHtmlLayoutReady(): Boolean {
        return pageCore.htmlWebLayout.isReady()
    }

    fun isPageCoreReady(): Boolean {
        return pageCore.isReady()
    }

    fun captureScreenshot(compress: Boolean): Bitmap? {
        // The HTML WebView is captured when one exists; otherwise the page's own WebView is
        // captured.
        val webView = if (pageCore.hasHtmlWebView()) {
            pageCore.htmlWebLayout.webView
        } else {
            pageCore.pageWebView
        }
        return BitmapCompressor.capture(webView, compress)
    }

    val htmlWebViewUrl: String
        get() = pageCore.htmlWebViewUrl

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results go only to the HTML web layout, never to the page WebView.
        pageCore.htmlWebLayout.onActivityResult(requestCode, resultCode, data)
    }

    fun scrollPageTo(scrollTop: Int, duration: Int, scrollId: String) {
        val webView = pageCore.pageWebView.innerView
        // The animator changes scrollY on the inner view over duration milliseconds.
        // notifyScrollDone is called right after start(), so with a duration of 300 it is sent
        // while the 300 ms animation is still running.
        ObjectAnimator.ofInt(webView, "scrollY", scrollTop).apply {
            setDuration(duration.toLong())
            start()
        }
        pageCore.notifyScrollDone(scrollId)
    }

    fun startPullDownRefresh(): Boolean {
        // Returns true whenever config enables pull-down for this path, even if no refresh starts
        // because PageCore is disabled or a refresh is already running. Returns false only when
        // config disables it.
        if (appConfig.isEnablePullDownRefresh(pagePath)) {
            val refreshLayout = pageCore.finRefreshLayout
            if (pageCore.isEnabled && !refreshLayout.isRefreshing) {
                refreshLayout.startRefresh(true)
            }
            return true
        }
        return false
    }

    fun stopPullDownRefresh(): Boolean {
        // Always returns true; stopRefresh is called only while a refresh is in progress.
        val refreshLayout = pageCore.finRefreshLayout
        if (refreshLayout.isRefreshing) {
            refreshLayout.stopRefresh()
        }
        return true
    }

    fun setCoverVisibility(isVisible: Boolean) {
        if (isVisible) {
            coverLayout.setVisibility(View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so the hidden cover also takes no layout space.
            coverLayout.setVisibility(View.GONE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FLog.d(TAG, "view@$webViewId onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FLog.d(TAG, "view@$webViewId onDetachedFromWindow")
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun loadUrl(url: String, openType: String) {
        FLog.d(TAG, "loadUrl($url, $openType) view@$webViewId")
        // An empty URL returns before anything changes, so path and the loaded content stay as
        // they were.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // path is updated before applyPageConfig, so anything reading pagePath during the load
        // already sees the new URL.
        pagePath = url
        applyPageConfig(url, openType)
    }

    private fun disablePullDown(params: String?) {
        runIfWebViewMatches(params) { notifyPageReady() }
    }

    private fun enablePullDown(params: String?) {
        runIfWebViewMatches(params) { pageCore.enablePullDownRefresh() }
    }

    fun getNavigationBarTitle(pagePath: String): String {
        var navigationBarTitleText = navigationBarTitle
        if (navigationBarTitleText == null) {
            navigationBarTitleText = appConfig.getNavigationBarTitleText(pagePath)
        }
        return navigationBarTitleText
    }

    /**
     * Runs function unconditionally when params is empty, when the JSON has no "webviewIds" array,
     * when that array is empty, or when the JSON fails to parse. Otherwise it runs once per
     * matching entry, so {"webviewIds":[5,5]} with webViewId 5 runs it twice and [2,3] does not
     * run it.
     */
    private fun runIfWebViewMatches(params: String?, function: () -> Unit) {
        if (TextUtils.isEmpty(params)) {
            function.invoke()
            return
        }

        try {
            // params cannot be null here, because TextUtils.isEmpty returns true for null and that
            // case has already returned.
            val jsonObject = JSONObject(params!!)
            val webViewIds = jsonObject.optJSONArray("webviewIds")
                ?: run {
                    function.invoke()
                    return
                }

            val webIdsCount = webViewIds.length()

            if (webIdsCount < 1) {
                function.invoke()
                return
            }

            for (i in 0 until webIdsCount) {
                // optInt coerces numeric strings and returns -1 for entries it cannot read as an
                // int, so an entry like "5" still matches view 5.
                if (webViewIds.optInt(i, -1) == webViewId) {
                    function.invoke()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            function.invoke()
        }
    }

    companion object {
        /**
         * The four event names below are the only core events onCorePageEvent acts on.
         */
        private const val TAG = "Page"

        private const val CORE_EVENT_INSERT_HTML_WEB_VIEW = "insertHTMLWebView"
        private const val CORE_EVENT_REMOVE_HTML_WEB_VIEW = "removeHTMLWebView"
        private const val CORE_EVENT_ENABLE_PULL_DOWN_REFRESH = "enablePullDownRefresh"
        private const val CORE_EVENT_DISABLE_PULL_DOWN_REFRESH = "disablePullDownRefresh"
    }
}
