/*
 * Ends the launch stage, then moves the router to the running state.
 */
package com.syvonix.lib.applet.main.failure

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/**
 * The applet's first page ([pagePath], opened by [startType]) has loaded: the launch ends and the
 * applet runs.
 */
class PageLoadState(
    host: Host,
    private val startType: String,
    private val pagePath: String,
    private val renderBackend: Int?
) : AbsFinAppletState(host) {

    override fun onCreate() {
        super.onCreate()
        // The page_load stage is recorded as the end before the state changes.
        runtimeComponent.recordStage("page_load", isEnd = true)
        // The running state follows immediately from here.
        host.stateMachine().router.moveToRunningState()
    }
}
