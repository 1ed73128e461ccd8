package com.syvonix.lib.applet.page.components.embedded.camera

/** Names of the same-layer camera's page events. */
object CameraUtils {

    /** The event the page waits on for the same-layer camera [cameraId], e.g. "onTongcengWidgetReady_3". */
    fun toPageId(cameraId: Int): String = "onTongcengWidgetReady_$cameraId"
}
