/*
 * Base launch state that reports a "start" event with the applet's start time when created, and
 * whose reportLaunchEvents sends the launch start and done events before attaching the host to the
 * shared application process.
 */
package com.syvonix.lib.applet.main.launch.state

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState
import com.syvonix.lib.applet.runtime.process.core.ApplicationProcess

internal abstract class AppLaunchState(host: Host) : AbsFinAppletState(host) {

    override fun onCreate() {
        super.onCreate()
        host.stateMachine().reportEvent("start", null, finAppInfo.startTime, false)
    }

    fun reportLaunchEvents() {
        runtimeComponent.reportEvent("launch_applet_start", null, finAppInfo.launchTime)
        runtimeComponent.reportEvent("launch_applet_done")
        ApplicationProcess.shared().attach(host)
    }

}
