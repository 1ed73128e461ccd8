/*
 * Lets the host app supply the live pusher behind a page's live-pusher native view. The app
 * creates the view and may return a handler for the page's pusher tasks. It updates the view when
 * params change and destroys it by native view id. Pusher events reach the page through the
 * channel passed at creation.
 */
package com.syvonix.lib.applet.interfaces

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams

/** The live stream pusher the host app gives the "live-pusher" native view (a host service). */
interface ILivePusher {

    /**
     * Update may pass null pusher params, while the native view params are always given.
     */
    fun onCreateLivePusher(
        context: Context,
        params: LivePusherParams,
        nativeViewParams: ShowNativeViewParams,
        eventChannel: EventChannel
    ): View?

    fun onCreateEventHandler(context: Context, nativeViewId: String, view: View): EventHandler?

    fun onUpdateLivePusher(context: Context, params: LivePusherParams?, nativeViewParams: ShowNativeViewParams, view: View)

    fun onDestroyLivePusher(context: Context, nativeViewId: String, view: View)

    /** Sends an event of the pusher to the page. */
    interface EventChannel {
        fun send(eventName: String, detail: Map<String, Any>)
    }

    /** Runs the page's live-pusher tasks. */
    interface EventHandler {
        /**
         * The tasks cover pushing, preview, camera switching and torch, snapshot, microphone and
         * background-music volume, and background-music playback. Each answers through the
         * callback, with data null when the page sent none.
         */
        fun livePusherStart(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherStop(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherPause(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherResume(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherStartPreview(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherStopPreview(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherSwitchCamera(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherToggleTorch(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherSnapshot(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherSetMICVolume(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherSetBGMVolume(data: Map<String, Any>?, callback: INativeView.ICallback)
        /**
         * These background-music methods play, stop, pause and resume the music alone, apart from
         * the start, stop, pause and resume of the stream itself.
         */
        fun livePusherPlayBGM(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherStopBGM(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherPauseBGM(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePusherResumeBGM(data: Map<String, Any>?, callback: INativeView.ICallback)
    }
}
