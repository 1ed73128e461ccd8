/*
 * Holds the player and the controller client of one video, and each add replaces the one stored
 * before. Adding a controller tells the current listener at once. A listener set after the
 * controller was added is not told, so it has to read getControllerClient itself.
 */
package com.syvonix.lib.applet.embedded.video

/** The player and controller widgets X5 made for one video-player-id; either may come first. */
class VideoEmbeddedClients {

    interface Listener {
        fun onVideoControllerEmbeddedClientAvailable(videoControllerEmbeddedClient: VideoControllerEmbeddedClient)
    }

    private var player: VideoPlayerEmbeddedWidget? = null
    private var controller: VideoControllerEmbeddedClient? = null
    private var listener: Listener? = null

    fun addPlayer(player: VideoPlayerEmbeddedWidget) {
        this.player = player
    }

    fun getPlayer(): VideoPlayerEmbeddedWidget? = player

    fun addController(controller: VideoControllerEmbeddedClient) {
        this.controller = controller
        listener?.onVideoControllerEmbeddedClientAvailable(controller)
    }

    fun getControllerClient(): VideoControllerEmbeddedClient? = controller

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
