/*
 * Describes a camera the camera component can ask for its front and back ids and its selected id,
 * zoom, and open with a config.
 */
package com.syvonix.lib.applet.camera

/** A camera the camera component drives: which ids exist, which one is open, zoom. */
interface CameraControl {

    /** The front and back camera ids; -1 (or null) where the device has no such camera. */
    data class CameraIdPair<ID>(val frontId: ID, val backId: ID)

    fun getCameraIds(): CameraIdPair<Int>

    fun getSelectedCameraId(): Int

    fun setZoom(zoom: Int)

    fun openCamera(cameraId: Int, config: Any?)
}
