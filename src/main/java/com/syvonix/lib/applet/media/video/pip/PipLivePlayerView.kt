/*
 * Shows a floating picture-in-picture copy of a live player. enterPip builds a second player from
 * a JSON copy of the source player's settings with pipMode set, puts its view in the container and
 * registers a host lifecycle observer that pauses and restarts the copy. Tapping the window
 * navigates back to the page that owns the source player. The close button runs exitPip, which
 * tears down the copy, runs the close callback and tells PlayerWindowManager the component left
 * PiP. enterPip must run first, since exitPip does nothing until livePlayerContext is set.
 */
package com.syvonix.lib.applet.media.video.pip

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.HostLayout
import com.syvonix.lib.applet.media.video.livepusher.LivePlayerManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class PipLivePlayerView(private val host: Host) : HostLayout(host) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.fin_applet_layout_pip_live_player, this, true)
    }

    companion object

    private val pipLivePlayerContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.pip_live_player_container)
    }

    /**
     * Resolved on first use in the second init block, which runs after the first has inflated the
     * layout, so the lookup finds the button.
     */
    private val closeBtn: ImageView by lazy {
        findViewById<ImageView>(R.id.pip_live_player_close_btn)
    }

    /**
     * The source window whose player and page are mirrored; pipPlayerContext is the copy shown
     * here and is null outside PiP.
     */
    private var livePlayerContext: LivePlayerWindow? = null
    private var pipPlayerContext: LivePlayerWindow? = null
    private var closeCallback: (() -> Unit)? = null

    /**
     * Registered only while a copy exists, so host pause and resume reach the copy and not the
     * source.
     */
    private val lifecycleObserver: LifecycleObserverAdapter = object : LifecycleObserverAdapter() {

        override fun onPause() {
            super.onPause()
            pipPlayerContext?.pause()
        }

        override fun onResume() {
            super.onResume()
            pipPlayerContext?.start()
        }
    }

    init {
        setId(R.id.fin_applet_pip_live_player)
        setBackgroundColor(Color.BLACK)
        setOnClickListener {
            livePlayerContext?.apply {
                val pageManager = host.pageManager
                // A missing page gives pageId -1; when getPage returns null the loop below never
                // runs and no navigation happens.
                val currPage = pageManager?.getPage(page?.pageId ?: -1)
                // Navigate back until the page that owns the live player is on top
                while (currPage != null && pageManager?.currentPage != currPage) {
                    // Each call pops one page; currPage is captured once, so the loop ends as soon
                    // as that same page becomes current.
                    host.navigateBack()
                }
            }
        }
        closeBtn.setOnClickListener {
            exitPip()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the observer stops host pause and resume from reaching a copy whose view has
        // left the window.
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    fun setOnInternalClose(callback: () -> Unit) {
        this.closeCallback = callback
    }

    //进入小窗播放
    fun enterPip(livePlayerContext: LivePlayerWindow) {
        this.livePlayerContext = livePlayerContext
        // Nothing happens if the source has no player or the manager returns none. The JSON
        // round-trip yields independent params objects, so setting pipMode leaves the source
        // player's settings unchanged.
        livePlayerContext.livePlayer?.let { oldPlayer ->
            LivePlayerManager.createLivePlayer(host)?.let { newPlayer ->
                val oldLivePlayerParams = gSon.fromJson(gSon.toJson(oldPlayer.livePlayerParams), LivePlayerParams::class.java)
                val oldShowNativeViewParams = gSon.fromJson(gSon.toJson(oldPlayer.showNativeViewParams), ShowNativeViewParams::class.java)
                oldShowNativeViewParams.pipMode = true
                val newPlayerView = newPlayer.onCreateLivePlayer(
                        context,
                        oldLivePlayerParams,
                        oldShowNativeViewParams,
                        PipPlayerCallback())
                pipPlayerContext = LivePlayerWindow(host, newPlayer, newPlayerView, livePlayerContext.page)
                // -1 is MATCH_PARENT, so the copy fills the container and is centred.
                pipLivePlayerContainer.addView(newPlayerView, FrameLayout.LayoutParams(-1, -1).also {
                    it.gravity = Gravity.CENTER
                })
                pipPlayerContext?.start()
                // Added after start, so later lifecycle events reach a running copy.
                host.lifecycleRegistry.addObserver(lifecycleObserver)
            }
        }
    }

    /**
     * Leaves livePlayerContext in place; only the copy, its view and the observer are removed.
     */
    fun clearPipPlayer() {
        pipLivePlayerContainer.removeAllViews()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
        pipPlayerContext = null
    }

    //退出小窗播放
    fun exitPip() {
        // componentId belongs to the source window. The manager's PiP player is reset to null
        // last, after the leave notice.
        livePlayerContext?.run {
            clearPipPlayer()
            closeCallback?.invoke()
            PlayerWindowManager.liveComponentNotifyEnterOrLeave(host, componentId, false)
            PlayerWindowManager.setLivePlayerInPipMode(null)
        }
    }
}
