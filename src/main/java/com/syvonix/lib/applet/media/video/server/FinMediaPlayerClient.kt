/*
 * Returns a new FinAndroidMediaPlayer on every call, so no engine instance is cached or shared
 * between players.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.server.android.FinAndroidMediaPlayer

/** Gives the media player engine that the player service's players play with. */
object FinMediaPlayerClient {
    @JvmStatic
    fun getMediaPlayer(): AbsFinMediaPlayer = FinAndroidMediaPlayer()
}
