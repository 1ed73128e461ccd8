package com.syvonix.lib.applet.main.host

import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.apppage.Page
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.main.FinAppHomeActivity

/**
 * The rest of [AppHost]: its members that need the SDK core's cycle of files (the pages, the
 * service). They move into AppHost.kt when that cycle is brought into the build (this file then goes).
 */
class AppHost {

    /** The applet's more-menu config (the store's menu info). */
    internal val appletMenu: FinContext
        get() = finContext

    /** The page shown now. */
    val page: Page?
        get() = getCurrentPage()

    private var pageStack: PageManager? = null

    override fun getPageManager(): PageManager? = pageStack

    val pageManager: PageManager?
        @JvmName("pageManagerValue") get() = pageStack

    /** The service is ready: the page stack opens the start page (or the applet's entry page). */
    override fun onAppletReady() {
        val homeActivity = activity as? FinAppHomeActivity ?: return
        val manager = pageStack ?: PageManager(homeActivity, appletLoader.apiDispatcher, appService, pageContainer).also { pageStack = it }
        val start = finAppInfo.startParams?.pageURL
        manager.launch(if (start.isNullOrBlank()) appConfig.rootPath else start.removePrefix("/"))
    }

    /** The pages' frame in the screen, below the capsule. */
    private val pageContainer: FrameLayout by lazy {
        FrameLayout(activity).also { rootLayout().addView(it, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
    }
}
