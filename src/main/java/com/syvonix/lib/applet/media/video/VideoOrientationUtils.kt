package com.syvonix.lib.applet.media.video

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.media.video.holder.FullscreenVideoHolder

/** The screen orientation a video asks for, and whether its player has reached a state. */
object VideoOrientationUtils {

    /** Whether [holder]'s player is at least in [state] (MediaPlayerProxy's states: 3 prepared) and not failed. */
    fun check(holder: FullscreenVideoHolder, state: Int): Boolean = holder.ipl.state >= state

    /** Landscape for a video wider than high, portrait otherwise. */
    fun getOrientation(holder: FullscreenVideoHolder): Int =
        if (holder.ipl.videoWidth > holder.ipl.videoHeight) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
