/*
 * Holds the file path of the one outstanding camera capture and, when the camera answers, turns
 * that file into a Result.
 */
package com.syvonix.lib.applet.media.camera.capture

import android.content.Intent
import java.io.File

/**
 * A photo taken through the system camera for an applet: where MediaChooser.takePhoto asked the
 * camera to write it, and the reading of the camera's answer.
 */
object CameraCapture {

    /** The photo the camera writes (the camera gets it as EXTRA_OUTPUT, so its answer holds no path). */
    @Volatile
    internal var pendingPath: String? = null

    /** The taken photo, or null when there is none (no pending capture, or the camera wrote nothing). */
    @JvmStatic
    fun parseResult(data: Intent?): Result? {
        val path = pendingPath ?: return null
        // Cleared before the file is checked, so each capture is read once and a repeated call
        // returns null.
        pendingPath = null
        val file = File(path)
        return if (file.isFile && file.length() > 0) Result(file.absolutePath) else null
    }

    class Result(val path: String)
}
