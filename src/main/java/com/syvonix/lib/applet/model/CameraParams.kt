/*
 * Holds the camera component's attributes, with defaults for anything the page leaves out. The
 * Compat getters fill in a null resolution or device position, and isScanCodeMode checks mode
 * against the exact text "scanCode". flash is the only attribute that can change after
 * construction.
 */
package com.syvonix.lib.applet.model

/** The attributes of the page's camera component (insertCamera / the camera native view). */
class CameraParams(
    val cameraId: Int = 0,
    val webviewId: Int = 0,
    val mode: String? = null,
    val resolution: String? = null,
    val devicePosition: String? = null,
    var flash: String? = null,
    val frameSize: String? = null,
    val hide: Boolean = false,
    val position: Position = Position()
) {
    /** Where the page places the camera, in dp. */
    class Position(val left: Double? = null, val top: Double? = null, val width: Double? = null, val height: Double? = null)

    /** Whether the camera scans codes (mode "scanCode"). */
    val isScanCodeMode: Boolean
        get() = mode == "scanCode"

    /** The resolution the camera opens with: "medium" when the page gave none. */
    fun getResolutionCompat(): String = resolution ?: "medium"

    /** The camera the page asked for: "back" when it gave none. */
    fun getDevicePositionCompat(): String = devicePosition ?: "back"

    /**
     * A missing or blank "data" entry gives a default CameraParams (camera id 0, no mode, hide
     * false). Malformed JSON makes Gson throw rather than fall back to the default.
     */
    companion object {
        /** The attributes X5 hands a same-layer camera: the component's options are its "data" (JSON). */
        fun fromMap(params: Map<String, String?>): CameraParams =
            params["data"]?.takeIf { it.isNotBlank() }?.let { com.google.gson.Gson().fromJson(it, CameraParams::class.java) } ?: CameraParams()
    }
}
