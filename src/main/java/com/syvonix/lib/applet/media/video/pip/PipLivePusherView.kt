/*
 * Shows a floating picture-in-picture copy of a live pusher. enterPip creates a second pusher from
 * a JSON copy of the source pusher's settings with pipMode set, adds its view to the container,
 * starts it and registers a host lifecycle observer that pauses and restarts it. Tapping the
 * window navigates back to the page that owns the source pusher. The close button runs exitPip,
 * which pauses and removes the copy, runs the close callback and tells PlayerWindowManager the
 * component left PiP. exitPip does nothing until enterPip has stored the source context.
 */
package com.syvonix.lib.applet.media.video.pip

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.HostLayout
import com.syvonix.lib.applet.media.video.live.pusher.LivePusherManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class PipLivePusherView(private val host: Host) : HostLayout(host) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.fin_applet_layout_pip_live_pusher, this, true)
    }

    companion object

    private val pipLivePusherContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.pip_live_pusher_container)
    }

    /**
     * Resolved on first use in the second init block, after the first init block has inflated the
     * layout.
     */
    private val closeBtn: ImageView by lazy {
        findViewById<ImageView>(R.id.pip_live_pusher_close_btn)
    }

    /**
     * The source context whose pusher and page are mirrored; the public pipLivePusherContext holds
     * the copy and is null outside PiP.
     */
    private var livePusherContext: PipLivePusherContext? = null
    var pipLivePusherContext: PipLivePusherContext? = null

    private var closeCallback: (() -> Unit)? = null

    /**
     * Only registered while a copy exists, so host pause and resume drive the copy.
     */
    private val lifecycleObserver: LifecycleObserverAdapter = object : LifecycleObserverAdapter() {

        override fun onPause() {
            super.onPause()
            pipLivePusherContext?.pause()
        }

        override fun onResume() {
            super.onResume()
            pipLivePusherContext?.start()
        }
    }

    init {
        setId(R.id.fin_applet_pip_live_pusher)
        setBackgroundColor(Color.BLACK)
        setOnClickListener {
            livePusherContext?.apply {
                val pageManager = host.pageManager
                // A missing page gives pageId -1; when getPage returns null the loop is skipped
                // and nothing navigates.
                val currPage = pageManager?.getPage(page?.pageId ?: -1)
                // Navigate back until the page that owns the live pusher is on top
                while (currPage != null && pageManager?.currentPage != currPage) {
                    // Each call pops one page until the captured page is current again.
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
        // Stops lifecycle events from reaching a copy whose view is detached.
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    fun setOnInternalClose(callback: () -> Unit) {
        this.closeCallback = callback
    }

    //进入小窗播放
    fun enterPip(livePusherContext: PipLivePusherContext) {
        this.livePusherContext = livePusherContext
        // Skipped if the source has no pusher or none can be created. The JSON round-trip gives
        // separate params objects, so pipMode is set only on the copy.
        livePusherContext.livePusher?.let { oldPusher ->
            LivePusherManager.createLivePusher(host)?.let { newPusher ->
                val oldLivePusherParams = gSon.fromJson(gSon.toJson(oldPusher.livePusherParams), LivePusherParams::class.java)
                val oldShowNativeViewParams = gSon.fromJson(gSon.toJson(oldPusher.showNativeViewParams), ShowNativeViewParams::class.java)
                oldShowNativeViewParams.pipMode = true
                val newPusherView = newPusher.onCreateLivePusher(
                        context,
                        oldLivePusherParams,
                        oldShowNativeViewParams,
                        PipPusherCallback())
                pipLivePusherContext = PipLivePusherContext(host, newPusher, newPusherView, livePusherContext.page)
                // Added with the container's default layout params, unlike the player window's
                // full-size centred placement.
                pipLivePusherContainer.addView(newPusherView)
                pipLivePusherContext?.start()
                // Added after start, so later pause and resume act on a running copy.
                host.lifecycleRegistry.addObserver(lifecycleObserver)
            }
        }
    }

    fun clearPipPusher() {
        // Pauses the copy before its view leaves the container and the reference is dropped;
        // livePusherContext is kept.
        pipLivePusherContext?.pause()
        pipLivePusherContainer.removeAllViews()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
        pipLivePusherContext = null
    }

    //退出小窗播放
    fun exitPip() {
        // componentId is the source's. The manager's PiP pusher is cleared after the leave notice.
        livePusherContext?.run {
            clearPipPusher()
            closeCallback?.invoke()
            PlayerWindowManager.liveComponentNotifyEnterOrLeave(host, componentId, false)
            PlayerWindowManager.setLivePusherInPipMode(null)
        }
    }
}
