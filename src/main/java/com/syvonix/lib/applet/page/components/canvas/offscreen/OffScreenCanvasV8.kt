/*
 * Provides a drawable surface that is not on screen. It is an ARGB bitmap, initially the size of
 * the display, with a Canvas bound to it. Contexts returned by getContext draw on that Canvas, and
 * getBitmap exposes the current pixels. Resizing binds a fresh bitmap to the same Canvas object,
 * so contexts that hold the Canvas keep working.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import org.json.JSONObject

internal class OffScreenCanvasV8(
    private val canvasId: String,
    private val activity: Activity
) : ICanvas {

    override fun getContext(type: String, options: JSONObject?): ICanvasContext {
        return canvasContext
    }

    override fun getCanvasId(): String = canvasId

    override fun getContext(): Context = activity

    private var drawingBitmap = Bitmap.createBitmap(
        activity.resources.displayMetrics.widthPixels,
        activity.resources.displayMetrics.heightPixels,
        Bitmap.Config.ARGB_8888
    )

    internal val canvas = Canvas(drawingBitmap)

    /**
     * Each read builds a new context around this canvas. Each context has its own Paint, fill,
     * stroke and baseline state.
     */
    val canvasContext: ICanvasContext
        get() = OffScreenCanvasContextV8(this)

    override fun renderer() {}

    override fun getWidthDp(): Float = TODO("Not supported yet")

    override fun getHeightDp(): Float = TODO("Not supported yet")

    override fun getPixelRatioX(): Float = TODO("Not supported yet")

    override fun getPixelRatioY(): Float = TODO("Not supported yet")

    /**
     * Requesting the current size does nothing. Otherwise the Canvas is pointed at the new bitmap
     * before the old one is recycled. The old pixels are not copied, so the new bitmap starts
     * empty.
     */
    private fun resize(width: Int, height: Int) {
        if (width == canvas.width && height == canvas.height) {
            return
        }
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(newBitmap)
        drawingBitmap.recycle()
        drawingBitmap = newBitmap
    }

    /**
     * Zero or negative heights are ignored, and the width is kept.
     */
    private fun setHeight(h: Int) {
        if (h <= 0) {
            return
        }
        resize(canvas.width, h)
    }

    /**
     * Zero or negative widths are ignored, and the height is kept.
     */
    private fun setWidth(w: Int) {
        if (w <= 0) {
            return
        }
        resize(w, canvas.height)
    }

    override fun getBitmap(): Bitmap = drawingBitmap

    companion object {
        private const val TAG = "OffScreenCanvasV8"

        /**
         * For strings, only the first run of digits counts: "12px" gives 12, "-5" gives 5, and a
         * string with no digits gives 0.
         */
        private fun Any.parseToInt() = when (this) {
            is String -> {
                Regex("\\d+").find(this)?.value?.toInt() ?: 0
            }
            is Number -> toInt()
            else -> throw IllegalArgumentException("can not parseNumber, unsupported type ${javaClass.name}")
        }
    }
}
