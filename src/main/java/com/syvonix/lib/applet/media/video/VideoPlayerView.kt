/*
 * Shows a bound player's video. A SurfaceController keeps the current surface and hands it to
 * whichever FullscreenVideoHolder is bound, both when the surface arrives and when a holder binds
 * later. In normal mode the surface comes from its own TextureView; with sameLayer set, the
 * texture callbacks leave the controller alone. Player states come in through onPlayerState and go
 * out to both the page callback and one state listener.
 */
package com.syvonix.lib.applet.media.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.syvonix.lib.applet.media.video.holder.FullscreenVideoHolder

/**
 * The view a video of the page plays in: its own texture, or (same-layer) the surface the X5 web
 * view hands over through [surfaceController]. A [FullscreenVideoHolder] binds its player to it.
 */
class VideoPlayerView(context: Context) : VideoPlayerBase(context) {

    /** Told of the player's states, besides the page's callback (e.g. leaving pip before the video was prepared). */
    interface PlayerStateListener {
        fun onStateChanged(state: Int)
    }

    var pageId: Int = 0
    var playerId: String = ""
    var sameLayer = false
    private var holder: FullscreenVideoHolder? = null
    private var stateListener: PlayerStateListener? = null

    /** Hands a surface to the bound player; a surface given before a player is bound waits for it. */
    inner class SurfaceController {
        var surface: Surface? = null
            private set

        fun setSurface(surface: Surface) {
            this.surface = surface
            holder?.ipl?.setSurface(surface)
        }

        fun release() {
            surface = null
            // The bound player is also set to have no surface, so it stops drawing to the released
            // one.
            holder?.ipl?.setSurface(null)
        }
    }

    val surfaceController = SurfaceController()

    private val textureView = TextureView(context).also {
        it.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                // Each available texture gets a new Surface wrapping it; a same-layer view ignores
                // it.
                if (!sameLayer) surfaceController.setSurface(Surface(st))
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                if (!sameLayer) surfaceController.release()
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
        }
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Binds [holder]'s player to this view (null unbinds); the fullscreen window shows its view only while bound. */
    fun bind(holder: FullscreenVideoHolder?) {
        // Unbinding with null leaves the ids and the player's surface as they were.
        this.holder = holder
        holder?.let {
            pageId = it.getPageId()
            // The view takes the holder's page and player ids, so they change with each bind.
            playerId = it.playerId
            // A surface that arrived earlier is handed to the newly bound player at once.
            surfaceController.surface?.let { s -> it.ipl.setSurface(s) }
        }
        // Only the fullscreen view inside a PlayerWindow is shown or hidden here; a page's view
        // keeps its visibility.
        if (parent is PlayerWindow) visibility = if (holder != null) VISIBLE else GONE
    }

    fun isBound(): Boolean = holder != null

    fun start() = holder?.ipl?.start()

    fun pause() = holder?.ipl?.pause()

    /** In fullscreen, a same-layer video keeps the web view's surface: the own texture is hidden. */
    fun updateFullscreen(sameLayer: Boolean) {
        textureView.visibility = if (sameLayer) GONE else VISIBLE
    }

    fun setPlayerStateListener(listener: PlayerStateListener?) {
        stateListener = listener
    }

    internal fun onPlayerState(state: Int) {
        playerCallback?.onPlayerStateChanged(this, state)
        stateListener?.onStateChanged(state)
    }
}
