/*
 * Keeps an ordered list of page views inside the container, with the last one shown and on top.
 * Service navigation events come in through handleApiEvent with the URL made absolute. They open,
 * close or reorder pages, answer the callback, and post cancelEvent to the host's queue so the
 * next routing event can run. The root, which is the last tab page or else the first page, bounds
 * how far back and Back presses can go. The orientation starts from a value shared across screens.
 */
package com.syvonix.lib.applet.main

import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.apppage.Page
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.ext.getStringValue
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONObject

/**
 * The page stack of an applet screen: the pages open in [container], the top one shown. The
 * service's navigation APIs (navigateTo, redirectTo, navigateBack, switchTab, reLaunch) open,
 * replace and close pages here; each page tells the service of its route as it loads.
 */
class PageManager(
    private val activity: FinAppHomeActivity,
    val appApi: AppApi,
    val appService: AppService,
    private val container: ViewGroup
) {

    /** The orientation the pages asked for ("portrait", "landscape", "auto"). */
    @JvmField
    var orientation: String? = sharedOrientation

    /**
     * The last element is the top (current) page; an empty list means no page is open.
     */
    private val pages = ArrayList<Page>()

    /**
     * Read through the host on every access, so it throws if the screen has no host.
     */
    private val appConfig: AppConfig
        get() = activity.getFinAppletContainerController().appConfig

    val currentPage: Page?
        @JvmName("currentPageValue") get() = pages.lastOrNull()

    fun getCurrentPage(): Page? = currentPage

    fun getPageContainer(): ViewGroup = container

    /**
     * Compares by identity, not by path.
     */
    fun isTopPage(page: Page): Boolean = pages.lastOrNull() === page

    fun isFocusedPage(page: Page): Boolean = isTopPage(page)

    /** The open page at [path] (its query ignored). */
    fun findPage(path: String?): Page? {
        // When one path is open more than once, the newest match wins.
        val target = AppConfig.getPath(path, true)
        return pages.lastOrNull { AppConfig.getPath(it.pagePath, true) == target }
    }

    /** A page path as the applet gave it, made absolute against the current page. */
    fun resolveUrl(url: String?): String {
        // An empty URL, an absolute URL, or having no current page means no resolving: only a
        // leading slash is removed.
        if (url.isNullOrEmpty() || url.startsWith("/") || currentPage == null) {
            return url.orEmpty().removePrefix("/")
        }
        // Worked example: with current page "pages/a/index" and url "../b/list", base is
        // "pages/a". The ".." removes "a", giving "pages/b/list". A query stays attached to the
        // last segment.
        val base = AppConfig.getPath(currentPage?.pagePath).substringBeforeLast('/', "")
        val parts = ArrayList<String>(base.split('/').filter { it.isNotEmpty() })
        url.split('/').forEach {
            when (it) {
                ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                ".", "" -> {
                }
                else -> parts.add(it)
            }
        }
        // ".." at the top is ignored, so the result never climbs above the applet root.
        return parts.joinToString("/")
    }

    /**
     * Only stored here; nothing in this class reads it.
     */
    private var launching = true

    /** The applet's start (cold or hot) has ended with its page shown. */
    fun setLaunching(launching: Boolean) {
        this.launching = launching
    }

    /**
     * Only stored here; nothing in this class reads it.
     */
    private var active = true

    /** The applet's screen is in use again (a hot start brought it back). */
    fun setActive(active: Boolean) {
        this.active = active
    }

    /** Opens the applet's first page. */
    fun launch(path: String) {
        // Opens the page directly, without the callback or queue signal that handleApiEvent sends.
        openPage(path, "appLaunch")
    }

    /**
     * A navigation API of the service: [params] is its JSON ({"url":..., "delta":...}). True when
     * handled.
     */
    fun handleApiEvent(name: String?, params: String?, flag: Boolean, callback: ICallback?): Boolean {
        // The launch's appLaunch/reLaunch name the page's file (path.html); the stack keeps page paths.
        val key = resolveUrl(params.getStringValue("url", ""))
        // Only the first ".html" is removed: "pages/index.html?x=1" becomes "pages/index?x=1". The
        // key keeps the original form for the queue.
        val url = key.replaceFirst(".html", "")
        FLog.d(TAG, "handleApiEvent $name $url")
        // Unknown names fall to false, which fails the callback.
        val handled = when (name) {
            "navigateTo" -> openPage(url, "navigateTo")
            "redirectTo" -> {
                // The top page is closed before its replacement opens, so the stack depth stays
                // the same.
                closeTop()
                openPage(url, "redirectTo")
            }
            "navigateBack" -> navigateBack(
                try {
                    // delta defaults to 1 when absent, and params that are not JSON also give 1.
                    JSONObject(params ?: "{}").optInt("delta", 1)
                } catch (e: Exception) {
                    1
                }
            )
            "switchTab" -> onSwitchTabEvent(url, "switchTab")
            "reLaunch" -> {
                // isClearing is true only while the stack empties, so the history can tell these
                // closes from ordinary back steps.
                val history = activity.getFinAppletContainerController().getHistory()
                history.isClearing = true
                while (pages.isNotEmpty()) closeTop()
                history.isClearing = false
                openPage(url, "reLaunch")
            }
            "appLaunch" -> openPage(url.ifEmpty { appConfig.rootPath }, "appLaunch")
            else -> false
        }
        // The callback gets a result built from the API name: ok when handled, fail otherwise.
        if (handled) callback?.onSuccess(apiOk(name)) else callback?.onFail(apiFail(name))
        // The queue is signalled with the key, not the stripped url; navigateBack sends no signal
        // from here.
        if (handled && name != "navigateBack") routeDone(key)
        return handled
    }

    fun handleApiEvent(callback: ICallback?, name: String?, params: String?): Boolean =
        handleApiEvent(name, params, false, callback)

    /** Shows the tab page [path], reusing it when open; the pages above the tabs close. */
    fun onSwitchTabEvent(path: String, openType: String): Boolean {
        val page = findPage(path)
        // Closes non-tab pages from the top until the target or a tab page is reached. For
        // example, [tabA, p1, p2] switching to tabB closes p2 and p1, then opens tabB: [tabA,
        // tabB].
        while (pages.isNotEmpty() && pages.last() !== page && appConfig.isTabBarPage(pages.last().pagePath).not()) {
            closeTop()
        }
        if (page != null) {
            // The old top hears onHide only when it is a different page from the target.
            if (currentPage !== page) currentPage?.onHide(path)
            // Moving the reused tab to the end and the front of the view order makes it the top
            // page both in the list and on screen.
            pages.remove(page)
            pages.add(page)
            page.bringToFront()
            // The reused tab is loaded and shown again with the given open type.
            showTop(openType)
            routeDone(path)
            return true
        }
        // Only a page that actually opened signals the queue.
        return openPage(path, openType).also { if (it) routeDone(path) }
    }

    /**
     * The stack holds the route's page: the host's queue, where the route [key] waits (appLaunch, switchTab,
     * reLaunch...), may run its next event. Posted, so that the next runs after the route's handler returned.
     */
    private fun routeDone(key: String) {
        // Posted to the main handler so the next event starts after the current handler has
        // returned.
        MainHandler.post { activity.getFinAppletContainerController().cancelEvent(key) }
    }

    /** The stack's root, where going back ends: the last tab page, else the first page. */
    private val root: Int
        get() = pages.indexOfLast { appConfig.isTabBarPage(it.pagePath) }.coerceAtLeast(0)

    fun navigateBack(delta: Int): Boolean {
        // No page above the root means nothing to close, and the call returns false.
        if (pages.size - 1 <= root) {
            return false
        }
        // delta is clamped to between 1 and the number of pages above the root. With 5 pages and
        // root 1, delta 10 closes 3; delta 0 closes 1.
        repeat(delta.coerceIn(1, pages.size - 1 - root)) { closeTop() }
        // The newly exposed page is told it was returned to, then shown.
        currentPage?.navigateBack()
        currentPage?.onShow()
        (currentPage as? AppPage)?.setTabBarVisible(true, false) // a tab page hid its bar as the page above opened
        return true
    }

    /** The first page's DOM is ready: the page stack can take tab switches. */
    fun onDomReady() {
        FLog.d(TAG, "onDomReady ${currentPage?.pagePath}")
    }

    /** The layout of [target] (a page) is final. */
    fun finishLayout(target: Any?) {
        (target as? Page)?.requestLayout()
    }

    private fun openPage(path: String, openType: String): Boolean {
        // An empty path opens nothing and reports failure.
        if (path.isEmpty()) {
            return false
        }
        // Text after the first '?', or "" when there is none.
        val query = path.substringAfter('?', "")
        val page = AppPage(activity, path, this, appApi, appService, query)
        // The old top hears onHide with the incoming path before the new page is added.
        currentPage?.onHide(path)
        pages.add(page)
        // Each page fills the container; later children draw over earlier ones.
        container.addView(page, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The order is load, then the page-load dispatch, then onShow.
        page.loadPage(path, openType)
        page.dispatchPageLoad(path, openType)
        page.onShow()
        return true
    }

    private fun showTop(openType: String) {
        (currentPage as? AppPage)?.let {
            // Re-runs load and show on the current top, which onSwitchTabEvent just moved there.
            it.loadPage(it.pagePath, openType)
            it.dispatchPageLoad(it.pagePath, openType)
            it.onShow()
        }
    }

    private fun closeTop() {
        // An empty stack is a no-op, which the reLaunch loop relies on to stop.
        val page = pages.removeLastOrNull() ?: return
        // closing is set before onHide and destroy so the page can tell a close from a plain hide.
        page.closing = true
        page.onHide()
        page.onPageDestroy()
        container.removeView(page)
    }

    /** Sends [event] to the pages among [webViewIds] (all open pages when none is named). */
    fun publishToPages(event: String, params: String, webViewIds: IntArray?) {
        // Every page receives the call; filtering by webViewIds is left to each page.
        pages.forEach { it.handleEvent(event, params, webViewIds) }
    }

    /**
     * The screen's back press: the top page takes it (its menu, its <web-view> history), else the
     * stack goes back a page, after the page's unload alert when it has one on. False on the root (first or tab page).
     */
    fun onBackPressed(): Boolean {
        val page = currentPage ?: return false
        // The page's own handling (menu, embedded web history) comes before any stack change.
        if (page.onBackPressed() || page.handleBackPressed()) return true
        // On the root the call returns false, so the activity's default back ends the screen.
        if (pages.size - 1 <= root) return false
        // If alertBeforeUnload returns false, the back happens at once; otherwise the going-back
        // is left to the lambda it was given.
        if (!page.pageCore.alertBeforeUnload { navigateBack(1) }) navigateBack(1)
        return true
    }

    companion object {
        private const val TAG = "PageManager"

        /** The last orientation a page asked for, shared by the screens of this process. */
        @JvmField
        var sharedOrientation: String? = null
    }
}
