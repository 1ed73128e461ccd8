/*
 * Connects a pluggable live-streaming pusher to the native-view interface. The implementation
 * class is looked up by name under "live-pusher" in the host and created by reflection, then asked
 * to build the view and an event handler for it. The pusher and handler are kept as state for the
 * later calls, so updates, tasks and destroy have an effect only after onCreateView has set them.
 * Until then, or when no class is configured, those calls do nothing. Named tasks from the page
 * are routed to the matching handler methods.
 */
package com.syvonix.lib.applet.livepusher.nativeview

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class LivePusherNativeView(private val host: Host) : INativeView {
    /**
     * Assigned only when the host names a class; otherwise it keeps whatever an earlier
     * onCreateView left.
     */
    private var pusher: ILivePusher? = null
    /**
     * Null whenever no pusher existed at creation, which makes every task in
     * onInvokeNativeViewTask return without calling its callback.
     */
    private var eventHandler: ILivePusher.EventHandler? = null

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {
        host.nativeViewClasses?.get("live-pusher")?.let {
            val clazz = Class.forName(it)
            var instance: ILivePusher? = null
            // Prefer a constructor taking the host, fall back to the no-arg one
            try {
                // Any exception from looking up or calling the Host constructor is swallowed,
                // leaving instance null so the no-arg constructor is tried next.
                instance = clazz.getConstructor(Host::class.java).newInstance(host) as ILivePusher
            } catch (e: Exception) {
            }
            pusher = instance ?: clazz.newInstance() as ILivePusher
        }
        val livePusher = pusher
        return if (livePusher != null) {
            // Serializing params.params to JSON and parsing it back turns the loosely typed params
            // into a LivePusherParams object.
            val livePusherParams = gSon.fromJson(gSon.toJson(params.params), LivePusherParams::class.java)
            // If the pusher returns no view, an empty View takes its place; the event handler is
            // created for whichever view is actually returned.
            livePusher.onCreateLivePusher(context, livePusherParams, params, PusherEventChannel(eventChannel))?.also {
                eventHandler = pusher?.onCreateEventHandler(context, params.nativeViewId, it )
            } ?: View(context).also {
                eventHandler = pusher?.onCreateEventHandler(context, params.nativeViewId, it )
            }
        } else {
            // With no pusher, the pusher?. call below yields null, so eventHandler is cleared and
            // this placeholder view takes no tasks.
            View(context).also {
                eventHandler = pusher?.onCreateEventHandler(context, params.nativeViewId, it )
            }
        }
    }

    /**
     * Only forwards to the pusher; pusher and eventHandler stay set afterwards.
     */
    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        pusher?.onDestroyLivePusher(context, nativeViewId, view)
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        pusher?.onUpdateLivePusher(
            context,
            if (params.params.isNullOrEmpty()) {
                null
            } else {
                gSon.fromJson(
                    gSon.toJson(params.params),
                    LivePusherParams::class.java
                )
            },
            params,
            view
        )
    }

    override fun onInvokeNativeViewTask(
        context: Context,
        invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: INativeView.ICallback
    ) {
        // Each known event name goes to the handler method of the same name, with the task data
        // and callback; an unknown name or a null eventHandler returns without ever calling
        // callback.
        when(invokeNativeViewTaskParams.eventName) {
            "livePusherSetMICVolume" -> {
                eventHandler?.livePusherSetMICVolume(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherSetBGMVolume" -> {
                eventHandler?.livePusherSetBGMVolume(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherToggleTorch" -> {
                eventHandler?.livePusherToggleTorch(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherSwitchCamera" -> {
                eventHandler?.livePusherSwitchCamera(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherSnapshot" -> {
                eventHandler?.livePusherSnapshot(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherPlayBGM" -> {
                eventHandler?.livePusherPlayBGM(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherStopBGM" -> {
                eventHandler?.livePusherStopBGM(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherPauseBGM" -> {
                eventHandler?.livePusherPauseBGM(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherResumeBGM" -> {
                eventHandler?.livePusherResumeBGM(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherStartPreview" -> {
                eventHandler?.livePusherStartPreview(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherStopPreview" -> {
                eventHandler?.livePusherStopPreview(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherStart" -> {
                eventHandler?.livePusherStart(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherStop" -> {
                eventHandler?.livePusherStop(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherPause" -> {
                eventHandler?.livePusherPause(invokeNativeViewTaskParams.data, callback)
                return
            }
            "livePusherResume" -> {
                eventHandler?.livePusherResume(invokeNativeViewTaskParams.data, callback)
                return
            }
        }
    }
}
