/*
 * Wraps a Bitmap and reads its px width and height from it each time.
 */
package com.syvonix.lib.applet.canvas.image

import android.graphics.Bitmap

/** Pixels taken from or put into a canvas (image data). */
class CanvasBitmap(val bitmap: Bitmap) {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
}
