/*
 * Records in the SDK log that the applet's log is being kept, noting the debug mode, but only
 * after LogDelegateController was configured as on.
 */
package com.syvonix.lib.applet.modules.log_delegate.starter

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log_delegate.controller.LogDelegateController

/** Starts keeping the applet's log (the log file FLog.init opened) when the host app asked for it. */
object LogDelegateStarter {

    fun start(config: FinAppConfig) {
        // Reads the controller's flag, not config.isEnableLog, so an unconfigured controller
        // leaves this silent.
        if (LogDelegateController.isEnabled) {
            FLog.i("LogDelegate", "applet log kept (debug:${config.isDebugMode})")
        }
    }
}
