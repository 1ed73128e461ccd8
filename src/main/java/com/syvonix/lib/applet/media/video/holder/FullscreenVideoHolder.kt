/*
 * Ties one IPlayer to whichever VideoPlayerView currently shows it: assigning player unbinds the
 * old view and binds the new one, which hands the player its surface. On construction it registers
 * a state callback that hops to the main thread, passes each state to the view and turns 4, 5, 7
 * and -1 into page events. Page and player ids start from the player and can be rewritten, and
 * popped, reused, pip and fullscreen flags are kept alongside.
 */
package com.syvonix.lib.applet.media.video.holder

import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.StateChangeCallback
import com.syvonix.lib.applet.media.video.VideoPlayerView
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONObject

/**
 * One video of a page: the player of the player service ([ipl]) and the view it is shown in
 * ([player]: the page's, the fullscreen window's or the pip window's). It tells the page of the
 * player's play/pause/end/error (onVideoPlay...).
 */
class FullscreenVideoHolder(private val host: Host, val ipl: IPlayer) {

    /**
     * Copied from the player at construction and rewritten only by updatePlayerId, so playerKey
     * and the page events use the holder's id.
     */
    var playerId: String = ipl.playerId
        private set
    private var pageId: Int = ipl.pageId
    /**
     * Taken from the page that is current when the holder is made, and not updated later.
     */
    private val openType: String? = host.getCurrentPage()?.pageCore?.openType
    private var popped = false
    private var reused = false
    private var inPip = false
    private var fullscreen = false

    /** The page the events go to, and the options the page inserted the video with. */
    var pageCore: PageCore? = null
    var options: PlayerOptions? = null

    /** The view the video is shown in; setting it moves the player's output there. */
    var player: VideoPlayerView? = null
        set(value) {
            // Assigning the same view skips the unbind but still rebinds it.
            if (field !== value) field?.bind(null)
            field = value
            value?.bind(this)
        }

    private val stateCallback = object : StateChangeCallback {
        override fun onStateChanged(player: IPlayer, state: Int) {
            // Posted so that onState, and the view and page calls it makes, run on the main
            // thread.
            MainHandler.get().post { onState(state) }
        }

        // The callback is not a stub, so a plain Binder serves as its binder.
        private val token = android.os.Binder()

        override fun asBinder(): android.os.IBinder = token
    }

    init {
        ipl.setOnStateChangeCallback(stateCallback)
    }

    private fun onState(state: Int) {
        player?.onPlayerState(state)
        // Other states, such as 3 for prepared, reach only the view.
        val event = when (state) {
            4 -> "onVideoPlay"
            5 -> "onVideoPause"
            7 -> "onVideoEnded"
            -1 -> "onVideoError"
            else -> return
        }
        // For id "v1" the payload is {"videoPlayerId":"v1","data":...}; org.json's put with a null
        // value drops the key, so with no options or no data only the id is sent.
        pageCore?.sendPageEvent(event, JSONObject().put("videoPlayerId", playerId).put("data", options?.data).toString())
    }

    /** Plays [options]' source: set, prepared, and started when the page asked for autoplay. */
    fun load(options: PlayerOptions) {
        this.options = options
        ipl.setLooping(options.loop)
        ipl.setMuted(options.muted)
        ipl.setPlaybackInfo(options.title, options.poster, 0)
        // With no source, looping, mute and playback info are still applied, but nothing is
        // prepared.
        options.src?.let { ipl.setDataSource(it) } ?: return
        if (options.autoplay) ipl.restartWhenPrepared() else ipl.prepareAsync()
    }

    private fun IPlayer.restartWhenPrepared() = prepareAsyncWithCallback(object : com.syvonix.lib.applet.media.video.PreparedCallback.PreparedCallbackStub() {
        override fun onPrepared() {
            // Here start is the receiver player's start, called once it is prepared.
            start()
        }
    })

    fun getPageId(): Int = pageId

    fun getOpenType(): String? = openType

    /** A popped-out player (kept in pip over navigation) may move to the page that opens next. */
    fun isReusable(): Boolean = popped

    /**
     * Only inPip and fullscreen are cleared; popped and reused stay as they were.
     */
    fun resetState() {
        inPip = false
        fullscreen = false
    }

    fun updatePageId(pageId: Int) {
        this.pageId = pageId
    }

    fun updatePlayerId(playerId: String) {
        this.playerId = playerId
    }

    fun setReused(reused: Boolean) {
        this.reused = reused
    }

    fun setPopped(popped: Boolean) {
        this.popped = popped
    }

    /** Takes the view out of its page, so that leaving the page does not end the video. */
    fun popOut() {
        (player?.parent as? android.view.ViewGroup)?.removeView(player)
    }

    fun setInPip(inPip: Boolean) {
        this.inPip = inPip
    }

    fun isInPip(): Boolean = inPip

    /**
     * States 3 through 7 count as prepared; -1 and anything below 3 do not.
     */
    fun isPrepared(): Boolean = ipl.state in 3..7

    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    fun attachPlayer(view: VideoPlayerView?) {
        player = view
    }

    /** After fullscreen the page's view takes the output again (its surface, if it has one). */
    fun refreshAfterFullscreen() {
        // Calls bind directly, so the view's stored surface is pushed to the player again.
        player?.bind(this)
    }

    /**
     * Page 3 and player "v1" give "3_v1".
     */
    fun playerKey(): String = "${pageId}_$playerId"

    fun release() {
        // The view is unbound before the player is released.
        player = null
        ipl.release()
    }
}
