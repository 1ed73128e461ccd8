/*
 * A process-wide singleton coordinates picture-in-picture and fullscreen for video players, live
 * players and live pushers shown in an applet page. Every operation goes through one PlayerWindow
 * overlay, which obtainPlayerWindow finds or attaches inside the activity's content frame, so that
 * window's own flags decide whether a pip mode is active, while the @Volatile fields remember
 * which holder fills each pip slot. Entering fullscreen saves the activity's orientation, system
 * UI flags and cutout mode in pendingFullscreenInfo before handing an EnterFullscreen object to
 * PlayerServiceManager.obtainPlayerContext. Leaving fullscreen clears that record, moves the
 * player back into the page's registered VideoPlayerContainer and dispatches to the registered
 * fullscreen callbacks, and start and stop calls report enter or leave status to the service JS
 * bridge.
 */
package com.syvonix.lib.applet.media.video.server

import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.PlayerWindow
import com.syvonix.lib.applet.media.video.VideoOrientationUtils
import com.syvonix.lib.applet.media.video.VideoPlayerView
import com.syvonix.lib.applet.media.video.VideoPlayerContainer
import com.syvonix.lib.applet.media.video.pip.LivePlayerWindow
import com.syvonix.lib.applet.media.video.pip.PipLivePusherContext
import com.syvonix.lib.applet.media.video.holder.FullscreenVideoHolder
import com.syvonix.lib.applet.modules.ext.CallbackDispatcher
import com.syvonix.lib.applet.modules.ext.locationIn
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.hook.FullscreenController
import com.syvonix.lib.applet.nativewidget.helper.FullscreenHelper
import org.json.JSONObject
import java.util.LinkedList

object PlayerWindowManager {
    private const val TAG = "PlayerWindowManager"
    /**
     * Snapshot of the fullscreen player and the activity state read just before entering; within
     * this object only pageId, playerId and pendingFullscreen are read or changed after
     * construction.
     */
    internal data class PendingFullscreenInfo(
        val pageId: Int,
        val playerId: String,
        var pendingFullscreen: Boolean,
        var oldOrientationIfNeedRotate: Int,
        val oldSystemUiVisibility: Int,
        val cutoutMode: Int
    )

    /**
     * Orientation restored by stopFullscreenMode, captured only when the requested player is not
     * already fullscreen, so a repeated start for the same player does not overwrite it with the
     * fullscreen orientation.
     */
    private var notFullscreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    /**
     * True from startFullscreenMode until stopFullscreenMode, whether or not the player context
     * lookup has finished yet.
     */
    val isInFullscreenMode: Boolean
        get() = pendingFullscreenInfo != null

    @Volatile
    var videoPlayerInPipMode: FullscreenVideoHolder? = null

    @Volatile
    var livePlayerInPipMode: LivePlayerWindow? = null

    @Volatile
    var livePusherInPipMode: PipLivePusherContext? = null

    private var pendingFullscreenInfo: PendingFullscreenInfo? = null


    /**
     * Keyed by pageCoreId, so registering a second container with the same id replaces the first.
     */
    private val vpcMap = SparseArray<VideoPlayerContainer>()

    /**
     * Registration skips duplicates, so each callback appears at most once when fullscreen exit is
     * dispatched.
     */
    internal val fullscreenStateCallbacks = LinkedList<OnFullscreenStateCallback>()

    /**
     * The window is looked up by a fixed id, so the first call creates and adds a full-size
     * overlay and later calls return that same view; even the isXInPipMode queries create it as a
     * side effect.
     */
    fun obtainPlayerWindow(host: Host): PlayerWindow {
        val viewGroup = host.activity.findViewById<FrameLayout>(android.R.id.content)
        val playerWindow = viewGroup.findViewById<PlayerWindow>(R.id.fin_applet_player_window)
        return if (playerWindow == null) {
            PlayerWindow(host).also {
                it.id = R.id.fin_applet_player_window
                viewGroup.addView(it, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        } else {
            playerWindow
        }
    }

    fun takeControl(host: Host): PlayerWindow {
        return obtainPlayerWindow(host)
    }

    /**
     * Keeps the current pip players alive when the page is left by switching tabs.
     */
    fun keepPipMode(type: String) {
        // Any other type leaves the pip players untouched, and the safe calls skip slots that are
        // empty.
        if (type == "switchTab") {
            videoPlayerInPipMode?.setPopped(true)
            videoPlayerInPipMode?.popOut()
            livePlayerInPipMode?.setAutoPlay(true)
            livePusherInPipMode?.setAutoPlay(true)
        }
    }

    fun startVideoPipMode(host: Host, pageId: Int, playerId: String, isPop: Boolean) {
        // Only one video pip at a time: while the window already shows one, a new request is
        // ignored rather than replacing it.
        if (isVideoInPipMode(host)) {
            return
        }
        val playerWindow = obtainPlayerWindow(host)
        PlayerServiceManager.getPlayerContext(host.appId, pageId, playerId)?.let { playerContext ->
            if (!VideoOrientationUtils.check(playerContext, 3)) {
                return
            }
            playerContext.player?.let { playerContainer ->
                val location = playerContainer.locationIn(android.R.id.content)
                // Bounds of the inline player inside the content frame; a player at (0, 200) that
                // is 1080 by 608 gives Rect(0, 200, 1080, 808).
                val r = Rect(location.x, location.y, location.x + playerContainer.width, location.y + playerContainer.height)
                if (isPop) {
                    playerContext.setPopped(true)
                    playerContext.popOut()
                }
                // The JS side is told about entering before the window takes the player and the
                // field is set.
                videoNotifyEnterOrLeave(host, playerContext, true)
                playerWindow.startVideoPip(playerContext, r)
                playerContext.setInPip(true)
                videoPlayerInPipMode = playerContext
            }
        }
    }

    fun startFullscreenMode(host: Host, pageId: Int, playerId: String, direction: Int = -1) {
        val activity = host.activity
        if (!isInFullscreenMode(pageId, playerId)) {
            notFullscreenOrientation = host.activity.requestedOrientation
        }
        // Read after the capture above, so on a repeated call this holds the current, possibly
        // fullscreen, orientation while notFullscreenOrientation keeps the first one.
        val oldOrientationIfNeedRotate = activity.requestedOrientation

        val decorView = activity.window.decorView
        val oldSystemUiVisibility = decorView.systemUiVisibility
        // The cutout mode attribute only exists from API 28; older devices record 0, the default
        // mode.
        val oldLayoutInDisplayCutoutMode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.window.attributes.layoutInDisplayCutoutMode
            } else {
                0
            }
        // Set before the context lookup so isInFullscreenMode is already true when EnterFullscreen
        // runs; any earlier record is replaced.
        pendingFullscreenInfo = PendingFullscreenInfo(
            pageId, playerId, true,
            oldOrientationIfNeedRotate, oldSystemUiVisibility, oldLayoutInDisplayCutoutMode
        )
        PlayerServiceManager.obtainPlayerContext(host.appId, pageId, playerId,
            EnterFullscreen(host, direction, activity, pageId, playerId))
    }

    fun stopFullscreenMode(host: Host) {
        val activity = host.activity
        if (!isInFullscreenMode) {
            return
        }
        // The field is cleared before any callback runs, so isInFullscreenMode reads false during
        // dispatch and a nested stop returns at once; pendingFullscreen is set false on the record
        // the callbacks receive.
        val pendingFullscreenInfo = this.pendingFullscreenInfo!!.also {
            this.pendingFullscreenInfo = null
            it.pendingFullscreen = false
        }

        val playerWindow = obtainPlayerWindow(host)
        // The context is looked up with the ids the window holds, while the inline container comes
        // from the saved record.
        val uiData = playerWindow.getFullscreenVideoPlayer()
        activity.requestedOrientation = notFullscreenOrientation
        val playerContext = PlayerServiceManager.getPlayerContext(host.appId, uiData.pageId, uiData.playerId)

        // A container must be registered for the saved pageId before this runs, since the lookup
        // result is used without a null check.
        val containerView = vpcMap.get(pendingFullscreenInfo.pageId).findVideoPlayer(pendingFullscreenInfo.playerId)
        // The player is reattached to its inline container before fullscreen is switched off and
        // callbacks are notified.
        playerContext?.attachPlayer(containerView)
        playerContext?.setFullscreen(false)
        CallbackDispatcher.dispatch(fullscreenStateCallbacks,
            NotifyFullscreenEnded(pendingFullscreenInfo, containerView))
        val page = host.getCurrentPage()
        if (page is AppPage) {
            // Embedded fullscreen also hid the page bars, so they are restored and the page laid
            // out again; only an AppHost has a native widget to exit fullscreen.
            if (page.pageCore.hasEmbeddedFullscreenVideo()) {
                page.pageCore.videoEmbeddedFullScreen = false
                page.restoreBars()
                page.relayoutPage()
                if (host is AppHost) {
                    val widget = FullscreenHelper.getNativeWidget(host)
                    (widget as? FullscreenController)?.exitFullScreen()
                }
            }

            // Posted to the page rather than run inline, so the tab bar is shown after the current
            // work on the UI thread.
            page.post(ShowTabBarAfterFullscreen(page))
        }
        // The pip window adjusts to the changed orientation before the player refreshes.
        pipViewScreenChange(host)
        playerContext?.refreshAfterFullscreen()
    }

    fun startLivePlayerPipMode(livePlayerContext: LivePlayerWindow, autoPlay: Boolean) {
        val host = livePlayerContext.getHost()
        if (isLivePlayerInPipMode(host)) {
            return
        }
        val playerWindow = obtainPlayerWindow(host)
        livePlayerContext.getView()?.let { container ->
            val location = container.locationIn(android.R.id.content)
            val r = Rect(location.x, location.y, location.x + container.width, location.y + container.height)
            if (autoPlay) {
                livePlayerContext.setAutoPlay(true)
            }
            // The status message uses the component's nativeViewId instead of a player key.
            liveComponentNotifyEnterOrLeave(livePlayerContext.getHost(), livePlayerContext.getNativeViewId(), true)
            playerWindow.startLivePlayerPip(livePlayerContext, r)
            livePlayerInPipMode = livePlayerContext
        }
    }

    fun liveComponentNotifyEnterOrLeave(host: Host, nativeViewId: String?, enter: Boolean) {
        // Sends a body such as {"type":"leave","nativeViewId":"v1"}; a null nativeViewId leaves
        // that key out, as JSONObject.put with null removes the mapping.
        val p = JSONObject()
        p.put("type", if (enter) "enter" else "leave")
        p.put("nativeViewId", nativeViewId)
        host.sendToServiceJSBridge("liveComponentPictureInPictureStatus", p.toString(), 0, null)
    }

    fun stopLivePlayerPipMode(host: Host, nextLivePlayerContext: LivePlayerWindow? = null) {
        val livePlayerViewState = livePlayerInPipMode
        if (livePlayerViewState != null) {
            // Returning here leaves livePlayerInPipMode set, unlike the path below.
            if (!livePlayerViewState.isInPip()) {
                return
            }
            val playerWindow = obtainPlayerWindow(host)
            playerWindow.stopLivePlayerPip()
            liveComponentNotifyEnterOrLeave(host, livePlayerViewState.getNativeViewId(), false)
            // The next live player is only started after the current one has left pip.
            nextLivePlayerContext?.play()
        }
        livePlayerInPipMode = null
    }

    fun isLivePlayerInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isLivePlayerInPip()
    }

    /**
     * Unlike stop, close neither checks isInPip nor notifies the JS bridge; it only tells the
     * window and clears the slot.
     */
    fun closeLivePlayerPipMode(host: Host) {
        if (livePlayerInPipMode != null) {
            val playerWindow = obtainPlayerWindow(host)
            playerWindow.closeLivePlayerPip()
        }
        livePlayerInPipMode = null
    }

    fun startLivePusherPipMode(livePusherContext: PipLivePusherContext, autoPlay: Boolean) {
        val host = livePusherContext.getHost()
        if (isLivePusherInPipMode(host)) {
            return
        }
        val playerWindow = obtainPlayerWindow(host)
        livePusherContext.getView()?.let { view ->
            val location = view.locationIn(android.R.id.content)
            val r = Rect(location.x, location.y, location.x + view.width, location.y + view.height)

            if (autoPlay) {
                livePusherContext.setAutoPlay(true)
            }

            liveComponentNotifyEnterOrLeave(host, livePusherContext.getNativeViewId(), true)
            playerWindow.startLivePusherPip(livePusherContext, r)

            livePusherInPipMode = livePusherContext
        }
    }

    fun stopLivePusherPipMode(host: Host, livePusherContext: PipLivePusherContext, llCompHide: Boolean) {
        if (!llCompHide) {
            // When the component is not hidden, the stop is deferred by 500 ms and the pusher slot
            // is left as it is for now.
            MainHandler.get().postDelayed(DelayedLivePusherPipStop(livePusherContext), 500)
        } else {
            val livePusherViewState = livePusherInPipMode
            if (livePusherViewState != null) {
                if (!livePusherViewState.isInPip()) {
                    return
                }
                val playerWindow = obtainPlayerWindow(host)
                playerWindow.stopLivePusherPip()
                liveComponentNotifyEnterOrLeave(livePusherViewState.getHost(), livePusherViewState.getNativeViewId(), false)
                // prepareStop is called on the passed context, not on the one held in the slot.
                livePusherContext.prepareStop()

                // The pusher is stopped 800 ms after leaving pip rather than at once.
                MainHandler.get().postDelayed(
                    StopLivePusherAfterPip(host, livePusherContext), 800)
            }
            livePusherInPipMode = null
        }
    }

    fun isLivePusherInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isLivePusherInPip()
    }

    fun closeLivePusherPipMode(host: Host) {
        if (livePusherInPipMode != null) {
            val playerWindow = obtainPlayerWindow(host)
            playerWindow.closeLivePusherPip()
        }
        livePusherInPipMode = null
    }

    fun stopVideoPipMode(host: Host) {
        val videoPlayerViewState = videoPlayerInPipMode
        if (videoPlayerViewState != null) {
            if (!videoPlayerViewState.isInPip()) {
                return
            }
            val playerWindow = obtainPlayerWindow(host)
            playerWindow.stopVideoPip()
            videoNotifyEnterOrLeave(host, videoPlayerViewState, false)
            // A player not yet prepared gets a listener that refreshes it once preparation
            // completes.
            if (!videoPlayerViewState.isPrepared()) {
                videoPlayerViewState.player
                    ?.setPlayerStateListener(RefreshVideoWhenPrepared(videoPlayerViewState))
            }
            videoPlayerViewState.setPopped(false)
        }
        videoPlayerInPipMode = null
    }

    fun isVideoInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isVideoInPip()
    }

    fun closeVideoPipMode(host: Host) {
        if (videoPlayerInPipMode != null) {
            val playerWindow = obtainPlayerWindow(host)
            playerWindow.closeVideoPip()
        }
        videoPlayerInPipMode = null
    }

    fun isInPipMode(host: Host): Boolean {
        // Each check queries the window; evaluation stops at the first true.
        return isVideoInPipMode(host) || isLivePlayerInPipMode(host) || isLivePusherInPipMode(host)
    }

    fun closeAllPipMode(host: Host) {
        // Every slot is closed and cleared, whether or not it held anything.
        closeVideoPipMode(host)
        closeLivePlayerPipMode(host)
        closeLivePusherPipMode(host)
    }

    fun registerVideoPlayerContainer(vpc: VideoPlayerContainer) {
        vpcMap.put(vpc.pageCoreId, vpc)
    }

    fun unregisterVideoPlayerContainer(vpc: VideoPlayerContainer) {
        vpcMap.remove(vpc.pageCoreId)
    }

    fun registerOnFullscreenStateCallback(callback: OnFullscreenStateCallback) {
        // Duplicates are detected by equals, so registering the same callback twice keeps one
        // entry.
        if (fullscreenStateCallbacks.contains(callback)) {
            return
        }
        fullscreenStateCallbacks.add(callback)
    }

    fun unregisterOnFullscreenStateCallback(callback: OnFullscreenStateCallback) {
        if (!fullscreenStateCallbacks.contains(callback)) {
            return
        }
        fullscreenStateCallbacks.remove(callback)
    }

    interface OnFullscreenStateCallback {
        fun onFullscreenStateChanged(pageWebviewId: Int, player: VideoPlayerView, playerId: String, fullscreen: Boolean, direction: Int)
    }

    fun pipViewScreenChange(host: Host) {
        // Only a video pip reacts to screen changes; live pips are not told.
        if (videoPlayerInPipMode != null) {
            obtainPlayerWindow(host).onPipViewScreenChanged()
        }
    }

    fun videoNotifyEnterOrLeave(host: Host, pContext: FullscreenVideoHolder, enter: Boolean) {
        val p = JSONObject()
        val enterStr = if (enter) "enter" else "leave"
        p.put("type", enterStr)

        // The event name carries the player key and direction; if playerKey() returned "p1",
        // entering sends "pictureInPictureStatus_p1_enter" with body {"type":"enter"}.
        host.sendToServiceJSBridge("pictureInPictureStatus_${pContext.playerKey()}_$enterStr", p.toString(), 0, null)
    }

    fun isInFullscreenMode(pageId: Int, playerId: String): Boolean {
        // True only while fullscreen is on and both the page id and player id match the saved
        // record.
        if (isInFullscreenMode) {
            if (pendingFullscreenInfo?.pageId == pageId && pendingFullscreenInfo?.playerId == playerId) {
                return true
            }
        }
        return false
    }

}
