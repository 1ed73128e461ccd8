/*
 * Adapts one native-view event channel to the camera, live player and live pusher event channel
 * interfaces. Each wrapper forwards the event name and detail map unchanged, so the page receives
 * them exactly as the component produced them.
 */
package com.syvonix.lib.applet.livepusher.nativeview

import com.syvonix.lib.applet.interfaces.ICamera
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView

/** The camera's events, sent on to the page through the native view's channel. */
class CameraEventChannel(private val channel: INativeView.EventChannel) : ICamera.EventChannel {
    /**
     * Camera events are passed on as is.
     */
    override fun send(eventName: String, detail: Map<String, Any>) = channel.send(eventName, detail)
}

/** The live player's events, sent on to the page through the native view's channel. */
class LivePlayerEventChannel(private val channel: INativeView.EventChannel) : ILivePlayer.EventChannel {
    /**
     * Live player events are passed on as is.
     */
    override fun send(eventName: String, detail: Map<String, Any>) = channel.send(eventName, detail)
}

/** The live pusher's events, sent on to the page through the native view's channel. */
class PusherEventChannel(private val channel: INativeView.EventChannel) : ILivePusher.EventChannel {
    /**
     * Live pusher events are passed on as is.
     */
    override fun send(eventName: String, detail: Map<String, Any>) = channel.send(eventName, detail)
}
