/*
 * Combines the display's current rotation with the mounting angle of the camera sensor, read for
 * the given camera id, and mirrors the result for a front camera.
 */
package com.syvonix.lib.applet.image

import android.hardware.Camera
import android.view.Display
import android.view.Surface

/** Rotation in degrees that turns a camera's frames upright for the current display rotation. */
object DisplayRotation {
    @Suppress("DEPRECATION")
    fun getDisplayRotation(display: Display, cameraId: Int): Int {
        val degrees = when (display.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        // Example: a front sensor at 270 with display 0 gives (360 - 270) % 360 = 90, and a back
        // sensor at 90 with display 270 gives (90 - 270 + 360) % 360 = 180.
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }
}
