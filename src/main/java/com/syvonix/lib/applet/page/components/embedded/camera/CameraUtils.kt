package com.syvonix.lib.applet.page.components.embedded.camera

/** Names of the same-layer camera's page events. */
object CameraUtils {

    /** The event the page waits on for the same-layer camera [cameraId], e.g. "onTongcengWidgetReady_3". */
    fun toPageId(cameraId: Int): String = "onTongcengWidgetReady_$cameraId"

    /** The event the page waits on for the same-layer widget [id] (a map: its view id). */
    fun toViewKey(id: String?): String = "onTongcengWidgetReady_$id"

    /** The key the widget [id]'s surface is kept under (EmbeddedManager.setSurface/getSurface). */
    fun toSurfaceKey(id: String?): String = id.orEmpty()
}
