package com.syvonix.lib.applet.embedded.video

import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class VideoEmbeddedClientsManager {

    companion object {
        private const val TAG = "VideoEmbeddedClientsManager"
    }

    // Player and controller clients grouped by video-player-id
    private val clientsMap by lazy { hashMapOf<String, VideoEmbeddedClients>() }

    /**
     * Returns null when video-player-id is missing or blank, because the player could not be
     * paired with its controller.
     */
    fun createVideoPlayerEmbeddedClient(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget): VideoPlayerEmbeddedWidget? {
        val videoPlayerId = params["video-player-id"]
        if (videoPlayerId.isNullOrBlank()) {
            return null
        }
        // The player or the controller may arrive first; whichever comes first creates the shared
        // group, so both end up with the same VideoEmbeddedClients instance.
        val clients = clientsMap[videoPlayerId] ?: VideoEmbeddedClients().apply {
            clientsMap[videoPlayerId] = this
        }
        val player = VideoPlayerEmbeddedWidget(pageCore, params, widget, clients)
        clients.addPlayer(player)
        FLog.d(TAG, "createVideoPlayerEmbeddedClient $clientsMap")
        return player
    }

    /**
     * Returns null when video-player-id is missing or blank; the controller is registered under
     * the same key as its player.
     */
    fun createVideoControllerEmbeddedClient(embeddedManager: EmbeddedManager, pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget): VideoControllerEmbeddedClient? {
        val videoPlayerId = params["video-player-id"]
        if (videoPlayerId.isNullOrBlank()) {
            return null
        }
        val clients = clientsMap[videoPlayerId] ?: VideoEmbeddedClients().apply {
            clientsMap[videoPlayerId] = this
        }
        val videoController = VideoControllerEmbeddedClient(pageCore, params, widget, clients)
        clients.addController(videoController)
        FLog.d(TAG, "createVideoControllerEmbeddedClient $clientsMap")
        return videoController
    }

    /**
     * Drops the whole group for this id; a later create call with the same id starts a new, empty
     * group.
     */
    fun removeClient(videoPlayerId: String) {
        clientsMap.remove(videoPlayerId)
    }

}
