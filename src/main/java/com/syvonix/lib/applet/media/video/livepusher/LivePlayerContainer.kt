/*
 * Hosts native live-stream player views above a page, keyed by native view id, and answers page
 * requests to show, update, remove and control them. Each request arrives as a JSON string, is
 * parsed with gSon, and is answered through pageCore.invokeCallback with an ok or fail string.
 * Player events travel the other way, from the per-player callback through notifyLivePlayerEvent
 * to pageCore.publishEvent. Page show and hide, plus host resume and pause, drive resumePlayers
 * and pausePlayers, which share a per-player autoPlayIfResume flag so that players stopped on
 * pause can be played again. attachPageCore must run before any call that reaches pageCore, and
 * detaching from the window destroys every player and unregisters the lifecycle observer.
 */
package com.syvonix.lib.applet.media.video.livepusher

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.pip.LivePlayerWindow
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.NativeViewEvent
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.ext.isTrue
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.widget.ContainerView
import org.json.JSONException
import org.json.JSONObject

/**
 * Each player view sits inside two layers: a black centering FrameLayout that carries the
 * same-layer tag, inside an outer FrameLayout tagged with the native view id and placed by
 * margins. The outer layer is what updateLivePlayerLocation and removeLivePlayer look up by tag.
 */
class LivePlayerContainer(private val host: Host) : ContainerView(host.activity) {

    /**
     * Set only by attachPageCore, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageCore: PageCore
    /**
     * True from onPageShow until onPageHide, so a host resume while the page is hidden does not
     * restart players.
     */
    private var pageShown = false
    /**
     * Maps native view id to the inner player view, not its wrappers. Entries are added in
     * addLivePlayer, removed in removeLivePlayer and cleared on detach, and every resume, pause
     * and destroy loop walks this map.
     */
    val livePlayerViews = mutableMapOf<String, View>()
    /**
     * Passed as the data of the play and stop commands that the container issues on its own, as
     * opposed to tasks sent by the page.
     */
    private val controlParams = mapOf("CONTROL_TYPE" to "byPageLifecycle")
    /**
     * Per-player flag written by updateAutoplayState on pause and read by resumePlayers to decide
     * whether to play again.
     */
    private val autoPlayKey = "autoPlayIfResume"
    private val lifecycleObserver = object : LifecycleObserverAdapter() {

        // isNavigate=false, so the autoPauseIfOpenNative setting decides what happens here.
        override fun onResume() {
            super.onResume()
            if (pageShown) {
                resumePlayers(false)
            }
        }

        override fun onPause() {
            super.onPause()
            // Runs whether or not the page is shown.
            pausePlayers(false)
        }
    }
    val pageCoreId get() = pageCore.pageCoreId

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered here and removed in onDetachedFromWindow, so lifecycle callbacks reach the
        // players only while the container is attached.
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        livePlayerViews.entries.forEach {
            // Each player is destroyed first; its PiP window is then looked up by the same id.
            LivePlayerManager.destroyLivePlayer(context, it.key, it.value)
            val livePlayer = LivePlayerManager.getPipWindow(it.key)
            /*
            * 页面销毁时，需要关闭画中画
            * */
            if (livePlayer?.isKeepAlive() == false && livePlayer == PlayerWindowManager.getLivePlayerInPipMode()) {
                livePlayer.close()
            }
        }
        // Cleared after the loop so that later lifecycle or page calls find no stale views.
        livePlayerViews.clear()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    /**
     * Fails if the JSON does not parse, if no view is registered for the id, or if the manager has
     * no player for it. Otherwise it reapplies visibility, forwards the new params to the player,
     * moves the outer container and reports success.
     */
    fun updateLivePlayer(params: String?, callbackId: String?) {
        FLog.d(
            TAG,
            "updateLivePlayer params=$params callbackId=$callbackId"
        )
        val nativeViewParams = try {
            gSon.fromJson(params, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePlayer"))
            return
        }
        val playerView = livePlayerViews[nativeViewParams.nativeViewId]
        if (playerView == null) {
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePlayer"))
            return
        }

        val livePlayer = LivePlayerManager.getLivePlayer(nativeViewParams.nativeViewId)
        if (livePlayer != null) {
            // The JSON round-trip turns the untyped params payload into a typed LivePlayerParams.
            val livePlayerParams = gSon.fromJson(gSon.toJson(nativeViewParams.params), LivePlayerParams::class.java)
            if (livePlayerParams != null) {
                // The parent is the black wrapper from wrapInLayout, which holds the same-layer
                // tag set in addLivePlayer.
                getParentView(playerView)?.let {
                    // The value stored at creation replaces whatever isSameLayer the update JSON
                    // carried; a missing or non-Boolean tag counts as false.
                    nativeViewParams.isSameLayer = it.getTag(R.id.fin_live_same_layer) as? Boolean ?: false
                    updateLivePlayerView(it, nativeViewParams.isSameLayer, livePlayerParams.hide)
                }
            }
            livePlayer.onUpdateLivePlayer(context, livePlayerParams, nativeViewParams, playerView)
            // Only the outer container is moved; the inner layers fill it.
            updateLivePlayerLocation(nativeViewParams)
            pageCore.invokeCallback(callbackId, apiOkString("updateLivePlayer"))
        } else {
            pageCore.invokeCallback(callbackId, apiFailString("updateLivePlayer"))
        }
    }

    /**
     * Must be called before any other method that uses pageCore.
     */
    fun attachPageCore(pageCore: PageCore, appConfig: AppConfig) {
        this.pageCore = pageCore
    }

    fun onPageShow() {
        pageShown = true
        // isNavigate=true, so the autoPauseIfNavigate setting decides which players play again.
        resumePlayers(true)
    }

    fun onPageHide() {
        if (pageShown) {
            // Each PiP window is told whether its player is in state 27 before the players are
            // paused below.
            for (entry in livePlayerViews.entries) {
                val livePlayerWindow = LivePlayerManager.getLivePlayerWindow(entry.key)
                val livePlayer = livePlayerWindow?.getLivePlayer()
                livePlayerWindow?.onPageHide(livePlayer?.state == 27)
            }
        }
        pageShown = false
        pausePlayers(true)
    }

    /**
     * Every player gets onPageResume; a play command follows only if the matching autoPause
     * setting is on and the stored autoPlayIfResume flag is true. Example: with
     * autoPauseIfNavigate set and the player in state 22 when the page hid, pausePlayers stored
     * true and stopped it, so onPageShow issues livePlayerPlay.
     */
    private fun resumePlayers(isNavigate: Boolean) {
        for (entry in livePlayerViews.entries) {
            val viewId = entry.key
            val playerView = entry.value
            val livePlayer = LivePlayerManager.getLivePlayer(viewId)
            // A new event handler is requested on every pass rather than cached.
            val eventHandler = livePlayer?.onCreateEventHandler(context, viewId, playerView)
            val containerParams = livePlayer?.livePlayerParams
            livePlayer?.onPageResume(isNavigate)
            if (isNavigate) {
                if (containerParams?.autoPauseIfNavigate.isTrue()) {
                    if (livePlayer?.getBooleanValue(autoPlayKey) == true) {
                        eventHandler?.livePlayerPlay(controlParams, EmptyEventParams())
                    }
                }
            } else {
                if (containerParams?.autoPauseIfOpenNative.isTrue()) {
                    if (livePlayer?.getBooleanValue(autoPlayKey) == true) {
                        eventHandler?.livePlayerPlay(controlParams, EmptyEventParams())
                    }
                }
            }
        }
    }

    /**
     * Returns null when the view has no parent or its parent is not a View.
     */
    private fun getParentView(view: View): View? = view.parent as? View

    fun showLivePlayer(params: String?, callbackId: String?) {
        FLog.d(TAG, "showLivePlayer params=$params callbackId=$callbackId")
        val showLivePlayerParams = try {
            gSon.fromJson(params, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(callbackId, apiFailString("showLivePlayer"))
            return
        }

        // A duplicate id also reports success; see addLivePlayer.
        addLivePlayer(showLivePlayerParams) { success ->
            if (success) {
                pageCore.invokeCallback(callbackId, apiOkString("showLivePlayer"))
            } else {
                pageCore.invokeCallback(callbackId, apiFailString("showLivePlayer"))
            }
        }
    }

    /**
     * Mirrors resumePlayers: onPagePause for every player, then flag-and-stop only where the
     * matching autoPause setting is on.
     */
    private fun pausePlayers(isNavigate: Boolean) {
        for (entry in livePlayerViews.entries) {
            val viewId = entry.key
            val playerView = entry.value
            val livePlayer = LivePlayerManager.getLivePlayer(viewId)
            val eventHandler = livePlayer?.onCreateEventHandler(context, viewId, playerView)
            val containerParams = livePlayer?.livePlayerParams
            livePlayer?.onPagePause(isNavigate)
            if (isNavigate) {
                if (containerParams?.autoPauseIfNavigate.isTrue()) {
                    updateAutoplayState(livePlayer, eventHandler)
                }
            } else {
                if (containerParams?.autoPauseIfOpenNative.isTrue()) {
                    updateAutoplayState(livePlayer, eventHandler)
                }
            }
        }
    }

    /**
     * Remembers whether the player should play again on resume, then stops it if it is active.
     */
    private fun updateAutoplayState(player: ILivePlayer?, eventHandler: ILivePlayer.EventHandler?) {
        // True for an active player (state 22 or 27), or for one in state 24 whose params ask for
        // autoplay; false otherwise, including for a null player.
        if (isPlayerActive(player) || (player != null && player.livePlayerParams?.autoplay == true && (player.state == 24))) {
            player?.setBooleanValue(autoPlayKey, true)
        } else {
            player?.setBooleanValue(autoPlayKey, false)
        }
        // A player in state 24 can get the flag set without being stopped, since only active
        // players are stopped.
        if (isPlayerActive(player)) {
            eventHandler?.liveplayerStop(controlParams, EmptyEventParams())
        }
    }

    /**
     * A player counts as active only when its state is 22 or 27.
     */
    private fun isPlayerActive(player: ILivePlayer?) =
            (player != null && player.state == 22)
                    || (player != null && player.state == 27)

    /**
     * Every player event goes out under the single event name custom_event_onLivePlayerTask; the
     * page tells events apart by eventName and nativeViewId inside the JSON.
     */
    fun notifyLivePlayerEvent(eventName: String, nativeViewId: String, detail: Map<String, Any?>) {
        val nativeViewEvent = NativeViewEvent(eventName, nativeViewId, detail)
        val nativeViewEventString = gSon.toJson(nativeViewEvent)
        pageCore.publishEvent("custom_event_onLivePlayerTask", nativeViewEventString)
    }

    /**
     * The viewId is captured, so each player's events are tagged with its own id.
     */
    private fun createPlayerCallback(viewId: String): ILivePlayer.Callback {
        return object : ILivePlayer.Callback {
            override fun onFullScreenChange(params: Map<String, Any?>) {
                notifyLivePlayerEvent("live_player_fullscreenchange", viewId, params)
            }

            override fun onNetStatus(params: Map<String, Any?>) {
                notifyLivePlayerEvent("live_player_netstatus", viewId, params)
            }

            override fun onStateChange(params: Map<String, Any?>) {
                // A code of 2001 closes every PiP window of the host before the event is
                // forwarded.
                if (params.containsKey("code") && params["code"] == 2001) {
                    PlayerWindowManager.closeAllPipMode(host)
                }
                notifyLivePlayerEvent("live_player_statechange", viewId, params)
            }

            override fun onAudioVolumeNotify(params: Map<String, Any?>) {
                notifyLivePlayerEvent("live_player_audiovolumenotify", viewId, params)
            }

            override fun onObjectFit(params: Map<String, Any?>) {
                notifyLivePlayerEvent("live_player_objectfit", viewId, params)
            }

            /**
             * PiP enter and leave are not forwarded to the page.
             */
            override fun onEnterPictureInPicture() {
            }

            override fun onLeavePictureInPicture() {
            }
        }
    }

    private fun addLivePlayer(params: ShowNativeViewParams, function: (Boolean) -> Unit) {
        // An id already present is reported as success without creating a second view.
        if (livePlayerViews.containsKey(params.nativeViewId)) {
            function(true)
            return
        }
        if (context == null) return
        val livePlayer = LivePlayerManager.createLivePlayer(pageCore.host, params.nativeViewId)
        if (livePlayer != null) {
            // The same JSON round-trip as in updateLivePlayer turns the payload into typed params.
            val livePlayerParams = gSon.fromJson(gSon.toJson(params.params), LivePlayerParams::class.java)
            val playerView = livePlayer.onCreateLivePlayer(context, livePlayerParams, params, createPlayerCallback(params.nativeViewId))
            val style = params.style
            FLog.d(TAG, "addLivePlayer style=$style")
            // Any missing style field becomes 0 px through orZero; with no width in the style, the
            // outer container is 0 px wide.
            val width = DimensionUtils.orZero(style?.width?.let { DimensionUtils.toPx(it, context) })
            val height = DimensionUtils.orZero(style?.height?.let { DimensionUtils.toPx(it, context) })
            val layoutParams = FrameLayout.LayoutParams(width, height)
            layoutParams.leftMargin = DimensionUtils.orZero(style?.left?.let { DimensionUtils.toPx(it, context) })
            layoutParams.topMargin = DimensionUtils.orZero(style?.top?.let { DimensionUtils.toPx(it, context) })
            val itemLayout = wrapInLayout(playerView)
            // Read back in updateLivePlayer, so same-layer mode is fixed when the player is
            // created.
            itemLayout.setTag(R.id.fin_live_same_layer, params.isSameLayer)
            updateLivePlayerView(itemLayout, params.isSameLayer, livePlayerParams.hide)
            val container = FrameLayout(context)
            // This tag lets findViewWithTag locate the outer container by native view id.
            container.tag = params.nativeViewId
            container.addView(itemLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(container, layoutParams)
            livePlayerViews[params.nativeViewId] = playerView
            // The page is told about success before the player window is attached.
            function(true)

            attachLivePlayer(livePlayer, playerView)
        } else {
            function(false)
        }
    }

    private fun attachLivePlayer(livePlayer: ILivePlayer, playerView: View) {
        // If a keep-alive PiP window holds the same player id, the new window restores its state
        // from it.
        LivePlayerManager.createLivePlayerWindow(host, livePlayer, playerView, pageCore)?.let { it ->
            it.attach()
            // An empty player id skips the PiP restore check.
            if (it.getPlayerId().isNotEmpty()) {
                if (PlayerWindowManager.getLivePlayerInPipMode()?.isKeepAlive() == true &&
                        PlayerWindowManager.getLivePlayerInPipMode()?.getPlayerId() == it.getPlayerId()) {
                    PlayerWindowManager.getLivePlayerInPipMode()?.let { pipWindow -> it.restoreFrom(pipWindow) }
                }
            }

            // Registers a PiP launch listener for this window with pageCore.
            setPictureInPLaunchListener(it)
        }
    }

    private fun setPictureInPLaunchListener(it: LivePlayerWindow) {
        pageCore.addPipLaunchListener(PipLaunchListener(it))
    }

    /**
     * The black background shows around the player wherever it does not fill the wrapper.
     */
    private fun wrapInLayout(view: View): FrameLayout {
        val layout = FrameLayout(context)
        layout.setBackgroundColor(Color.BLACK)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        layout.addView(view, layoutParams)
        return layout
    }

    /**
     * VISIBLE only when hide is not true and the player is not same-layer; otherwise INVISIBLE,
     * which keeps its layout space.
     */
    private fun updateLivePlayerView(view: View, isSameLayer: Boolean, hide: Boolean?) {
        FLog.d(TAG, "updateLivePlayerView isSameLayer=$isSameLayer  hide=$hide")
        if (hide == true) {
            view.visibility = View.INVISIBLE
        } else {
            if (isSameLayer) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    private fun updateLivePlayerLocation(params: ShowNativeViewParams) {
        val style = params.style
        FLog.d(TAG, "updateLivePlayerLocation style=$style")
        // A null style leaves the position unchanged; otherwise each missing field becomes 0 px.
        if (style != null) {
            // Finds the outer container by its id tag, not the inner player view.
            val itemOutView: View? = findViewWithTag<View>(params.nativeViewId)
            val layoutParams = itemOutView?.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.width = DimensionUtils.orZero(style.width?.let { DimensionUtils.toPx(it, context) })
                layoutParams.height = DimensionUtils.orZero(style.height?.let { DimensionUtils.toPx(it, context) })
                layoutParams.leftMargin = DimensionUtils.orZero(style.left?.let { DimensionUtils.toPx(it, context) })
                layoutParams.topMargin = DimensionUtils.orZero(style.top?.let { DimensionUtils.toPx(it, context) })
            }
            itemOutView?.requestLayout()
        }
    }

    /**
     * Malformed JSON throws JSONException to the caller; a missing nativeViewId reads as an empty
     * string, matches no entry and gets a fail callback.
     */
    @Throws(JSONException::class)
    fun removeLivePlayer(params: String?, callbackId: String?) {
        FLog.d(TAG, "removeLivePlayer params=$params callbackId=$callbackId")
        if (params != null) {
            val jsonObject = JSONObject(params)
            val viewId = jsonObject.optString("nativeViewId")
            val view = livePlayerViews[viewId]
            if (view == null) {
                pageCore.invokeCallback(callbackId, apiFailString("removeLivePlayer"))
                return
            }
            // The player is destroyed, then its outer container is removed, then its map entry is
            // dropped.
            LivePlayerManager.destroyLivePlayer(context, viewId, view)
            removeView(findViewWithTag(viewId))
            livePlayerViews.remove(viewId)
            pageCore.invokeCallback(callbackId, apiOkString("removeLivePlayer"))
        } else {
            pageCore.invokeCallback(callbackId, apiFailString("removeLivePlayer"))
        }
    }

    fun invokeLivePlayerTask(params: String, callback: ICallback) {
        FLog.d(TAG, "invokeLivePlayerTask $params")
        val taskParams = try {
            gSon.fromJson(params, InvokeNativeViewTaskParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // A failed parse above returns without calling back.
        val livePlayer = LivePlayerManager.getLivePlayer(taskParams.nativeViewId)
        if (livePlayer != null) {
            // A player known to the manager but not to this container is ignored.
            val playerView = livePlayerViews[taskParams.nativeViewId] ?: return
            val eventHandler = livePlayer.onCreateEventHandler(context, taskParams.nativeViewId, playerView)
            // The page's callback is wrapped so that the event handler can report through the
            // native-view callback interface.
            dispatchPlayerTask(eventHandler, taskParams, InvokeCallback(callback))
        }
    }

    private fun dispatchPlayerTask(
            eventHandler: ILivePlayer.EventHandler,
            taskParams: InvokeNativeViewTaskParams,
            callback: INativeView.ICallback
    ) {
        // Names must match exactly, mixed casing included; an unknown eventName is ignored and its
        // callback is never called.
        when (taskParams.eventName) {
            "livePlayerPlay" -> eventHandler.livePlayerPlay(taskParams.data, callback)
            "liveplayerPause" -> eventHandler.liveplayerPause(taskParams.data, callback)
            "liveplayerStop" -> eventHandler.liveplayerStop(taskParams.data, callback)
            "liveplayerResume" -> eventHandler.liveplayerResume(taskParams.data, callback)
            "liveplayerSnapshot" -> eventHandler.liveplayerSnapshot(taskParams.data, callback)
            "livePlayerMute" -> eventHandler.livePlayerMute(taskParams.data, callback)
            "liveplayerRequestFullScreen" -> eventHandler.liveplayerRequestFullScreen(taskParams.data, callback)
            "livePlayerExitFullScreen" -> eventHandler.livePlayerExitFullScreen(taskParams.data, callback)
            "livePlayerExitPictureInPicture" -> eventHandler.livePlayerExitPictureInPicture(taskParams.data, callback)
        }
    }

    companion object {
        private const val TAG = "LivePlayerContainer"
    }
}
