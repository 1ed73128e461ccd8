/*
 * Wraps an optional Bitmap; width and height read 0 while it is null.
 */
package com.syvonix.lib.applet.canvas.image

import android.graphics.Bitmap

/** An image a canvas draws; the bitmap is null until it has loaded. */
class CanvasImage(var bitmap: Bitmap? = null) {
    val width: Int get() = bitmap?.width ?: 0
    val height: Int get() = bitmap?.height ?: 0
}
