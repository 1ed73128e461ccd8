package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.apppage.Page
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.service.AppService

/**
 * The rest of [Host]: its members that need the SDK core's cycle of files (AppService, FinContext,
 * the pages). They move into Host.kt when that cycle is brought into the build (this file then goes).
 */
abstract class Host {

    /** The service of the open applet: made (with its JS engine) on first use. */
    val appService: AppService by lazy { AppService(this).also { serviceHost = it } }

    /** The open applet's runtime state: its packages, web views, domains, timings. */
    internal val finContext: FinContext by lazy { FinContext(this).also { it.init(); it.setup(true) } }

    internal fun getLaunchContext(): FinContext = finContext

    private val environmentLazy = lazy { AppletEnvironment(this) }

    internal fun getAppletEnvironment(): AppletEnvironment = environmentLazy.value

    private val vConsoleLazy = lazy { VConsoleManager(this) }

    fun getVConsoleManager(): VConsoleManager = vConsoleLazy.value

    /** The page stack, once the first page opens. */
    open fun getPageManager(): PageManager? = null

    fun getCurrentPage(): Page? = getPageManager()?.currentPage

    fun currentPage(): Page? = getCurrentPage()

    fun getTopPage(): Page? = getCurrentPage()

    /** Told of changes of the applet screen (a page turned it). */
    interface HostListener {
        fun onOrientationChange(orientation: String?, page: Page)
    }

    private val hostListeners = ArrayList<HostListener>()

    fun addHostListener(listener: HostListener) {
        hostListeners.add(listener)
    }

    fun removeHostListener(listener: HostListener) {
        hostListeners.remove(listener)
    }

    fun dispatchHostUpdate(update: (HostListener) -> Unit) {
        hostListeners.toList().forEach(update)
    }

    /** The applet's first page has loaded: its launch ends. */
    open fun onPageLaunch(path: String) {
        finContext.onAppLaunchEnd(true, path, getCurrentPage()?.webViewId)
    }
}
