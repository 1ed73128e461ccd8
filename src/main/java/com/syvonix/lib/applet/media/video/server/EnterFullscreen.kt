/*
 * Runs in a fixed order: request the orientation, match the fullscreen view's same-layer mode to
 * the page view's, move the holder onto the fullscreen view, hide an AppPage's tab bar, notify the
 * callbacks, then report the screen change to the pip windows. The ids and the activity are
 * captured at construction, so the holder is the only input at call time.
 */
package com.syvonix.lib.applet.media.video.server

import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.VideoOrientationUtils
import com.syvonix.lib.applet.media.video.holder.FullscreenVideoHolder
import com.syvonix.lib.applet.modules.ext.CallbackDispatcher.dispatch

/**
 * Applied to a FullscreenVideoHolder to move the host's player window into fullscreen and announce
 * the change to every registered fullscreen state callback.
 */
internal class EnterFullscreen(private val host: Host,
                               private val direction: Int,
                               private val activity: FragmentActivity,
                               private val pageId: Int,
                               private val playerId: String) : (FullscreenVideoHolder) -> Unit {

    override fun invoke(holder: FullscreenVideoHolder) {
        val videoPlayer = PlayerWindowManager.obtainPlayerWindow(host).videoPlayer
        // -1 lets the video decide; 90 and -90 are the landscape directions
        val orientation = when (direction) {
            -1 -> VideoOrientationUtils.getOrientation(holder)
            // With -1, a 1920 by 1080 video gives landscape and a 720 by 1280 video gives
            // portrait; any direction other than -1, 90 or -90 gives portrait.
            90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            -90 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Set before the callbacks run, so the orientation they receive is the one just requested
        // here.
        activity.requestedOrientation = orientation
        // Read before the holder is moved, while it still refers to the page's view.
        val holderPlayer = holder.player
        // A holder without a player counts as not same-layer.
        val sameLayer = holderPlayer != null && holderPlayer.sameLayer
        // updateFullscreen runs only when the same-layer flag actually flips, so repeated entry
        // does not rebuild the view.
        if (videoPlayer.sameLayer != sameLayer) {
            videoPlayer.sameLayer = sameLayer
            videoPlayer.updateFullscreen(sameLayer)
        }
        // The setter unbinds the page's view and binds the fullscreen one, which then shows itself
        // because its parent is the PlayerWindow.
        holder.player = videoPlayer
        val page = host.getCurrentPage()
        if (page is AppPage) {
            // Only an AppPage gets the posted tab bar work; other page types skip it.
            page.post(HideTabBarInFullscreen(page))
        }
        dispatch(PlayerWindowManager.fullscreenStateCallbacks) {
            it.onFullscreenStateChanged(pageId, videoPlayer, playerId, true, activity.requestedOrientation)
        }
        // Runs last, once the orientation has been requested and the fullscreen view is bound.
        PlayerWindowManager.pipViewScreenChange(host)
    }
}
