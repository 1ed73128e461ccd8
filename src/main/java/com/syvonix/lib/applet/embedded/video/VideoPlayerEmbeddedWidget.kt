/*
 * Parses PlayerOptions from params["data"] on construction, asks the page to insert a same-layer
 * player, registers for fullscreen changes and polls PlayerServiceManager until a player exists
 * for this app, page and player id. The player and the Surface are kept in fields, and
 * attachSurface binds them only when both are set, so the poll, the fullscreen callback and
 * onSurfaceCreated each call it. Once a player is found, the controller client from
 * VideoEmbeddedClients becomes the player's callback, either at once or when the client becomes
 * available. onDestroy releases the player's surface, removes its client, stops the poll and
 * unregisters the fullscreen callback.
 */
package com.syvonix.lib.applet.embedded.video

import android.view.Surface
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedWidgetBase
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.media.video.VideoPlayerView
import com.syvonix.lib.applet.media.video.VideoPlayerBase
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.hook.FullscreenController
import com.syvonix.lib.applet.nativewidget.helper.FullscreenHelper
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/**
 * Same-layer video widget that binds a page-rendered Surface to a VideoPlayerView found by player id;
 * the surface and the player can arrive in either order.
 */
class VideoPlayerEmbeddedWidget(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget,
    private val videoEmbeddedClients: VideoEmbeddedClients
) : EmbeddedWidgetBase(pageCore, params, widget) {

    /**
     * Set by the poll and replaced by the fullscreen callback; attachSurface, getPlayerId and
     * onDestroy read it.
     */
    private var videoPlayer: VideoPlayerView? = null
    /**
     * Holds the last non-null surface from onSurfaceCreated.
     */
    private var surface: Surface? = null
    /**
     * Set only in onDestroy; the poll checks it before each lookup.
     */
    private var destroyed = false
    private lateinit var onFullscreenStateCallback: PlayerWindowManager.OnFullscreenStateCallback

    init {
        initPlayer()
    }

    /**
     * Does nothing until both the player and the surface are known.
     */
    private fun attachSurface() {
        val targetPlayer = videoPlayer ?: return
        val targetSurface = surface ?: return
        targetPlayer.surfaceController.setSurface(targetSurface)
    }

    private fun initPlayer() {
        val dataJson = params["data"]
        // With no or blank "data" the player is never looked up and the fullscreen callback stays
        // uninitialised, so onDestroy skips unregistering it.
        if (!dataJson.isNullOrBlank()) {
            val playerOptions = try {
                getGSon().fromJson(dataJson, PlayerOptions::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            if (playerOptions != null) {
                val playerId = playerOptions.videoPlayerId
                val appId = pageCore.host.appId
                // The web event goes through the page web view, so it is sent on the UI thread;
                // sameLayer is set before the options are serialised so the page inserts a
                // same-layer player.
                pageCore.activity.runOnUiThread {
                    playerOptions.sameLayer = true
                    pageCore.invokeWebEvent(pageCore.pageWebView, "insertVideoPlayer", getGSon().toJson(playerOptions), null)
                }
                onFullscreenStateCallback = object : PlayerWindowManager.OnFullscreenStateCallback {
                    override fun onFullscreenStateChanged(
                        what: Int,
                        videoPlayer: VideoPlayerView,
                        playerId: String,
                        fullscreen: Boolean,
                        orientation: Int
                    ) {
                        FLog.d(
                            TAG,
                            "onFullscreenStateChanged $what, $playerId, $fullscreen, $orientation"
                        )
                        // Fullscreen callbacks are registered globally in PlayerWindowManager, so
                        // changes for other player ids are ignored here.
                        if (playerId != playerOptions.videoPlayerId) {
                            FLog.d(TAG, "onFullscreenStateChanged playerId dose not matched!")
                            return
                        }
                        val host = pageCore.host
                        if (host is AppHost) {
                            (FullscreenHelper.getNativeWidget(host) as? FullscreenController)?.apply {
                                if (fullscreen) {
                                    enterFullScreen()
                                } else {
                                    exitFullScreen()
                                }
                            }
                        }
                        // Fullscreen may hand over a different VideoPlayerView instance, so the field
                        // is replaced and the surface is re-attached to it below.
                        this@VideoPlayerEmbeddedWidget.videoPlayer = videoPlayer
                        FLog.d(
                            TAG,
                            "onFullscreenStateChanged ${videoPlayer == PlayerWindowManager.obtainPlayerWindow(
                                host
                            ).videoPlayer}"
                        )
                        // The page core records the fullscreen state before the current page
                        // reapplies and refreshes its navigation bar.
                        pageCore.videoEmbeddedFullScreen = fullscreen
                        (host.getCurrentPage() as? AppPage)?.apply {
                            applyCurrentNavigationBar()
                            refreshCurrentNavigation()
                        }
                        attachSurface()
                    }
                }
                PlayerWindowManager.registerOnFullscreenStateCallback(onFullscreenStateCallback)
                // Retry every 20ms until the player for this id has been created
                val playerPoller = object {
                    // Reschedules itself every 20 ms with no upper bound until a player exists for
                    // this app, page and player id; it stops once one is found or the widget is destroyed.
                    fun poll() {
                        if (destroyed) {
                            return
                        }
                        val videoPlayer =
                            PlayerServiceManager.getPlayerContext(
                                appId, pageCore.getPageCoreId(), playerId
                            )?.player
                        FLog.d(TAG, "getVideoPlayer videoPlayer: $videoPlayer")
                        if (videoPlayer == null) {
                            pageCore.postDelayed({
                                poll()
                            }, 20)
                            return
                        }

                        this@VideoPlayerEmbeddedWidget.videoPlayer = videoPlayer
                        setupControllerClient()
                        attachSurface()
                    }
                }
                playerPoller.poll()
            }
        }
    }


    /**
     * With no client yet, the listener clears itself on the first available client, so only that
     * client is applied to the player.
     */
    private fun setupControllerClient() {
        val controllerClient = videoEmbeddedClients.getControllerClient()
        FLog.d(TAG, "setVideoPlayerCallback videoControllerEmbeddedClient: $controllerClient")
        if (controllerClient == null) {
            videoEmbeddedClients.setListener(object : VideoEmbeddedClients.Listener {

                override fun onVideoControllerEmbeddedClientAvailable(videoControllerEmbeddedClient: VideoControllerEmbeddedClient) {
                    FLog.d(
                        TAG,
                        "setVideoPlayerCallback onVideoControllerEmbeddedClientAvailable: $videoControllerEmbeddedClient"
                    )
                    videoEmbeddedClients.setListener(null)
                    setVideoPlayerCallback(videoControllerEmbeddedClient)
                }
            })
        } else {
            setVideoPlayerCallback(controllerClient)
        }
    }

    override fun getPlayerId(): String? {
        return videoPlayer?.playerId
    }

    fun getVideoPlayer(): VideoPlayerView? {
        return videoPlayer
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marking the widget destroyed stops a pending poll at its next run, and the fullscreen
        // callback is unregistered only if initPlayer created it.
        getVideoPlayer()?.surfaceController?.release()
        videoPlayer?.let {
            pageCore.embeddedManager.videoEmbeddedClientsManager.removeClient(it.playerId)
        }
        destroyed = true
        if (::onFullscreenStateCallback.isInitialized) {
            PlayerWindowManager.unregisterOnFullscreenStateCallback(onFullscreenStateCallback)
        }
        // Clears the player's callback; nothing happens when no player was found.
        setVideoPlayerCallback(null)
    }

    /**
     * Null surfaces are ignored; binding waits 1000 ms, and if no player is known by then, the
     * poll binds the stored surface when it finds one.
     */
    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        if (surface == null) {
            return
        }
        this.surface = surface
        pageCore.postDelayed({
            attachSurface()
        }, 1000)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        getVideoPlayer()?.surfaceController?.release()
    }

    /**
     * Applies to the current player only, so a callback set before the player is found is not
     * kept.
     */
    private fun setVideoPlayerCallback(callback: VideoPlayerBase.PlayerCallback?) {
        val videoPlayer = getVideoPlayer()
        FLog.d(TAG, "setVideoPlayerCallback videoPlayer: $videoPlayer, $callback")
        videoPlayer?.setCallback(callback)
    }

    companion object {
        private const val TAG = "VideoPlayerEmbeddedWC"
    }
}
