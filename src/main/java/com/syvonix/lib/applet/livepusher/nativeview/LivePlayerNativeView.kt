/*
 * Puts a live-player implementation behind the native-view interface. onCreateView reads the
 * implementation's class name from host.nativeViewClasses under "live-player", creates it by
 * reflection, and asks it for a view and an event handler. onInvokeNativeViewTask routes tasks to
 * that handler by event name; update and destroy calls are forwarded to the player. With no class
 * configured, onCreateView returns a blank View and every other method does nothing.
 */
package com.syvonix.lib.applet.livepusher.nativeview

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class LivePlayerNativeView(private val host: Host) : INativeView {

    private var livePlayer: ILivePlayer? = null

    private var livePlayerEventHandler: ILivePlayer.EventHandler? = null

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {

        host.nativeViewClasses
            ?.get("live-player")
            ?.let {
                // A constructor taking Host is tried first and gets host. Any exception from that
                // attempt, such as a missing constructor or a failed cast, falls back to the
                // no-argument constructor, whose failures do throw. An unknown class name throws
                // from Class.forName.
                livePlayer = Class
                    .forName(it)
                    .run {
                        try {
                            getConstructor(Host::class.java).newInstance(host) as ILivePlayer
                        } catch (e: Exception) {
                            null
                        } ?: newInstance() as ILivePlayer
                    }
            }

        livePlayer?.run {
            onCreateLivePlayer(
                context,
                gSon.fromJson(gSon.toJson(params.params), LivePlayerParams::class.java),
                params,
                LivePlayerEventChannel(eventChannel)
            )?.let {
                // When the player supplies its own view, the handler is bound to it and it is
                // returned. Otherwise a blank View is created, gets the handler if a player
                // exists, and is returned.
                livePlayerEventHandler = livePlayer?.onCreateEventHandler(context, params.nativeViewId, it)
                return it
            }
        }
        val view = View(context)
        livePlayerEventHandler = livePlayer?.onCreateEventHandler(context, params.nativeViewId, view)
        return view
    }

    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        livePlayer?.onDestroyLivePlayer(context, nativeViewId, view)
    }

    override fun onInvokeNativeViewTask(
        context: Context,
        invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: INativeView.ICallback
    ) {
        // Matching is case-sensitive, and the names mix casings, such as "liveplayerPause" beside
        // "livePlayerPlay", so callers must send these exact strings. Unmatched names, or calls
        // made before a handler exists, are ignored and callback is never invoked.
        when (invokeNativeViewTaskParams.eventName) {
            "livePlayerExitPictureInPicture" -> {
                livePlayerEventHandler?.livePlayerExitPictureInPicture(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerPause" -> {
                livePlayerEventHandler?.liveplayerPause(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerSnapshot" -> {
                livePlayerEventHandler?.liveplayerSnapshot(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerStop" -> {
                livePlayerEventHandler?.liveplayerStop(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerExitFullScreen" -> {
                livePlayerEventHandler?.livePlayerExitFullScreen(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerResume" -> {
                livePlayerEventHandler?.liveplayerResume(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerMute" -> {
                livePlayerEventHandler?.livePlayerMute(invokeNativeViewTaskParams.data, callback)
            }
            "livePlayerPlay" -> {
                livePlayerEventHandler?.livePlayerPlay(invokeNativeViewTaskParams.data, callback)
            }
            "liveplayerRequestFullScreen" -> {
                livePlayerEventHandler?.liveplayerRequestFullScreen(invokeNativeViewTaskParams.data, callback)
            }
        }
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        livePlayer?.apply {
            onUpdateLivePlayer(
                context,
                params.params?.takeIf { it.isNotEmpty() }?.let {
                    gSon.fromJson(gSon.toJson(params.params), LivePlayerParams::class.java)
                },
                params,
                view
            )
        }
    }

}
