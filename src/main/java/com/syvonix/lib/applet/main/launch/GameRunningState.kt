/*
 * Final launch state of a mini-game: entering this state removes the loading page.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** The mini-game runs: the loading page goes. */
class GameRunningState(host: Host) : AbsFinAppletState(host) {

    override fun onCreate() {
        super.onCreate()
        hideLoadingPage()
    }
}
