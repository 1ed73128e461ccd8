package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** The applet is opened from the package already on the device ([localApplet]). */
class LocalAppletState(
    host: Host,
    private val localApplet: FinApplet,
    private val finAppletEventCallback: AppletEventCallback
) : AbsFinAppletState(host)
