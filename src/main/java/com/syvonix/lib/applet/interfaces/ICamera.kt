/*
 * Lets the host app supply the camera behind a page's camera native view. onCreateCamera makes the
 * view and is given an event channel that carries camera events back to the page. The app may also
 * return an event handler that runs the page's camera tasks on that view. The view is updated as
 * params change and destroyed by native view id.
 */
package com.syvonix.lib.applet.interfaces

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.model.ShowNativeViewParams

/** The camera the host app gives the "camera" native view (a host service). */
interface ICamera {

    fun onCreateCamera(
        context: Context,
        params: CameraParams,
        nativeViewParams: ShowNativeViewParams,
        eventChannel: EventChannel
    ): View?

    fun onCreateEventHandler(context: Context, nativeViewId: String, view: View): EventHandler?

    fun onUpdateCamera(context: Context, params: CameraParams?, nativeViewParams: ShowNativeViewParams, view: View)

    fun onDestroyCamera(context: Context, nativeViewId: String, view: View)

    /** Sends an event of the camera to the page. */
    interface EventChannel {
        fun send(eventName: String, detail: Map<String, Any>)
    }

    /** Runs the page's camera tasks. */
    interface EventHandler {
        /**
         * Each task gets the page's data, null when none was sent, and reports its result through
         * the callback's onSuccess or onFail.
         */
        fun setCameraZoom(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun cameraFrameListenerStart(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun cameraFrameListenerStop(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun takeCameraPhoto(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun startCameraRecord(data: Map<String, Any>?, callback: INativeView.ICallback)
        fun stopCameraRecord(data: Map<String, Any>?, callback: INativeView.ICallback)
    }
}
