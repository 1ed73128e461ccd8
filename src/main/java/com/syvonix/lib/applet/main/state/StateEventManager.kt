/*
 * Gives the launch states one object for querying the host's page and lifecycle and for talking to
 * the service. Hot start handling is split in two: markHotStart raises a flag and, the first time
 * only, registers a lifecycle observer. On the next resume, that observer clears the flag and
 * moves the router to its hot start handler. Launch ends go to the host's context, and load
 * records go to the event recorder.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.lifecycle.Lifecycle
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.privatereport.EventReporter
import org.json.JSONObject

/**
 * What the launch states ask of the running applet: whether its page is up or the screen is in the
 * background, the events they send to its service, and the launch's records.
 */
class StateEventManager(private val host: Host) {

    /**
     * Set by markHotStart and cleared by the observer once it acts.
     */
    private var hotStart = false

    /** The first page's web view is ready. */
    fun isWebReady(): Boolean = host.getCurrentPage()?.isPageCoreReady() == true

    fun hasRunningPage(): Boolean = host.getCurrentPage() != null

    /** The applet's screen is not in the front (it was left and is started again). */
    fun isSuspended(): Boolean = !host.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun dispatchEvent(event: String, params: String, webViewId: Int?) {
        // A null webViewId is sent as 0.
        host.sendToServiceJSBridge(event, params, webViewId ?: 0)
    }

    /** The applet's screen was started again: when it is back in front, the hot start's last step runs. */
    fun markHotStart(hotStart: Boolean) {
        this.hotStart = hotStart
        // observing keeps this to one observer per manager, however often a hot start is marked.
        if (hotStart && !observing) {
            observing = true
            host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
                override fun onResume() {
                    // Checked again at resume: calling markHotStart(false) before the screen
                    // returns cancels the step.
                    if (this@StateEventManager.hotStart) {
                        // Cleared before the router moves, so later resumes do nothing until the
                        // next markHotStart(true).
                        this@StateEventManager.hotStart = false
                        host.stateMachine().router.moveToHotStartHandler(true)
                    }
                }
            })
        }
    }

    private var observing = false

    fun onPageLoadError(pageCore: PageCore, error: Error) {
        host.stateMachine().router.moveToPageErrorState(pageCore, error)
    }

    /** The launch ended at the current page: its duration is recorded. */
    fun recordLaunchEvent(startType: String, appId: String, pageId: Int?) {
        FLog.d(TAG, "launch $startType $appId page:$pageId")
        // Any startType other than hot_start counts as a cold launch; with no current page the
        // path is empty.
        host.finContext.onAppLaunchEnd(startType != "hot_start", host.getCurrentPage()?.pagePath.orEmpty(), pageId)
    }

    /** The load's stages ([record]: stage to time) are reported to the applet's store. */
    fun reportLoad(applet: FinApplet, record: Map<String, Long>) {
        val info = host.finAppInfo
        // The record is sent as one JSON object of stage to time, so on_service_loading at 1200
        // becomes {"on_service_loading":1200}; the event's own time is the current time.
        getEventRecorder().recordApmMonitor(
            applet.id, null, null, null, applet.codeId, applet.version, info.finStoreConfig.apiServer,
            "load", "applet_load", System.currentTimeMillis(), JSONObject(record).toString(), info.from,
            EventReporter.LaunchType.DEFAULT
        )
    }

    companion object {
        private const val TAG = "StateEventManager"
    }
}
