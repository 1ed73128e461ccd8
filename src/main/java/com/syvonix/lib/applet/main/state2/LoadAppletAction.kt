/*
 * Runs after the host takes the applet's info; invoking it only writes a debug log of the appId,
 * the store flag and the package path.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog

/**
 * The step after the host took the applet's info ([AppletLoadTask.loadApplet]): [useInnerStore] is
 * true while the info is the store's alone, false once the package is downloaded.
 */
internal class LoadAppletAction(
    private val task: AppletLoadTask,
    private val useInnerStore: Boolean,
    private val finAppInfo: FinAppInfo
) : () -> Unit {
    override fun invoke() {
        FLog.d("AppletLoadTask", "loadApplet ${finAppInfo.appId} useInnerStore:$useInnerStore path:${finAppInfo.appPath}")
    }
}
