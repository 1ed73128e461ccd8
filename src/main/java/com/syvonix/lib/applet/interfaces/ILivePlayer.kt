/*
 * Lets the host app supply the live player behind a page's live-player native view. The app
 * creates the view and may return a handler for the page's player tasks. It updates the view when
 * params change and destroys it by native view id. Player events go back to the page through the
 * channel given at creation.
 */
package com.syvonix.lib.applet.interfaces

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams

/** The live stream player the host app gives the "live-player" native view (a host service). */
interface ILivePlayer {

    /**
     * Creation gets both the parsed player params and the native view params; on update the player
     * params may be null.
     */
    fun onCreateLivePlayer(
        context: Context,
        params: LivePlayerParams,
        nativeViewParams: ShowNativeViewParams,
        eventChannel: EventChannel
    ): View?

    fun onCreateEventHandler(context: Context, nativeViewId: String, view: View): EventHandler?

    fun onUpdateLivePlayer(context: Context, params: LivePlayerParams?, nativeViewParams: ShowNativeViewParams, view: View)

    fun onDestroyLivePlayer(context: Context, nativeViewId: String, view: View)

    /** Sends an event of the player to the page. */
    interface EventChannel {
        fun send(eventName: String, detail: Map<String, Any>)
    }

    /** Runs the page's live-player tasks. */
    interface EventHandler {
        /**
         * The tasks cover play control, mute, snapshot, entering and leaving full screen, and
         * leaving picture-in-picture. Each reports through the callback, with data null when the
         * page sent none.
         */
        fun livePlayerPlay(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun liveplayerPause(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun liveplayerResume(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun liveplayerStop(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePlayerMute(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun liveplayerSnapshot(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun liveplayerRequestFullScreen(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePlayerExitFullScreen(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun livePlayerExitPictureInPicture(data: Map<String, Any>?, callback: INativeView.ICallback)
    }
}
