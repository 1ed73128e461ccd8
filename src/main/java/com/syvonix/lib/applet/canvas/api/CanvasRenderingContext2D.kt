/*
 * Declares the 2d drawing calls, named after the HTML canvas 2d context. Path calls (moveTo,
 * lineTo, arcs, curves, rect) build a path that fill, stroke and clip then use. save and restore
 * bracket changes to state, and the transforms change how later coordinates map to pixels.
 * Coordinates are floats, while the image calls take integer pixel rectangles.
 */
package com.syvonix.lib.applet.canvas.api

import com.syvonix.lib.applet.canvas.context.paint.TextMetrics
import com.syvonix.lib.applet.canvas.image.CanvasBitmap
import com.syvonix.lib.applet.canvas.image.CanvasImage
import org.json.JSONObject

/** The drawing calls of a 2d canvas context (paths, shapes, text, images, transforms). */
interface CanvasRenderingContext2D {
    fun measureText(text: String): TextMetrics
    fun clip()
    fun save()
    fun restore()
    fun fill()
    fun stroke()
    fun reset()
    fun beginPath()
    fun scale(x: Float, y: Float)
    fun rotate(angle: Float)
    fun translate(x: Float, y: Float)
    fun serialize(extra: JSONObject): String
    fun fillText(text: String, x: Float, y: Float)
    /**
     * The angles and the anticlockwise flag follow the HTML canvas arc.
     */
    fun arc(x: Float, y: Float, radius: Float, startAngle: Float, endAngle: Float, anticlockwise: Boolean)
    fun bezierCurveTo(cp1x: Float, cp1y: Float, cp2x: Float, cp2y: Float, x: Float, y: Float)
    fun ellipse(x: Float, y: Float, radiusX: Float, radiusY: Float, rotation: Float)
    fun lineTo(x: Float, y: Float)
    fun moveTo(x: Float, y: Float)
    fun quadraticCurveTo(cpx: Float, cpy: Float, x: Float, y: Float)
    fun clearRect(x: Float, y: Float, width: Float, height: Float)
    fun fillRect(x: Float, y: Float, width: Float, height: Float)
    fun strokeRect(x: Float, y: Float, width: Float, height: Float)
    fun closePath()
    fun rect(x: Float, y: Float, width: Float, height: Float)
    fun strokeText(text: String, x: Float, y: Float)
    /**
     * The source rect sx, sy, sw, sh of the image is drawn into the destination rect dx, dy, dw,
     * dh.
     */
    fun drawImage(image: CanvasImage, sx: Int, sy: Int, sw: Int, sh: Int, dx: Int, dy: Int, dw: Int, dh: Int)
    /**
     * Returns a CanvasBitmap for pixel data, which putImageData can then write.
     */
    fun createImageData(sw: Int, sh: Int, width: Int, height: Int): CanvasBitmap
    /**
     * Only the dirty rect, given in imageData's own coordinates, is written, placed relative to
     * dx, dy.
     */
    fun putImageData(imageData: CanvasBitmap, dx: Int, dy: Int, dirtyX: Int, dirtyY: Int, dirtyWidth: Int, dirtyHeight: Int)
    /**
     * transform combines with the current matrix, while setTransform replaces it, in the HTML
     * canvas sense.
     */
    fun transform(m11: Float, m12: Float, m21: Float, m22: Float, dx: Float, dy: Float)
    fun setTransform(m11: Float, m12: Float, m21: Float, m22: Float, dx: Float, dy: Float)
}
