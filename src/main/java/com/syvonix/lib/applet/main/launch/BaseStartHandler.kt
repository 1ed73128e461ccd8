package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** A step of the start once the service runs: its app config is taken in, then the first page opens. */
abstract class BaseStartHandler(host: Host) : AbsFinAppletState(host)
