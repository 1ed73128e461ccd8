/*
 * Launch steps go through this interface rather than a concrete state class, so callers only name
 * the next state and its inputs.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.model.Error

/**
 * The launch state machine of one host ([FinAppletStateManager]): the steps of a launch move it from
 * state to state, and the watchdog closes an applet whose service never answered.
 */
interface PageRouter {
    fun getCurrentState(): PageState
    fun getPreviousState(): PageState?
    fun isContentLoaded(): Boolean
    fun setContentLoaded(contentLoaded: Boolean)
    fun isStarted(): Boolean
    fun isServiceReady(): Boolean
    fun scheduleServiceTimeout()
    fun cancelServiceTimeout()
    /**
     * Moves by the name of a launch event, as load events arrive when they ask to change state.
     */
    fun transitionState(event: String)
    fun moveToColdStartState(error: Error?)
    /**
     * hasNewVersion is called back when the hot start's check finds a newer version.
     */
    fun moveToHotStartState(hasNewVersion: () -> Unit)
    fun moveToAppletLauncherState(finAppletEventCallback: AppletEventCallback)
    fun moveToSimpleLauncherState(finAppletEventCallback: AppletEventCallback)
    fun moveToNormalDownloadState(applet: FinApplet?, finAppletEventCallback: AppletEventCallback)
    fun moveToLocalAppletState(localApplet: FinApplet, finAppletEventCallback: AppletEventCallback)
    fun moveToAppletUpdaterState(localApplet: FinApplet, finAppletEventCallback: AppletEventCallback)
    fun moveToServiceLoadingState(jsEventListener: JsBridge, result: String?)
    fun moveToAppInitState(jsEventListener: JsBridge, result: String?)
    /**
     * Called with true when a hot-started screen comes back to the front.
     */
    fun moveToHotStartHandler(loaded: Boolean)
    fun moveToPageLoadState(startType: String, pagePath: String, renderBackend: Int?)
    fun moveToRunningState()
    fun moveToPageErrorState(pageCore: PageCore, error: Error)
    /**
     * fatal is true when an alert shows the error and closes the applet; false leaves the error on
     * the loading page.
     */
    fun moveToCloseableState(error: Error, fatal: Boolean)
}
