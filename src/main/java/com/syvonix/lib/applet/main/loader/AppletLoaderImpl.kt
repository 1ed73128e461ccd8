/*
 * Ties one host's launch together. onCreate starts a plain or encrypted load through
 * AppletLoadEntry, whose events drive the state router. The service's start and ready reports move
 * the router to its service-loading and app-init states. Update results, network changes and the
 * first page's start go back to the service as JS bridge events. Load errors move the router to
 * its closeable state, fatal when an alert is asked for, while update errors only notify the
 * service. Launch stage times are kept in an ordered map that can be read as a snapshot.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.api.registerAppletApis
import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.main.host.Host
import android.view.View
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.state.FinAppletStateManager
import com.syvonix.lib.applet.main.state.PageRouter
import com.syvonix.lib.applet.main.state.StateEventManager
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.load.AppletLoadEntry
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * The loader of the applet a host runs: the service's API calls go to [apiDispatcher]; when the
 * service reports it is ready (with the applet's app config) the host opens the first page.
 */
internal class AppletLoaderImpl(override val host: Host) : IAppletLoader {

    /**
     * Built on first use, which is also when registerAppletApis runs, so the APIs are registered
     * once per loader.
     */
    override val apiDispatcher: AppApi by lazy { AppApi(host).also { registerAppletApis(it, host) } }

    /**
     * Read from the host on every access rather than held, so it follows the host's current
     * service.
     */
    override val appService: AppService
        get() = host.appService

    override val finAppDownloader: FinAppDownloader
        get() = host.getAppletEnvironment().networkManager

    /** The launch steps' events move the launch state on (those of a background update do not). */
    private val eventCallback = object : AppletEventCallback {
        override fun onEvent(event: String, changeState: Boolean, params: Map<String, Any>?) {
            FLog.d(TAG, "launch event $event changeState:$changeState $params")
            // Events with changeState false are only logged.
            if (changeState) {
                router.transitionState(event)
            }
        }
    }

    /** Starts the applet's load (the cold start calls it; a reload calls it again). */
    override fun onCreate() {
        // Cleared before loading, so a reload does not start with the previous error.
        setLoadingState(hasLoaded = false, hasError = false)
        val entry = AppletLoadEntry(host.activity, host, eventCallback)
        // A null or empty cryptInfo selects the plain load.
        if (host.finAppInfo.cryptInfo.isNullOrEmpty()) entry.loadNormal() else entry.loadCrypt()
    }

    private var hasLoaded = false
    private var hasError = false
    private var cancelled = false
    private var ready = false

    override fun setLoadingState(hasLoaded: Boolean, hasError: Boolean) {
        this.hasLoaded = hasLoaded
        this.hasError = hasError
    }

    override fun setLoadingCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
    }

    override fun setReady(ready: Boolean) {
        this.ready = ready
    }

    override fun showLoading(show: Boolean) {
        host.activity.runOnUiThread {
            // Runs on the UI thread; when there is no loading page, nothing changes.
            host.getLoadingPage()?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun prepareApplet(finApplet: FinApplet) {
        // The finApplet argument is not read; the host opens with its own current info.
        host.openApplet(host.finAppInfo)
    }

    override fun onCheckUpdateResult(fromUpdate: Boolean, hasNewVersion: Boolean) {
        // For example, a new version sends {"hasUpdate":true}.
        host.sendToServiceJSBridge("onCheckForUpdate", "{\"hasUpdate\":$hasNewVersion}")
    }

    override fun onUpdateApplied(fromUpdate: Boolean) {
        host.sendToServiceJSBridge("onUpdateReady", "{}")
    }

    /** A failed update leaves the running applet open: only its service is told (an alert closes it). */
    override fun showError(fromUpdate: Boolean, errorCode: Int, title: String, message: String) {
        if (fromUpdate) {
            host.sendToServiceJSBridge("onUpdateFailed", "{}")
            return
        }
        // The failure is marked before the router moves; the applet then closes without an alert
        // (fatal false).
        setLoadingState(hasLoaded = false, hasError = true)
        router.moveToCloseableState(Error(errorCode, title, message), false)
    }

    override fun showErrorAlert(fromUpdate: Boolean, errorCode: Int, title: String, message: String) {
        setLoadingState(hasLoaded = false, hasError = true)
        // Like showError, but with fatal true, and it takes this path for update failures as well.
        router.moveToCloseableState(Error(errorCode, title, message), true)
    }

    override val appletManager: IAppletManager = object : IAppletManager {

        override fun onServiceStart(loader: IAppletLoader, params: String?) {
            FLog.d(TAG, "service start ${host.appId}")
            // The state gets this loader's serviceBridge, not a bridge from the service, and
            // params as the app config.
            router.moveToServiceLoadingState(serviceBridge, params)
        }

        override fun onServiceReady(loader: IAppletLoader, params: String?) {
            // The state moves first, then the host is told the applet is ready.
            router.moveToAppInitState(serviceBridge, params)
            host.onAppletReady()
        }

        override fun onError(error: Error, fatal: Boolean) {
            FLog.e(TAG, "applet ${host.appId} error: $error fatal:$fatal")
            // Non-fatal errors are only logged.
            if (fatal) {
                host.closeApplet()
            }
        }

        override fun release() {
            // Releases the API dispatcher; because it is lazy, it is created here if it was never
            // used.
            apiDispatcher.onDestroy()
        }
    }

    override fun onLaunchCalled() {
        FLog.d(TAG, "onLaunch called ${host.appId}")
    }

    override fun applyUpdate() {
        // Restarts the same applet with no extra params, so the downloaded version loads.
        host.restartApplet(host.appId, null, null)
    }

    /** The service's bridge as the launch states hold it (told when the applet's bridges are ready). */
    private val serviceBridge = object : JsBridge() {
        override fun getBridgeTag(): String = TAG

        override fun invokeHandler(event: String?, params: String?, callbackId: String) {
            // Calls on this bridge are logged and go nowhere else.
            FLog.d(TAG, "service bridge $event")
        }
    }

    /**
     * Built on first access and then kept for the loader's life.
     */
    override val router: PageRouter by lazy { FinAppletStateManager(host) }

    override val eventManager: StateEventManager by lazy { StateEventManager(host) }

    /**
     * Ordered by first record: a stage recorded again keeps its place but takes the new time.
     */
    private val loadRecord = LinkedHashMap<String, Long>()

    /**
     * Starts true: the load is still due to be reported.
     */
    private var shouldReportLoad = true

    override fun recordStage(stage: String, isEnd: Boolean) = reportEvent(stage, null, System.currentTimeMillis(), isEnd)

    override fun reportEvent(event: String, params: String?, time: Long, isEnd: Boolean) {
        FLog.d(TAG, "launch event $event at $time${if (isEnd) " (end)" else ""} $params")
        // Locked, so a snapshot taken in getLoadRecord never sees a half-written map.
        synchronized(loadRecord) { loadRecord[event] = time }
    }

    /**
     * Returns a copy made under the lock, so callers can read it while stages are still being
     * recorded.
     */
    override fun getLoadRecord(): Map<String, Long> = synchronized(loadRecord) { LinkedHashMap(loadRecord) }

    override fun shouldReportLoad(): Boolean = shouldReportLoad

    override fun setShouldReportLoad(shouldReport: Boolean) {
        shouldReportLoad = shouldReport
    }

    override fun notifyNetworkChanged(connected: Boolean, networkType: String) {
        // For example, a connection on wifi sends {"isConnected":true,"networkType":"wifi"}.
        host.sendToServiceJSBridge("onNetworkStatusChange", JSONObject().put("isConnected", connected).put("networkType", networkType).toString())
    }

    override fun loadFirstPage(pageParams: String?, isHotStart: Boolean) {
        // A null pageParams is sent as {}; hot and cold starts send the same event.
        host.sendToServiceJSBridge("onServiceReadyDone", pageParams ?: "{}")
    }

    companion object {
        private const val TAG = "AppletLoader"
    }
}
