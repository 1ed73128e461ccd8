/*
 * A Runnable that holds one AppPage and, when run, hides that page's tab bar; it keeps no other
 * state.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.apppage.AppPage

/** The tab bar is hidden while a video is fullscreen (ShowTabBarAfterFullscreen shows it again). */
internal class HideTabBarInFullscreen(private val page: AppPage) : Runnable {
    override fun run() {
        page.setTabBarHidden(true, false)
    }
}
