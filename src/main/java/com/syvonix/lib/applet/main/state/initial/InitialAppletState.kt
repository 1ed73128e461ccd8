package com.syvonix.lib.applet.main.state.initial

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** The state of a host whose launch has not begun. */
class InitialAppletState(host: Host) : AbsFinAppletState(host)
