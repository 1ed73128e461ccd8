package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** A step of the download (FinAppletStateManager.transitionState): the applet's package is unpacked. */
class UnzipAppletState(host: Host) : AbsFinAppletState(host)
