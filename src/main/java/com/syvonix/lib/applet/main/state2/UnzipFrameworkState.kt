package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** A step of the download (FinAppletStateManager.transitionState): the framework is unpacked. */
class UnzipFrameworkState(host: Host) : AbsFinAppletState(host)
