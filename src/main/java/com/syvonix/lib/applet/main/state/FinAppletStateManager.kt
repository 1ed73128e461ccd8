/*
 * Tracks which PageState an applet launch is in and performs each move to the next state, along
 * with three flags (content loaded, service ready, started) and a main-thread service timeout.
 * Most moveTo methods follow the same order: log the transition, save the current state as
 * previous, install the new state, then call its onCreate, so the new state is already current
 * when its onCreate runs. transitionState instead maps download and unzip progress events to
 * states without touching previousState or calling onCreate. scheduleServiceTimeout arms a
 * 10-second check that moves to CloseableState unless moveToAppInitState or
 * moveToServiceLoadingState sets a flag or cancels the check first.
 */
package com.syvonix.lib.applet.main.state

import android.os.Handler
import android.os.Looper

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.background.BackgroundFetchInitializer
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.initial.InitialAppletState
import com.syvonix.lib.applet.main.launch.AppInitHandler
import com.syvonix.lib.applet.main.launch.GameRunningState
import com.syvonix.lib.applet.main.launch.HotStartHandler
import com.syvonix.lib.applet.main.launch.LocalAppletState
import com.syvonix.lib.applet.main.launch.NonGameRunningState
import com.syvonix.lib.applet.main.launch.ServiceLoadingState
import com.syvonix.lib.applet.main.state2.AppletLauncher
import com.syvonix.lib.applet.main.state2.AppletUpdater
import com.syvonix.lib.applet.main.state2.DownloadAppletState
import com.syvonix.lib.applet.main.state2.DownloadFrameworkState
import com.syvonix.lib.applet.main.state2.DownloadSubPackageState
import com.syvonix.lib.applet.main.state2.GetAppletInfoState
import com.syvonix.lib.applet.main.state2.GetFrameworkInfoState
import com.syvonix.lib.applet.main.state2.NormalDownloadState
import com.syvonix.lib.applet.main.state2.SimpleAppletLauncher
import com.syvonix.lib.applet.main.state2.UnzipAppletState
import com.syvonix.lib.applet.main.state2.UnzipFrameworkState
import com.syvonix.lib.applet.main.state2.UnzipSubPackageState
import com.syvonix.lib.applet.main.failure.CloseableState
import com.syvonix.lib.applet.main.failure.PageErrorState
import com.syvonix.lib.applet.main.failure.PageLoadState
import com.syvonix.lib.applet.main.launch.state.ColdStartState
import com.syvonix.lib.applet.main.launch.state.HotStartState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.isNotEmptyText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logAppletStatus

/**
 * Implements PageRouter for a single host, and every state it creates is built from that same
 * host.
 */
class FinAppletStateManager(private val host: Host) : PageRouter {

    /**
     * Set to true by moveToServiceLoadingState, and one of the two flags that stop the pending
     * timeout from closing the applet.
     */
    private var contentLoaded: Boolean = false
    /**
     * Set to true by moveToAppInitState, and the other flag that stops the timeout from closing
     * the applet.
     */
    private var serviceReady: Boolean = false
    /**
     * Set to true once a page load, closeable or page error state is entered.
     */
    private var started: Boolean = false
    /**
     * Holds the pending timeout runnable; it is null when nothing is scheduled or after
     * cancelServiceTimeout.
     */
    private var timeoutHandler: Handler? = null

    /**
     * Volatile, so a state written on one thread is visible to later reads on another, such as the
     * main-thread timeout runnable.
     */
    @Volatile
    private var currentState: PageState = InitialAppletState(host)

    /**
     * Starts as its own InitialAppletState and only ever receives non-null values, so
     * getPreviousState never returns null.
     */
    @Volatile
    private var previousState: PageState = InitialAppletState(host)

    init {
        FLog.d(TAG, "currentFinAppletState is ${getCurrentState().name}")
    }

    override fun getPreviousState(): PageState? {
        return previousState
    }

    override fun isContentLoaded(): Boolean {
        return contentLoaded
    }

    override fun moveToRunningState() {
        // Any period other than zero triggers the prefetch, so 0 skips it and any other value
        // prefetches before the running state is entered.
        val needPreload =
            host.finAppConfig.backgroundFetchPeriod != 0
        if (needPreload) {
            BackgroundFetchInitializer().prefetch(host)
        }
        // Game applets and all other applets get different running states.
        val appletState = if (host.finAppInfo.isGame) {
            GameRunningState(host)
        } else {
            NonGameRunningState(host)
        }
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
    }

    override fun moveToSimpleLauncherState(finAppletEventCallback: AppletEventCallback) {
        val appletState = SimpleAppletLauncher(host, finAppletEventCallback)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
    }

    override fun moveToHotStartHandler(loaded: Boolean) {
        val appletState = HotStartHandler(host, loaded)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
    }

    fun setServiceReady(serviceReady: Boolean) {
        this.serviceReady = serviceReady
    }

    override fun isStarted(): Boolean {
        return started
    }

    override fun isServiceReady(): Boolean {
        return serviceReady
    }

    /**
     * Removing with a null token drops every callback posted to this handler, and the null-safe
     * call makes this harmless when nothing was scheduled.
     */
    override fun cancelServiceTimeout() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        // Clearing the field lets a later scheduleServiceTimeout create a fresh handler.
        timeoutHandler = null
    }

    override fun moveToServiceLoadingState(jsEventListener: JsBridge, result: String?) {
        // If the activity is finishing, nothing changes: no state move, contentLoaded stays false,
        // and the pending timeout is not cancelled.
        if (host.activity.isFinishingOrDestroyed()) {
            return
        }
        val appletState = ServiceLoadingState(host, jsEventListener, result)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
        // Both steps stop the timeout from closing the applet: the flag makes the runnable skip
        // its work, and the cancel removes the runnable.
        setContentLoaded(true)
        cancelServiceTimeout()
    }

    override fun moveToLocalAppletState(localApplet: FinApplet, finAppletEventCallback: AppletEventCallback) {
        val appletState = LocalAppletState(host, localApplet, finAppletEventCallback)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
    }

    override fun moveToAppletLauncherState(finAppletEventCallback: AppletEventCallback) {
        val appletState = AppletLauncher(host, finAppletEventCallback)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
    }

    override fun moveToNormalDownloadState(applet: FinApplet?, finAppletEventCallback: AppletEventCallback) {
        val appletState = NormalDownloadState(host, applet, finAppletEventCallback)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
    }

    /**
     * When either guard below returns, currentState and previousState are left unchanged and no
     * updater state is created.
     */
    override fun moveToAppletUpdaterState(localApplet: FinApplet, finAppletEventCallback: AppletEventCallback) {
        // 强制更新模式下不要自动更新
        if (host.finAppInfo.isForceUpdate) {
            return
        }
        //有run id不更新
        if (host.finAppInfo.appRunId.isNotEmptyText()) {
            return
        }
        val appletState = AppletUpdater(host, localApplet, finAppletEventCallback)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
    }

    override fun setContentLoaded(contentLoaded: Boolean) {
        this.contentLoaded = contentLoaded
    }

    override fun moveToAppInitState(jsEventListener: JsBridge, result: String?) {
        // As with the service loading move, a finishing activity leaves the state, the
        // serviceReady flag and the timeout untouched.
        if (host.activity.isFinishingOrDestroyed()) {
            return
        }
        val appletState = AppInitHandler(host, jsEventListener, result)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
        // Marking the service ready before cancelling means the runnable would skip its close even
        // if it were already running.
        setServiceReady(true)
        cancelServiceTimeout()
    }

    override fun moveToPageLoadState(startType: String, pagePath: String, renderBackend: Int?) {
        // Component hosts are told the content loaded before the page load state is created and
        // started.
        if (host is ComponentHost) {
            host.getComponentCallback()?.onContentLoaded()
        }

        val appletState = PageLoadState(host, startType, pagePath, renderBackend)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
        setStarted(true)
    }

    override fun moveToCloseableState(error: Error, fatal: Boolean) {
        // The local copy shadows the field, so the check, the log and the saved previous state all
        // use one snapshot.
        val currentState = currentState
        // A repeated close request is ignored, so the first error and fatal flag stay in effect.
        if (currentState is CloseableState) {
            return
        }
        val appletState = CloseableState(host, error, fatal)
        logAppletStatus(host.appId, currentState, appletState)
        setPreviousState(currentState)
        setCurrentState(appletState)
        appletState.onCreate()
        setStarted(true)
    }

    override fun moveToColdStartState(error: Error?) {
        val appletColdStartState = ColdStartState(host, error)
        logAppletStatus(host.appId, currentState, appletColdStartState)
        setPreviousState(currentState)
        setCurrentState(appletColdStartState)
        appletColdStartState.onCreate()
    }

    override fun moveToPageErrorState(pageCore: PageCore, error: Error) {
        // The page error state wraps the state that was current rather than the host.
        val pageErrorState = PageErrorState(currentState, pageCore, error)
        logAppletStatus(host.appId, currentState, pageErrorState)
        setPreviousState(currentState)
        setCurrentState(pageErrorState)
        pageErrorState.onCreate()
        setStarted(true)
    }


    fun setStarted(started: Boolean) {
        this.started = started
    }

    fun setPreviousState(previousState: PageState) {
        this.previousState = previousState
    }

    override fun transitionState(event: String) {
        FLog.d(TAG, "transitionState event=$event")
        // Each known event builds a new state. Any other event returns currentState itself, so the
        // check below makes it a no-op.
        val state = when (event) {
            "unzip_framework_start" -> UnzipFrameworkState(host)
            "unzip_sub_package_start" -> UnzipSubPackageState(host)
            "download_framework_start" -> DownloadFrameworkState(host)
            "download_applet_start" -> DownloadAppletState(host)
            "get_applet_info_start" -> GetAppletInfoState(host)
            "get_framework_info_start" -> GetFrameworkInfoState(host)
            "unzip_applet_start" -> UnzipAppletState(host)
            "download_sub_package_start" -> DownloadSubPackageState(host)
            else -> currentState
        }
        if (currentState != state) {
            logAppletStatus(host.appId, currentState, state)
            // Unlike the moveTo methods, this neither records previousState nor calls onCreate on
            // the new state.
            setCurrentState(state)
        }
    }

    /**
     * Public setter with no logAppletStatus call and no previousState update, so callers that want
     * a recorded transition must do both themselves.
     */
    fun setCurrentState(value: PageState) {
        this.currentState = value
        FLog.d(TAG, "currentFinAppletState is ${this.currentState.name}")
    }

    override fun getCurrentState(): PageState {
        return currentState
    }

    override fun scheduleServiceTimeout() {
        val finAppInfo = host.finAppInfo
        // Only applets and components get a timeout, and none is armed once a close is under way.
        // Any earlier pending check is removed first, so at most one is outstanding.
        if ((finAppInfo.isApplet || finAppInfo.isComponent) && getCurrentState() !is CloseableState) {
            timeoutHandler?.removeCallbacksAndMessages(null)
            // The handler is bound to the main looper, so the check runs on the main thread 10000
            // ms after this call.
            timeoutHandler = Handler(Looper.getMainLooper()).apply {
                postDelayed(object : Runnable {
                    override fun run() {
                        val activity = host.activity
                        // A finishing or destroyed activity makes the check do nothing.
                        if (activity.isFinishing || activity.isDestroyed) {
                            return
                        }

                        val serviceReady = isServiceReady()
                        val contentLoaded = isContentLoaded()
                        val currentState = getCurrentState()
                        // Either flag prevents the close. For example, if moveToAppInitState ran
                        // at 4 s but content never loaded, serviceReady is true and the check does
                        // nothing at 10 s.
                        if (!serviceReady && !contentLoaded && currentState !is CloseableState) {
                            FLog.e(TAG, "service load timeout!")
                            // The error is passed as non-fatal, and moveToCloseableState still
                            // ignores the call if another path has already closed the applet.
                            moveToCloseableState(
                                Error(
                                    13010,
                                    "",
                                    activity.getString(R.string.fin_applet_service_timeout)
                                ),
                                false
                            )
                        }
                    }
                }, 10000)
            }
        }
    }

    /**
     * The hasNewVersion callback is handed to HotStartState unchanged and is not invoked here.
     */
    override fun moveToHotStartState(hasNewVersion: () -> Unit) {
        val hotStartState = HotStartState(host, hasNewVersion)
        logAppletStatus(host.appId, currentState, hotStartState)
        setPreviousState(currentState)
        setCurrentState(hotStartState)
        hotStartState.onCreate()
    }

    companion object {
        /**
         * Log tag shared by all FLog calls in this manager.
         */
        private const val TAG = "FinAppletStateManager"
    }

}
