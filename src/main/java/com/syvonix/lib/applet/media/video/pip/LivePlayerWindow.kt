/*
 * Exposes what the pip window needs from a live player: its host, the view to move (nothing moves
 * when it is null), its id, autoplay and pip state, and play.
 */
package com.syvonix.lib.applet.media.video.pip

import android.view.View
import com.syvonix.lib.applet.main.host.Host

/** A live player of a page as the picture-in-picture window takes it (PlayerWindowManager). */
interface LivePlayerWindow {
    fun getHost(): Host
    fun getView(): View?
    fun getNativeViewId(): String?
    fun setAutoPlay(autoPlay: Boolean)
    fun isInPip(): Boolean
    fun play()
}
