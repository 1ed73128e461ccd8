package com.syvonix.lib.applet.model

/** The attributes of the page's camera component (insertCamera / the camera native view). */
class CameraParams(
    val cameraId: Int = 0,
    val webviewId: Int = 0,
    val mode: String? = null,
    val resolution: String? = null,
    val devicePosition: String? = null,
    val flash: String? = null,
    val frameSize: String? = null,
    val hide: Boolean = false
) {
    /** The resolution the camera opens with: "medium" when the page gave none. */
    fun getResolutionCompat(): String = resolution ?: "medium"

    /** The camera the page asked for: "back" when it gave none. */
    fun getDevicePositionCompat(): String = devicePosition ?: "back"
}
