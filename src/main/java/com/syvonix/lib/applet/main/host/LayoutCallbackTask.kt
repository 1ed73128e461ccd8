/*
 * Reapplies the page's current status bar. Then, only if the listener is enabled, it asks the
 * host's page manager to finish layout for the listener's target.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.apppage.Page

internal class LayoutCallbackTask(val page: Page, private val listener: Host.LayoutListener) :
    Runnable {
    override fun run() {
        (page as AppPage).applyCurrentStatusBar()
        if (listener.enabled) {
            listener.host.getPageManager()?.finishLayout(listener.target)
        }
    }
}
