package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.apppage.AppPage

/** The tab bar is hidden while a video is fullscreen (PlayerWindowManagerStopFullscreenModeClosure3x1 shows it again). */
internal class PlayerWindowManagerStartFullscreenModeClosure1x1x1(private val page: AppPage) : Runnable {
    override fun run() {
        page.setTabBarHidden(true, false)
    }
}
