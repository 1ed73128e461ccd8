/*
 * Base class for applet page states, giving subclasses access to what the Host provides. Most
 * properties are getters that ask the host or its applet loader on every read, so they reflect the
 * current config, app info, page manager and loading page. activity is read once, at construction.
 * Gson, the capsule view and the applet info loader are created lazily on first access.
 */
package com.syvonix.lib.applet.main.state

import android.app.Activity
import android.view.View
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.IAppletLoader
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.download.AppletInfoLoader
import com.syvonix.lib.applet.utils.MainHandler
import com.google.gson.Gson

abstract class AbsFinAppletState(val host: Host) : PageState {

    /**
     * Fixed at construction, unlike the getters below, which query the host on each access.
     */
    protected val activity: Activity = host.getActivity()

    val appConfig: AppConfig get() = host.getAppConfig()

    val service: AppService get() = runtimeComponent.appService

    val finAppConfig: FinAppConfig get() = host.getFinAppConfig()

    internal val appletStore: FinAppDownloader
        get() = runtimeComponent.finAppDownloader

    val finAppInfo: FinAppInfo get() = host.getFinAppInfo()

    final override fun getName(): String {
        return PageState.getName(this)
    }

    internal val runtimeComponent: IAppletLoader
        get() = host.getAppletLoader()

    internal val finContext: FinContext
        get() = host.getLaunchContext()

    internal val eventManager: StateEventManager
        get() = runtimeComponent.eventManager

    val storeConfig: FinStoreConfig
        get() = host.getFinStoreConfig()

    val loadingPage: IFinAppletLoadingPage?
        get() = host.getLoadingPage()

    val container: PageManager?
        get() = host.getPageManager()

    init {
        FLog.d("AbsFinAppletState", "${getName()} init")
    }

    open fun onCreate() {
        FLog.d("AbsFinAppletState", "${getName()} onCreate")
    }

    open fun onDestroy() {
        FLog.d("AbsFinAppletState", "${getName()} onDestroy")
    }

    protected fun hideLoadingPage() {
        // The page is hidden immediately. Detaching it from the root layout is deferred to a later
        // main-thread message through RemoveLoadingPageTask.
        loadingPage?.let { page ->
            page.visibility = View.GONE
            MainHandler.getHandler().post(RemoveLoadingPageTask(page, this))
        }
    }

    /**
     * Only asks the downloader to remove old archives for this applet. A null applet is passed
     * through unchanged.
     */
    fun saveApplet(applet: FinApplet?) {
        appletStore.removeOldArchives(applet)
    }

    /**
     * The host's info is replaced synchronously. When called off the main thread, action runs
     * before the UI refresh; on the main thread, runOnUiThread runs the refresh immediately, so
     * the refresh comes first.
     */
    fun updateAppInfo(finAppInfo: FinAppInfo, action: () -> Unit) {
        host.updateFinAppInfo(finAppInfo)
        activity.runOnUiThread {
            host.onAppInfoUpdated()
            if (host is AppHost) {
                host.updateTaskDescription()
            }
        }
        action.invoke()
    }

    companion object {

    }

    internal val gson: Gson by lazy {
        Gson()
    }

    private val capsuleViewLazy = lazy {
        // Evaluated once. When the host is not an AppHost, the cached value stays null for good.
        if (host is AppHost) host.getCapsuleView() else null
    }

    internal val capsuleView: CapsuleView? by capsuleViewLazy

    private val finAppInfoManagerLazy = lazy {
        // Reads finAppConfig and storeConfig only at first access, so later host changes do not
        // reach this loader.
        AppletInfoLoader(activity.application, finAppConfig, storeConfig)
    }

    internal val finAppInfoManager: AppletInfoLoader by finAppInfoManagerLazy

}
