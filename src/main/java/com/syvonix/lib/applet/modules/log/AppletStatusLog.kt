/*
 * Writes a launch state change of an applet to the SDK log as a debug line, such as "from -> to"
 * built from the PageState names.
 */
package com.syvonix.lib.applet.modules.log

import com.syvonix.lib.applet.main.state.PageState

/** Logs a launch state change of the applet [appId]. */
fun logAppletStatus(appId: String, from: PageState, to: PageState) {
    FLog.d("AppletStatus", "applet $appId: ${from.name} -> ${to.name}")
}
