/*
 * Exposes what the pip window needs from a live pusher: its host, the view to move (nothing moves
 * when it is null), its id, autoplay and pip state, and the two-step stop.
 */
package com.syvonix.lib.applet.media.video.pip

import android.view.View
import com.syvonix.lib.applet.main.host.Host

/** A live pusher of a page as the picture-in-picture window takes it (PlayerWindowManager). */
interface PipLivePusherContext {
    fun getHost(): Host
    fun getView(): View?
    fun getNativeViewId(): String?
    fun setAutoPlay(autoPlay: Boolean)
    fun isInPip(): Boolean
    /** Readies the pusher to stop as its small window closes; [stop] ends it. */
    fun prepareStop()
    fun stop()
}
