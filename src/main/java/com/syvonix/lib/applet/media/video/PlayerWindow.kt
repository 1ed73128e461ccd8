/*
 * Holds one full-size fullscreen view, hidden until VideoPlayerView.bind shows it while a holder
 * is bound, and three PipSlots for video, live player and live pusher. Entering pip moves the
 * component's view out of its page into this layer; leaving puts it back where it was. The video
 * slot also keeps its FullscreenVideoHolder, and the presence of that holder alone decides
 * isVideoInPip.
 */
package com.syvonix.lib.applet.media.video

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.holder.FullscreenVideoHolder
import com.syvonix.lib.applet.media.video.pip.LivePlayerWindow
import com.syvonix.lib.applet.media.video.pip.PipLivePusherContext

/**
 * The layer over an applet's screen (PlayerWindowManager.obtainPlayerWindow) that shows the
 * fullscreen video ([videoPlayer], shown while a video is bound to it) and the small windows of a
 * video, a live player and a live pusher in picture-in-picture.
 */
class PlayerWindow(host: Host) : FrameLayout(host.activity) {

    /**
     * Added first, so the pip windows added later draw above it; it stays GONE until a holder
     * binds, with black behind the video.
     */
    val videoPlayer = VideoPlayerView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        it.visibility = GONE
        it.setBackgroundColor(android.graphics.Color.BLACK)
    }

    /** A view moved from its page into a small window at the bottom end, and back. */
    private inner class PipSlot {
        var view: View? = null
        private var parent: ViewGroup? = null
        private var index = 0
        private var params: ViewGroup.LayoutParams? = null

        fun enter(view: View, r: Rect) {
            // Any view already in this slot goes back to its page first, so one slot never holds
            // two views.
            exit()
            // Parent, position and params are kept so exit can restore the view; a view without a
            // parent records index 0 and is not put back anywhere on exit.
            parent = view.parent as? ViewGroup
            index = parent?.indexOfChild(view) ?: 0
            params = view.layoutParams
            parent?.removeView(view)
            // The window takes half the rectangle's size in the bottom end corner: a 1080 by 608
            // rectangle gives a 540 by 304 window.
            addView(view, LayoutParams(r.width() / 2, r.height() / 2, Gravity.BOTTOM or Gravity.END))
            this.view = view
        }

        fun exit() {
            val view = view ?: return
            removeView(view)
            // The index is capped at the parent's current child count, since its children may have
            // changed while the view was away.
            parent?.addView(view, index.coerceAtMost(parent!!.childCount), params ?: view.layoutParams)
            this.view = null
            parent = null
        }
    }

    private val videoPip = PipSlot()
    private val livePlayerPip = PipSlot()
    private val livePusherPip = PipSlot()
    private var pipHolder: FullscreenVideoHolder? = null

    fun getFullscreenVideoPlayer(): VideoPlayerView = videoPlayer

    fun isFullScreen(): Boolean = videoPlayer.isBound()

    /** Where the page's covers over the fullscreen video lie: on the video. */
    fun getCoverContainer(): FrameLayout = videoPlayer

    fun startVideoPip(holder: FullscreenVideoHolder, r: Rect) {
        // Without a view the slot stays empty, yet pipHolder is still set, so isVideoInPip reports
        // true.
        holder.player?.let { videoPip.enter(it, r) }
        pipHolder = holder
    }

    fun stopVideoPip() {
        videoPip.exit()
        pipHolder?.setInPip(false)
        pipHolder = null
    }

    /** Closing the small window ends the video's pip and pauses it. */
    fun closeVideoPip() {
        pipHolder?.ipl?.pause()
        stopVideoPip()
    }

    fun isVideoInPip(): Boolean = pipHolder != null

    fun startLivePlayerPip(context: LivePlayerWindow, r: Rect) {
        context.getView()?.let { livePlayerPip.enter(it, r) }
    }

    fun stopLivePlayerPip() = livePlayerPip.exit()

    fun closeLivePlayerPip() = livePlayerPip.exit()

    fun isLivePlayerInPip(): Boolean = livePlayerPip.view != null

    fun startLivePusherPip(context: PipLivePusherContext, r: Rect) {
        context.getView()?.let { livePusherPip.enter(it, r) }
    }

    fun stopLivePusherPip() = livePusherPip.exit()

    fun closeLivePusherPip() = livePusherPip.exit()

    fun isLivePusherInPip(): Boolean = livePusherPip.view != null

    /** The small windows keep their corner as the screen turns. */
    fun onPipViewScreenChanged() = requestLayout()
}
