/*
 * Runnable posted after a loading page is hidden; when run, it removes the page from the host's
 * root layout.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage

internal class RemoveLoadingPageTask(
    private val page: IFinAppletLoadingPage,
    private val state: AbsFinAppletState
) : Runnable {
    override fun run() {
        state.host.getRootLayout().removeView(page)
    }
}
