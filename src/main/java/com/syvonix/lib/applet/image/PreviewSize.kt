/*
 * Picks a camera preview size, for the camera's display rotation, that covers the requested width
 * and height.
 */
package com.syvonix.lib.applet.image

import android.hardware.Camera
import android.view.Display

fun chooseOptimalSize(
    display: Display,
    id: Int,
    choices: List<Camera.Size>,
    width: Int,
    height: Int
): Camera.Size {
    val sortedChoices = choices.sortedBy { it.width + it.height / 10 }

    val orientation = DisplayRotation.getDisplayRotation(display, id)

    // 旋转 90 或 270 度时宽高互换
    val swappedDimensions: Boolean = orientation == 90 || orientation == 270

    // Takes the first size in sort order that covers the target, else the last; 720x1280 at 90
    // degrees picks 1280x720 over 640x480.
    val big = sortedChoices.firstOrNull {
        val result: Boolean
        if (swappedDimensions) {
            result = it.height < width || it.width < height
        } else {
            result = it.width < width || it.height < height
        }
        !result
    }

    return big ?: sortedChoices.last()
}
