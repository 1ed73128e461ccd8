/*
 * A callback action that tells a fullscreen-state listener that fullscreen has ended. It takes the
 * page and player ids from a pending fullscreen record and passes along the player being switched
 * to. It is handed each OnFullscreenStateCallback in turn, as a function.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.VideoPlayerView

/**
 * Tells one callback that fullscreen ended for the pending page and player, handing over the
 * player being switched to.
 */
internal class NotifyFullscreenEnded(private val pdfsInfo: PlayerWindowManager.PendingFullscreenInfo,
                                     private val changeToVideoPlayer: VideoPlayerView) : (PlayerWindowManager.OnFullscreenStateCallback) -> Unit {

    override fun invoke(it: PlayerWindowManager.OnFullscreenStateCallback) {
        // Passes false as the state so the callback hears that fullscreen is off; the last
        // argument is always a fixed 0.
        it.onFullscreenStateChanged(
                pdfsInfo.pageId,
                changeToVideoPlayer,
                pdfsInfo.playerId,
                false,
                0
        )
    }
}
