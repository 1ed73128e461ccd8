package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** A step of the download (FinAppletStateManager.transitionState): a subpackage is downloading. */
class DownloadSubPackageState(host: Host) : AbsFinAppletState(host)
