/*
 * Puts a camera implementation behind the native-view interface. onCreateView reads the
 * implementation's class name from host.nativeViewClasses under "camera", creates it by reflection
 * through its no-argument constructor, and builds the event handler that later task calls use.
 * With no class configured, onCreateView returns a blank View and every other method does nothing.
 */
package com.syvonix.lib.applet.livepusher.nativeview

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ICamera
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class CameraNativeView(private val host: Host) : INativeView {

    private var camera: ICamera? = null

    private var cameraEventHandler: ICamera.EventHandler? = null

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {

        // Each onCreateView replaces camera. An unknown class name, a missing no-argument
        // constructor, or a class that is not an ICamera throws here.
        host.nativeViewClasses
            ?.get("camera")
            ?.let { camera = Class.forName(it).newInstance() as ICamera }

        camera?.run {
            onCreateCamera(
                context,
                gSon.fromJson(gSon.toJson(params.params), CameraParams::class.java),
                params,
                CameraEventChannel(eventChannel)
            )?.let {
                // When the camera supplies its own view, the handler is bound to that view and it
                // is returned. Otherwise a blank View is returned with the handler bound to it.
                cameraEventHandler = camera?.onCreateEventHandler(context, params.nativeViewId, it)
                return it
            }
        }
        val view = View(context)
        cameraEventHandler = camera?.onCreateEventHandler(context, params.nativeViewId,view)
        return view
    }

    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        camera?.onDestroyCamera(context, nativeViewId,view)
    }

    override fun onInvokeNativeViewTask(
        context: Context,
        invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: INativeView.ICallback
    ) {
        // Event names must match exactly. Any other name, or a call made before a handler exists,
        // is ignored and callback is never invoked.
        when (invokeNativeViewTaskParams.eventName) {
            "setCameraZoom" -> {
                cameraEventHandler?.setCameraZoom(invokeNativeViewTaskParams.data, callback)
            }
            "cameraFrameListenerStart" -> {
                cameraEventHandler?.cameraFrameListenerStart(invokeNativeViewTaskParams.data, callback)
            }
            "takeCameraPhoto" -> {
                cameraEventHandler?.takeCameraPhoto(invokeNativeViewTaskParams.data, callback)
            }
            "startCameraRecord" -> {
                cameraEventHandler?.startCameraRecord(invokeNativeViewTaskParams.data, callback)
            }
            "cameraFrameListenerStop" -> {
                cameraEventHandler?.cameraFrameListenerStop(invokeNativeViewTaskParams.data, callback)
            }
            "stopCameraRecord" -> {
                cameraEventHandler?.stopCameraRecord(invokeNativeViewTaskParams.data, callback)
            }
        }
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        camera?.apply {
            onUpdateCamera(
                context,
                params.params?.takeIf { it.isNotEmpty() }?.let {
                    gSon.fromJson(gSon.toJson(params.params), CameraParams::class.java)
                },
                params,
                view
            )
        }
    }

}
