/*
 * Holds at most one PlayerCallback: setCallback replaces it and null removes it. Subclasses reach
 * it through the protected field, as VideoPlayerView.onPlayerState does.
 */
package com.syvonix.lib.applet.media.video

import android.content.Context
import android.widget.FrameLayout

/** A view of the page's video component: it tells its [PlayerCallback] (the page's controls) of the player's states. */
abstract class VideoPlayerBase(context: Context) : FrameLayout(context) {

    /** Told of each state of the player shown in this view (MediaPlayerProxy's states: 3 prepared, 4 playing, 5 paused...). */
    interface PlayerCallback {
        fun onPlayerStateChanged(player: VideoPlayerBase, state: Int)
    }

    protected var playerCallback: PlayerCallback? = null

    fun setCallback(callback: PlayerCallback?) {
        playerCallback = callback
    }
}
