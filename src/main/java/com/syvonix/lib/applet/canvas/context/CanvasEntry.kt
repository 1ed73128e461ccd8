/*
 * Describes a canvas held by id: the Android canvas it draws on, its px and logical sizes, and its
 * drawing context. The default getImageData reads pixels by replaying the context's picture into a
 * bitmap, not by reading the shown surface, so it works for every implementation.
 */
package com.syvonix.lib.applet.canvas.context

import android.content.Context
import android.graphics.Canvas
import android.util.Base64
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF
import org.json.JSONObject
import java.nio.ByteBuffer

/**
 * A canvas that the canvas manager holds by id (a canvas on screen or offscreen): the Android canvas
 * it draws on, its sizes in px and in dp, and the context that runs the mini-program's drawing.
 */
interface CanvasEntry {
    val canvasId: String
    val androidContext: Context
    val screenType: Int
    val canvasContext: CanvasContext
    val physicalSize: MutableSize
    val logicSize: MutableSizeF

    /** px per logical (dp) unit. */
    val densityX: Float
        get() = androidContext.resources.displayMetrics.density
    /**
     * Both densities default to the display density. BitmapCanvasEntry overrides them with its own
     * value.
     */
    val densityY: Float
        get() = androidContext.resources.displayMetrics.density

    fun getAndroidCanvas(): Canvas

    fun isSurfaceValid(): Boolean

    /** Shows what was drawn since the canvas was taken. */
    fun unlockAndPost()

    fun setLogicSize(width: Float, height: Float)

    /** The RGBA pixels of the logical rect x, y, width, height of data, as the api result text. */
    fun getImageData(data: JSONObject, event: String?, method: String): String {
        val x = data.optInt("x")
        val y = data.optInt("y")
        val width = data.optInt("width")
        val height = data.optInt("height")
        // A width or height that is missing or not positive fails before any bitmap is made. A
        // missing x or y reads as 0.
        if (width <= 0 || height <= 0) return apiFail(event, "method=$method").toString()
        // crop clamps the rect into the picture, so the width and height sent back come from the
        // bitmap and can be smaller than asked.
        val bitmap = canvasContext.crop(x, y, width, height).bitmap
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        // Copies the raw ARGB_8888 pixel bytes, row by row, byteCount bytes in all.
        bitmap.copyPixelsToBuffer(buffer)
        val image = JSONObject()
            .put("width", bitmap.width)
            .put("height", bitmap.height)
            .put("data", Base64.encodeToString(buffer.array(), Base64.NO_WRAP))
        return apiOk(event).put("data", JSONObject().put("method", method).put("image", image)).toString()
    }
}
