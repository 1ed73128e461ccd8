/*
 * The contract between a running applet's service and its launch machinery. The service reports
 * progress and errors through it, and the launch states reach the router, the event manager and
 * the load record through it. downloader only forwards to finAppDownloader.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.state.PageRouter
import com.syvonix.lib.applet.main.state.StateEventManager
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.service.AppService

/**
 * The loader of one open applet, as its service engine sees it: the host it runs in, the API
 * dispatcher the service's calls go to, and the applet's manager.
 */
internal interface IAppletLoader {

    /**
     * The host whose activity and info the load uses.
     */
    val host: Host

    /**
     * Receives the service's API calls.
     */
    val apiDispatcher: AppApi

    /**
     * Receives the service's start, ready, error and release reports.
     */
    val appletManager: IAppletManager

    /** The applet's service layer. */
    val appService: AppService

    /** The downloader of the applet's store. */
    val finAppDownloader: FinAppDownloader

    /** The downloader, as the load entry names it. */
    val downloader: FinAppDownloader
        get() = finAppDownloader

    /** Whether the applet has loaded, or failed to. */
    fun setLoadingState(hasLoaded: Boolean, hasError: Boolean)

    /**
     * Records whether the load was cancelled.
     */
    fun setLoadingCancelled(cancelled: Boolean)

    /** The applet is ready to open from its cache. */
    fun setReady(ready: Boolean)

    /** Shows or hides the loading page. */
    fun showLoading(show: Boolean)

    /** A subpackaged applet opens: its packages are fetched as its pages need them. */
    fun prepareApplet(finApplet: FinApplet)

    /** The update check of an applet opened from its cache ended: the service is told. */
    fun onCheckUpdateResult(fromUpdate: Boolean, hasNewVersion: Boolean)

    /** The update was downloaded: it applies at the next start (or when the applet asks). */
    fun onUpdateApplied(fromUpdate: Boolean)

    /** The load failed: the loading page shows the error ([fromUpdate]: the update check failed). */
    fun showError(fromUpdate: Boolean, errorCode: Int, title: String, message: String)

    /** The load failed: a dialog shows the error and closes the applet. */
    fun showErrorAlert(fromUpdate: Boolean, errorCode: Int, title: String, message: String)

    /** The service layer has run the applet's onLaunch. */
    fun onLaunchCalled()

    /** The service asks to apply a downloaded update (wx.getUpdateManager().applyUpdate). */
    fun applyUpdate()

    /** The launch's state machine. */
    val router: PageRouter

    /** What the launch states ask of the running applet. */
    val eventManager: StateEventManager

    /** Records the time of a launch stage ([isEnd]: a stage that ends the load). */
    fun recordStage(stage: String, isEnd: Boolean)

    /** Records a launch event at [time] (with its [params]) among the load's stages. */
    fun reportEvent(event: String, params: String? = null, time: Long = System.currentTimeMillis(), isEnd: Boolean = false)

    /** The load's stages, by name, with their times. */
    fun getLoadRecord(): Map<String, Long>

    /** Whether the load is still to be reported (it is reported once). */
    fun shouldReportLoad(): Boolean

    /**
     * Sets the flag that shouldReportLoad returns; false keeps the load from being reported again.
     */
    fun setShouldReportLoad(shouldReport: Boolean)

    /** The service has opened the first page: it is told so, with the page's params. */
    fun loadFirstPage(pageParams: String?, isHotStart: Boolean)

    /** The cold start has laid out the screen: the applet's load begins. */
    fun onCreate()

    /** The device's network changed: the service is told. */
    fun notifyNetworkChanged(connected: Boolean, networkType: String)
}
