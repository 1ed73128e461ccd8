/*
 * Starts the store fetch for the updater's local applet; the result and the error go to callbacks
 * that hold this task.
 */
package com.syvonix.lib.applet.main.state2

/** The update check of an applet opened from its local record: the store's info decides. */
internal class CheckUpdateTask(val updater: AppletUpdater) : Runnable {
    override fun run() {
        AppletUpdater.fetchAppletInfo(updater.host, updater.finAppInfoManager, updater.local, AppletInfoCallback(this), AppletInfoErrorCallback(this))
    }
}
