/*
 * A state listener attached to a fullscreen video holder. On state 3 it detaches itself and
 * refreshes the holder back to its page view.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.VideoPlayerView
import com.syvonix.lib.applet.media.video.holder.FullscreenVideoHolder

/** A video that left pip before it was prepared takes its page's view again once prepared. */
internal class RefreshVideoWhenPrepared(private val holder: FullscreenVideoHolder) :
    VideoPlayerView.PlayerStateListener {
    override fun onStateChanged(state: Int) {
        if (state == 3) {
            // Detaches before refreshing, so the refresh runs once even if the player reports
            // state 3 again later.
            holder.player?.setPlayerStateListener(null)
            holder.refreshAfterFullscreen()
        }
    }
}
