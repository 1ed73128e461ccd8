/*
 * Keeps one VideoPlayerView per player id and registers itself with PlayerWindowManager on
 * creation. insertVideoPlayer parses the options, places a native view at the given dp rectangle
 * unless the video is same-layer, and asks PlayerServiceManager for a player whose holder binds
 * that view and loads the options. removeVideoPlayer drops the view and destroys the player by
 * app, page and player id.
 */
package com.syvonix.lib.applet.media.video

import android.widget.FrameLayout
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.dp2px

/**
 * The page's video component (insertVideoPlayer / removeVideoPlayer): each video plays in a player
 * of the player service (PlayerServiceManager) and is shown in a [VideoPlayerView] placed over the
 * page; a same-layer video (drawn by the X5 web view into its own surface) gets no native view.
 */
class VideoPlayerContainer(private val pageCore: PageCore) : FrameLayout(pageCore.activity) {

    /**
     * Keyed by videoPlayerId; an entry lives from the first insert or lookup until
     * removeVideoPlayer.
     */
    private val players = HashMap<String, VideoPlayerView>()

    val pageCoreId: Int
        get() = pageCore.getPageCoreId()

    init {
        PlayerWindowManager.registerVideoPlayerContainer(this)
    }

    /**
     * Creates the view once per id and returns the same one afterwards, so a second insert with
     * that id reuses it.
     */
    fun findVideoPlayer(playerId: String): VideoPlayerView = players.getOrPut(playerId) { VideoPlayerView(context) }

    fun insertVideoPlayer(param: String?, callbackId: String?) {
        // Unparseable JSON is caught and treated as no options, which leads to the failure
        // callback below.
        val options = try {
            gSon.fromJson(param, PlayerOptions::class.java)
        } catch (e: Exception) {
            null
        }
        if (options == null || options.videoPlayerId.isBlank()) {
            pageCore.invokeCallback(callbackId, apiFailString("insertVideoPlayer"))
            return
        }
        val view = findVideoPlayer(options.videoPlayerId)
        view.sameLayer = options.sameLayer
        // A view is attached only once: one already in a layout keeps its place, and a same-layer
        // view is never added. Missing position fields count as 0 dp, and values such as left 16
        // and width 200 become pixel margins and size through dp2px.
        if (!options.sameLayer && view.parent == null) {
            val p = options.position
            addView(view, LayoutParams((p.width ?: 0.0).dp2px(context), (p.height ?: 0.0).dp2px(context)).apply {
                leftMargin = (p.left ?: 0.0).dp2px(context)
                topMargin = (p.top ?: 0.0).dp2px(context)
            })
        }
        PlayerServiceManager.createPlayerContext(pageCore.host, pageCoreId, options.videoPlayerId, pageCore.openType) { holder ->
            holder.pageCore = pageCore
            holder.attachPlayer(view)
            holder.load(options)
        }
        pageCore.invokeCallback(callbackId, apiOkString("insertVideoPlayer"))
    }

    fun removeVideoPlayer(param: String?, callbackId: String?) {
        // A missing key gives an empty id, which still goes to destroyPlayerContext; the view is
        // removed only if the map held it.
        val playerId = org.json.JSONObject(param ?: "{}").optString("videoPlayerId")
        players.remove(playerId)?.let { removeView(it) }
        PlayerServiceManager.destroyPlayerContext(pageCore.host.appId, pageCoreId, playerId)
        pageCore.invokeCallback(callbackId, apiOkString("removeVideoPlayer"))
    }
}
