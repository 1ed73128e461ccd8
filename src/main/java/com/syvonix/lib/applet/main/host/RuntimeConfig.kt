/*
 * Turns the engine choice into per-feature config: the J2V8 flag passed in becomes the camera
 * config's engine-frames flag, and each cameraConfig call builds a new config.
 */
package com.syvonix.lib.applet.main.host

/** What a run of the applet can use, by the engine its service runs on. */
class RuntimeConfig(private val j2v8Engine: Boolean) {

    fun cameraConfig(): CameraConfig = CameraConfig(j2v8Engine)

    class CameraConfig(private val engineFrames: Boolean) {
        /** Camera frames go to the service's J2V8 engine itself, not through a temp file. */
        fun useEngineFrames(): Boolean = engineFrames
    }
}
