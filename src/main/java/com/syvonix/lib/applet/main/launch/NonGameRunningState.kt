/*
 * Final launch state of a regular applet: entering this state removes the loading page so the
 * first page can be seen.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** The applet runs: its first page is shown, the loading page goes. */
class NonGameRunningState(host: Host) : AbsFinAppletState(host) {

    override fun onCreate() {
        super.onCreate()
        hideLoadingPage()
    }
}
