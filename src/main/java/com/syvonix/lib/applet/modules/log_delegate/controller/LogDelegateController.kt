/*
 * Holds one process-wide switch copied from the host app's config; only configure writes it.
 */
package com.syvonix.lib.applet.modules.log_delegate.controller

import com.syvonix.lib.applet.client.FinAppConfig

/** Whether the applet's log lines are kept for the host app (FinAppConfig.isEnableLog). */
object LogDelegateController {

    @Volatile
    var isEnabled = false
        private set

    /**
     * Must run before LogDelegateStarter.start, which reads this flag and does nothing while it is
     * false.
     */
    fun configure(config: FinAppConfig) {
        isEnabled = config.isEnableLog
    }
}
