/*
 * Backs a canvas entry with an ARGB_8888 bitmap. The bitmap's Android canvas is scaled by the
 * density once, so drawing in logical units lands on px. The canvas context is made on first use
 * and draws through this entry.
 */
package com.syvonix.lib.applet.canvas.context

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF

/**
 * A canvas drawn into a bitmap: an offscreen canvas, or the copy of a canvas that is read back
 * (crop, toDataURL). [density] px per logical unit.
 */
class BitmapCanvasEntry(
    override val androidContext: Context,
    override val canvasId: String,
    width: Int,
    height: Int,
    private val density: Float
) : CanvasEntry {

    /**
     * Sizes below 1 become 1, since createBitmap rejects zero. For example, a 0x50 request gives a
     * 1x50 bitmap.
     */
    val bitmap: Bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)

    /**
     * The scale is applied once here, so every action drawn later is multiplied by the density.
     */
    private val canvas = Canvas(bitmap).also { it.scale(density, density) }

    override val screenType: Int = 1

    override val densityX: Float get() = density

    override val densityY: Float get() = density

    override val physicalSize = MutableSize(bitmap.width, bitmap.height)

    /**
     * For example, a 300x150 px bitmap at density 2 gives a logical size of 150x75.
     */
    override val logicSize = MutableSizeF(bitmap.width / density, bitmap.height / density)

    override val canvasContext: CanvasContext by lazy { CanvasContext(this) }

    override fun getAndroidCanvas(): Canvas = canvas

    /**
     * The surface stays usable until the bitmap is recycled.
     */
    override fun isSurfaceValid(): Boolean = !bitmap.isRecycled

    /** The bitmap holds what was drawn; there is nothing to post. */
    override fun unlockAndPost() {
    }

    override fun setLogicSize(width: Float, height: Float) {
        // Only the recorded logical size changes; the bitmap and the canvas scale stay as they
        // are.
        logicSize.set(width, height)
    }
}
