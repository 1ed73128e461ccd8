/*
 * Adds camera frames to the J2V8 engine: each frame is copied into the buffer made by
 * allocateFrameBuffer, then sent to the service as JSON with Base64 data; releaseCameraFrame drops
 * that buffer.
 */
package com.syvonix.lib.applet.service.j2v8

import com.syvonix.lib.applet.service.AppService

/** The J2V8 service engine of a normal run: scripts run in order on the engine's own thread. */
internal class J2V8AsyncEngine(appService: AppService) : J2V8Engine(appService) {

    /** Puts a [type] frame in the engine's frame buffer and tells the service (its size and data). */
    fun sendFrameData(type: String, data: ByteArray, width: Int, height: Int) {
        // The copy happens only when a buffer exists and holds the whole frame, but the frame is
        // sent to the service either way.
        frameBuffer?.takeIf { it.size >= data.size }?.let { System.arraycopy(data, 0, it, 0, data.size) }
        val frame = org.json.JSONObject().put("type", type).put("width", width).put("height", height)
            .put("data", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP))
        sendToServiceJSBridge("cameraFrameListener", frame.toString(), null, null)
    }

    fun releaseCameraFrame() {
        frameBuffer = null
    }
}
