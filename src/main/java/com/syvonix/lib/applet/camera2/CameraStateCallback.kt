package com.syvonix.lib.applet.camera2

import com.syvonix.lib.applet.camera6.PageCamera
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.camera6.CameraView as CameraPreview

/**
 * Answers the page's insert call once the camera of [preview] has opened ("<event>:ok" with its
 * maxZoom) or could not be opened ("<event>:fail"), and hands scan results to the page when the
 * camera scans codes.
 */
class CameraStateCallback(
    private val preview: CameraPreview,
    private val cameraView: CameraView,
    private val param: CameraParams,
    private val callbackId: String?,
    private val event: String
) : CameraPreview.StateCallback {

    private var answered = false

    override fun onCameraStatus(camera: PageCamera<*>, status: PageCamera.CameraConfig) {
        if (param.isScanCodeMode) {
            camera.setScanCallback(ScanResultListener(cameraView.pageCore))
        }
        if (answered) return
        answered = true
        cameraView.pageCore.cameraCommander.sendCallbackResult(callbackId, "$event:ok") {
            it.put("maxZoom", status.getMaxZoom())
        }
    }

    override fun onCameraFailure(camera: PageCamera<*>, error: Throwable) {
        if (answered) return
        answered = true
        cameraView.pageCore.cameraCommander.sendCallbackResult(callbackId, "$event:fail open camera failed")
    }
}
