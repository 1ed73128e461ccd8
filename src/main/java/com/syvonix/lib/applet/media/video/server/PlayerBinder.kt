/*
 * Answers player requests that arrive through the service's binder interface. Each applet id gets
 * its own AppPlayerManager, created on the first request and kept until it is released. That
 * manager then returns the player for a given page id and player id.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.PlayerServiceInterface

/** The player service's binder: one player manager per applet. */
class PlayerBinder(val service: PlayerService) : PlayerServiceInterface.Stub() {

    /**
     * Keyed by applet id, and touched only inside the synchronized methods, so calls on different
     * binder threads don't race on it.
     */
    private val managers = HashMap<String, AppPlayerManager>()

    @Synchronized
    override fun getPlayer(appId: String, pageId: Int, playerId: String): IPlayer {
        return managers.getOrPut(appId) { AppPlayerManager(this, appId) }.getIPlayer(pageId, playerId)
    }

    @Synchronized
    fun releaseAppPlayerManager(appId: String) {
        // Drops the manager, so the next getPlayer call for that applet builds a fresh one.
        managers.remove(appId)
    }
}
