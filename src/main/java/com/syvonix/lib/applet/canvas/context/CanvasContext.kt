/*
 * Runs JSON drawing actions ({"method", "data"}) on a canvas entry through a PathCanvasContext,
 * and keeps the list of actions as the current picture. draw replaces or extends the list and
 * repaints it all from a reset state, while redraw repaints only when flagged. getBitmap replays
 * the same list into a fresh BitmapCanvasEntry, and crop and toDataURL build on it. Every repaint
 * starts with api.reset() and runs from the first action, so the kept list alone defines the
 * picture. It grows until a draw without "reserve" clears it.
 */
package com.syvonix.lib.applet.canvas.context

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.syvonix.lib.applet.canvas.PathCanvasContext
import com.syvonix.lib.applet.canvas.image.CanvasBitmap
import com.syvonix.lib.applet.utils.ColorUtil
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Runs the drawing actions the mini-program sends for a canvas entry ({"method": ..., "data": [...]})
 * through a [PathCanvasContext] on the entry's canvas. The actions of the current picture are kept,
 * so that the picture can be drawn again (a surface that changed) or read back (crop, toDataURL).
 */
class CanvasContext(private val entry: CanvasEntry) {

    /**
     * Paints the entry itself. getBitmap makes its own PathCanvasContext for each copy.
     */
    private val api = PathCanvasContext(entry)

    private val actions = ArrayList<JSONObject>()

    /**
     * Set by resize and putImageData. redraw clears it before repainting, so one request paints at
     * most once.
     */
    private var needsRedraw = false

    fun setNeedsRedraw(needsRedraw: Boolean) {
        this.needsRedraw = needsRedraw
    }

    fun reset() {
        api.reset()
    }

    /** Draws the kept picture again, once after setNeedsRedraw(true). */
    fun redraw() {
        // Does nothing unless a repaint was requested.
        if (!needsRedraw) return
        needsRedraw = false
        // The reset makes sure styles, transforms and the save stack left by the last pass do not
        // carry into the first replayed action.
        api.reset()
        perform(api, actions)
        // Shows the replayed picture; for a bitmap entry this does nothing.
        entry.unlockAndPost()
    }

    fun resize() {
        setNeedsRedraw(true)
        redraw()
    }

    /**
     * Draws param's actions, after the kept ones when "reserve" is true, else on a fresh picture.
     * Gives null when all were drawn, else what failed.
     */
    fun draw(param: JSONObject): String? {
        val newActions = param.optJSONArray("actions") ?: return "actions is null"
        // Without reserve, the old picture is dropped. Items of the array that are not objects are
        // skipped below.
        if (!param.optBoolean("reserve", false)) actions.clear()
        for (i in 0 until newActions.length()) {
            newActions.optJSONObject(i)?.let { actions.add(it) }
        }
        // Even with reserve, the whole list is replayed from reset, not just the new actions. For
        // example, 3 kept actions plus 2 reserved ones replay all 5.
        api.reset()
        // Returns the first failure only; later actions still run.
        val error = perform(api, actions)
        entry.unlockAndPost()
        return error
    }

    /**
     * Width in the current font size, from the fill paint.
     */
    fun measureText(text: String): Float = api.measureText(text).width

    /** Puts the pixels of data's imgData at data's x, y (only its dirty rect, when given). */
    fun putImageData(data: JSONObject) {
        // Stored as an action so that redraws and getBitmap include the pixels. data is wrapped in
        // an array to match the data shape that perform reads.
        actions.add(JSONObject().put("method", "putImageData").put("data", JSONArray().put(data)))
        setNeedsRedraw(true)
        api.reset()
        // Replays the whole list, which now ends with this action, and posts it.
        redraw()
    }

    /** The picture drawn again into a bitmap of the entry's px size. */
    fun getBitmap(): Bitmap {
        // The px size is the logical size times the density. For example, 100x50 logical at
        // density 3 gives a 300x150 bitmap. The copy's canvas is also scaled by 3, so the same
        // actions cover the same area.
        val copy = BitmapCanvasEntry(
            entry.androidContext, entry.canvasId,
            (entry.logicSize.width * entry.densityX).toInt(), (entry.logicSize.height * entry.densityY).toInt(),
            entry.densityX
        )
        // Errors from this replay are dropped, and nothing is posted.
        perform(PathCanvasContext(copy), actions)
        return copy.bitmap
    }

    /** The logical rect x, y, width, height of the picture, at the entry's density. */
    fun crop(x: Int, y: Int, width: Int, height: Int): CanvasBitmap {
        val full = getBitmap()
        // Logical values are turned into px and clamped into the bitmap. For example, on a 300x150
        // copy at density 3, crop(10, 10, 200, 100) gives left 30, top 30, w 600 clamped to 270,
        // and h 300 clamped to 120.
        val left = (x * entry.densityX).toInt().coerceIn(0, full.width - 1)
        val top = (y * entry.densityY).toInt().coerceIn(0, full.height - 1)
        // The width and height are at least 1 px and never reach past the right or bottom edge.
        val w = (width * entry.densityX).toInt().coerceIn(1, full.width - left)
        val h = (height * entry.densityY).toInt().coerceIn(1, full.height - top)
        return CanvasBitmap(Bitmap.createBitmap(full, left, top, w, h))
    }

    /** The picture encoded in format at quality (0..100), in base64. */
    fun toDataURL(format: Bitmap.CompressFormat, quality: Int): String {
        val out = ByteArrayOutputStream()
        getBitmap().compress(format, quality, out)
        // Returns the bare base64 text with no line breaks and no "data:" prefix.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private fun perform(target: PathCanvasContext, list: List<JSONObject>): String? {
        var error: String? = null
        for (action in list) {
            // An exception in one action becomes that action's message, so the actions after it
            // still run.
            val message = try {
                perform(target, action.optString("method"), action.optJSONArray("data") ?: JSONArray())
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            // Only the first message is kept.
            if (error == null) error = message
        }
        return error
    }

    private fun perform(target: PathCanvasContext, method: String, data: JSONArray): String? {
        // An argument that is missing or not a number reads as 0.
        fun f(i: Int) = data.optDouble(i, 0.0).toFloat()
        // A method name not listed returns a message instead of throwing. The set… methods write
        // style values that later fill, stroke and text calls use. putImageData throws when
        // data[0] is not an object, and the loop above turns that into the action's error.
        when (method) {
            "save" -> target.save()
            "restore" -> target.restore()
            "beginPath" -> target.beginPath()
            "closePath" -> target.closePath()
            "fill" -> target.fill()
            "stroke" -> target.stroke()
            "clip" -> target.clip()
            "moveTo" -> target.moveTo(f(0), f(1))
            "lineTo" -> target.lineTo(f(0), f(1))
            "rect" -> target.rect(f(0), f(1), f(2), f(3))
            "fillRect" -> target.fillRect(f(0), f(1), f(2), f(3))
            "strokeRect" -> target.strokeRect(f(0), f(1), f(2), f(3))
            "clearRect" -> target.clearRect(f(0), f(1), f(2), f(3))
            "arc" -> target.arc(f(0), f(1), f(2), f(3), f(4), data.optBoolean(5))
            "bezierCurveTo" -> target.bezierCurveTo(f(0), f(1), f(2), f(3), f(4), f(5))
            "quadraticCurveTo" -> target.quadraticCurveTo(f(0), f(1), f(2), f(3))
            "scale" -> target.scale(f(0), f(1))
            "rotate" -> target.rotate(f(0))
            "translate" -> target.translate(f(0), f(1))
            "transform" -> target.transform(f(0), f(1), f(2), f(3), f(4), f(5))
            "setTransform" -> target.setTransform(f(0), f(1), f(2), f(3), f(4), f(5))
            "fillText" -> target.fillText(data.optString(0), f(1), f(2))
            "strokeText" -> target.strokeText(data.optString(0), f(1), f(2))
            "setFillStyle" -> target.fillStyle = color(data)
            "setStrokeStyle" -> target.strokeStyle = color(data)
            "setLineWidth" -> target.lineWidth = f(0)
            "setFontSize" -> target.fontSize = f(0)
            "setGlobalAlpha" -> target.globalAlpha = f(0)
            "setTextAlign" -> target.textAlign = data.optString(0)
            "setTextBaseline" -> target.textBaseline = data.optString(0)
            "setLineCap" -> target.lineCap = data.optString(0)
            "setLineJoin" -> target.lineJoin = data.optString(0)
            "putImageData" -> putImage(target, data.getJSONObject(0))
            else -> return "unsupported method $method"
        }
        // null means the action ran.
        return null
    }

    /** A colour as "#rrggbb"/"rgba(...)" text, as [r, g, b, a], or as ["normal", [r, g, b, a]]. */
    private fun color(data: JSONArray): Int {
        // Takes the array form when data[0] or data[1] is an array, and alpha defaults to 255. For
        // example, ["normal", [0, 128, 255]] gives argb(255, 0, 128, 255).
        val rgba = data.optJSONArray(0) ?: data.optJSONArray(1)
        if (rgba != null) {
            return Color.argb(rgba.optInt(3, 255), rgba.optInt(0), rgba.optInt(1), rgba.optInt(2))
        }
        // Otherwise data[0] is read as colour text.
        return ColorUtil.parseColor(data.optString(0))
    }

    private fun putImage(target: PathCanvasContext, data: JSONObject) {
        val imgData = data.getJSONObject("imgData")
        // getInt throws when width or height is missing, which fails only this action.
        val width = imgData.getInt("width")
        val height = imgData.getInt("height")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // copyPixelsFromBuffer throws when it is given fewer bytes than width × height × 4. That
        // exception becomes the action's error.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(Base64.decode(imgData.optString("data"), Base64.NO_WRAP)))
        // The dirty rect defaults to the whole image.
        target.putImageData(
            CanvasBitmap(bitmap), data.optInt("x"), data.optInt("y"),
            data.optInt("dirtyX", 0), data.optInt("dirtyY", 0),
            data.optInt("dirtyWidth", width), data.optInt("dirtyHeight", height)
        )
    }
}
