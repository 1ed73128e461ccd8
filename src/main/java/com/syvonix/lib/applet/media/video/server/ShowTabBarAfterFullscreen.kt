/*
 * Runnable that brings a page's tab bar back by casting the page to AppPage and calling
 * setTabBarHidden(false, false).
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.apppage.Page

internal class ShowTabBarAfterFullscreen(private val page: Page) : Runnable {

    override fun run() {
        (page as AppPage).setTabBarHidden(false, false)
    }
}
