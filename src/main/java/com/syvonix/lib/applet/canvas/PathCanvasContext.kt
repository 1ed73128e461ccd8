/*
 * Implements a 2D canvas drawing context on an Android Canvas that the provider supplies. Path
 * calls such as moveTo, lineTo, arc and rect only build the ArcPath held in path, and fill, stroke
 * and clip later draw or clip with that path. Every call that touches the canvas goes through
 * drawOnCanvas, which skips it when the provider reports an invalid surface and logs any exception
 * instead of throwing. save, restore and reset keep the canvas save stack, the PaintState and
 * pathStack moving together. The scratch rects, tempPath and matrix are reused on every call.
 */
package com.syvonix.lib.applet.canvas

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import com.syvonix.lib.applet.canvas.api.CanvasRenderingContext2D
import com.syvonix.lib.applet.canvas.context.CanvasEntry
import com.syvonix.lib.applet.c.b.arc.ArcPath
import com.syvonix.lib.applet.canvas.context.paint.PaintAttributes
import com.syvonix.lib.applet.canvas.context.paint.PaintState
import com.syvonix.lib.applet.canvas.context.paint.TextMetrics
import com.syvonix.lib.applet.canvas.image.CanvasBitmap
import com.syvonix.lib.applet.canvas.image.CanvasImage
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.util.Stack
import kotlin.math.min

/**
 * Path Canvas Context
 *
 *
 * Canvas around Path
 *
 * @property provider the painter object provider
 */
class PathCanvasContext(private val provider: CanvasEntry
                        , private val paint: PaintState = PaintState()
) : CanvasRenderingContext2D, PaintAttributes by paint {

    /**
     * Read from the provider on each access, so every operation draws on whatever canvas the entry
     * currently hands out.
     */
    private val canvas: Canvas
        get() = provider.getAndroidCanvas()

    private var path = ArcPath()

    /**
     * Its size counts the saves made through save() that have not been restored, and reset() uses
     * it to know how many canvas saves to undo.
     */
    private val pathStack = Stack<ArcPath>()

    private val tempPath = ArcPath()

    private val arcBounds = RectF()

    private val sourceRect = Rect()

    private val destRect = Rect()

    private val matrix = Matrix()

    override fun measureText(text: String): TextMetrics {
        return paint.measureText(text)
    }

    override fun clip() {
        drawOnCanvas { canvas ->
            canvas.clipPath(path)
        }
    }

    override fun save() {
        drawOnCanvas { canvas ->
            canvas.save()
            // Paint state is saved with the canvas so that restore() brings back both the
            // transform and the paint attributes together.
            paint.save()
            // The current path is not part of the saved state; the stack only follows the save
            // depth, and the path built so far stays in use.
            pathStack.push(path)
        }
    }

    override fun restore() {
        // A save count of 1 is the canvas base level, so restore() without a matching save does
        // nothing; otherwise canvas, paint and pathStack each drop one level.
        drawOnCanvas { canvas ->
            if (canvas.saveCount > 1) {
                canvas.restore()
                paint.restore()
                pathStack.pop()
            }
        }
    }

    override fun fill() {
        drawOnCanvas { canvas ->
            canvas.drawPath(path, paint.getFillPaint())
        }
    }

    override fun stroke() {
        drawOnCanvas { canvas ->
            canvas.drawPath(path, paint.getStrokePaint())
        }
    }

    override fun reset() {
        // For example, a save count of 4 with two entries in pathStack restores to 2; maxOf keeps
        // the target at 1 or above.
        drawOnCanvas { canvas ->
            // Only the saves made by save() are undone; a layer the entry saved when it locked
            // the canvas stays until the entry posts it.
            canvas.restoreToCount(maxOf(1, canvas.saveCount - pathStack.size))
            paint.reset()
            pathStack.clear()
        }
    }

    override fun beginPath() {
        path.reset()
    }

    override fun scale(x: Float, y: Float) {
    drawOnCanvas { canvas ->
            canvas.scale(x, y)
        }
    }

    override fun rotate(angle: Float) {
        drawOnCanvas { canvas ->
            canvas.rotate(angle)
        }
    }

    override fun translate(x: Float, y: Float) {
        drawOnCanvas { canvas ->
            canvas.translate(x, y)
        }
    }

    // Builds a sub-path in tempPath and appends it to the current path.
    private fun alterPath(operation: (ArcPath) -> Unit) {
        // tempPath is shared scratch, so it must be emptied before each use or earlier sub-paths
        // would be appended again.
        tempPath.reset()
        val currentPath = path
        operation(tempPath)
        currentPath.addPath(tempPath)
    }

    override fun serialize(extra: JSONObject): String {
        throw UnsupportedOperationException("Do not call this method. This method only available in WebCanvasContext2D")
    }

    @Synchronized
    private fun drawOnCanvas(funcOfOperation: (Canvas) -> Unit) {
        // When the surface is invalid the whole operation is dropped silently, including matrix
        // reads and writes.
        if (!provider.isSurfaceValid()) return
        try {
            funcOfOperation(canvas)
        } catch (error: Throwable) {
            error.printStackTrace()
            FLog.w("Painter2D", null, error)
        }
    }

    override fun fillText(text: String, x: Float, y: Float) {
        drawOnCanvas { canvas ->
            canvas.drawText(text, x, paint.getTextY(y), paint.getFillPaint())
        }
    }

    override fun arc(x: Float, y: Float, radius: Float, startAngle: Float, endAngle: Float, anticlockwise: Boolean) {
        // Converts radians to degrees for Path.arcTo; for example, π becomes 180.
        val start = (startAngle / Math.PI * 180f).toFloat()
        val end = (endAngle / Math.PI * 180f).toFloat()
        arcBounds.set(x - radius, y - radius, x + radius, y + radius)
        val sweepAngle = end - start
        // A nonzero sweep that is an exact multiple of 360 takes the else branch; any other sweep,
        // including 0, is drawn as one arc.
        if (sweepAngle == 0.0f || sweepAngle % 360.0f != 0.0f) {
            var sweep = end - start
            // Anticlockwise needs a negative sweep: start 0 and end 90 give 90 − 360 = −270.
            // Clockwise with end below start wraps forward: start 350 and end 10 give 10 + 360 −
            // 350 = 20.
            if (anticlockwise) {
                if (end > start) {
                    sweep -= 360
                }
            } else if (end < start) {
                sweep = end + 360 - start
            }
            path.arcTo(arcBounds, start, sweep)
        } else {
            // A full turn is split into two half arcs because a 360-degree sweep would give arcTo
            // a start and end at the same point. For start 0 and sweep 360 this draws 0→180, then
            // 180→360; a sweep of −360 uses −180 twice.
            val X = if (sweepAngle < 0) -180.0f else 180.0f
            path.arcTo(arcBounds, start, X)
            path.arcTo(arcBounds, start + X, X)
        }
    }

    override fun bezierCurveTo(cp1x: Float, cp1y: Float, cp2x: Float, cp2y: Float, x: Float, y: Float) {
        path.cubicTo(cp1x, cp1y, cp2x, cp2y, x, y)
    }

    override fun ellipse(x: Float, y: Float, radiusX: Float, radiusY: Float, rotation: Float) {
        path.addRoundedCorner(x, y, radiusX, radiusY, rotation)
    }

    override fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    override fun moveTo(x: Float, y: Float) {
        path.moveTo(x, y)
    }

    override fun quadraticCurveTo(cpx: Float, cpy: Float, x: Float, y: Float) {
        path.quadTo(cpx, cpy, x, y)
    }

    override fun clearRect(x: Float, y: Float, width: Float, height: Float) {
        // The save and clip limit the CLEAR mode to the given rectangle, and the restore removes
        // the clip again, so later drawing is not clipped.
        drawOnCanvas { canvas ->
            canvas.save()
            canvas.clipRect(x, y, x + width, y + height)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.restore()
        }
    }

    override fun fillRect(x: Float, y: Float, width: Float, height: Float) {
        drawOnCanvas { canvas ->
            canvas.drawRect(x, y, x + width, y + height, paint.getFillPaint())
        }
    }

    override fun strokeRect(x: Float, y: Float, width: Float, height: Float) {
        drawOnCanvas { canvas ->
            canvas.drawRect(x, y, x + width, y + height, paint.getStrokePaint())
        }
    }

    override fun closePath() {
        path.close()
    }

    override fun rect(x: Float, y: Float, width: Float, height: Float) {
        // The rectangle is built in tempPath and its contour is then appended to path, so it adds
        // a closed clockwise contour after whatever path already holds.
        alterPath { sub ->
            sub.addRect(x, y, x + width, y + height, Path.Direction.CW)
        }
    }

    override fun strokeText(text: String, x: Float, y: Float) {
        drawOnCanvas { canvas ->
            canvas.drawText(text, x, paint.getTextY(y), paint.getStrokePaint())
        }
    }

    override fun drawImage(image: CanvasImage, sx: Int, sy: Int, sw: Int, sh: Int, dx: Int, dy: Int, dw: Int, dh: Int) {
        // Nothing is drawn while the image has no bitmap. The source rect's right and bottom edges
        // are capped at the image size; for example, sx 10, sw 100 and width 80 give a right edge
        // of 80.
        drawOnCanvas { canvas ->
            image.bitmap?.also { bitmap ->
                sourceRect.set(sx, sy, min(sw + sx, image.width), min(sy + sh, image.height))
                destRect.set(dx, dy, dx + dw, dy + dh)
                canvas.drawBitmap(bitmap, sourceRect, destRect, paint.getImagePaint())
            }
        }
    }

    override fun createImageData(sw: Int, sh: Int, width: Int, height: Int): CanvasBitmap {
        TODO("Not yet implemented")
    }

    override fun putImageData(imageData: CanvasBitmap, dx: Int, dy: Int, dirtyX: Int, dirtyY: Int, dirtyWidth: Int, dirtyHeight: Int) {
        // The dirty rect selects the part of imageData to copy and is shifted by dx, dy for the
        // target. For example, dx 5, dirtyX 2 and dirtyWidth 10 copy source x 2..12 to target x
        // 7..17.
        sourceRect.set(dirtyX, dirtyY, dirtyX + dirtyWidth, dirtyY + dirtyHeight)
        destRect.set(dx+dirtyX, dy+dirtyY, dx+dirtyX+dirtyWidth, dy+dirtyY+dirtyHeight)
        drawOnCanvas { canvas ->
            canvas.drawBitmap(imageData.bitmap, sourceRect, destRect, paint.getImagePaint())
        }

    }

    override fun transform(m11: Float, m12: Float, m21: Float, m22: Float, dx: Float, dy: Float) {
        // Starts from the canvas's current matrix. The pre-operations below therefore act in the
        // current local coordinates: a point is skewed, then scaled, then translated, and finally
        // mapped by the existing transform.
        drawOnCanvas { canvas ->
            canvas.getMatrix(matrix)
        }

        // do X-axis translation operation and Y-axis translation operation
        matrix.preTranslate(dx, dy)

        // do X-axis scale operation and Y-axis scale operation
        matrix.preScale(m11, m22)

        // do X-axis skew operation and Y-axis skew operation
        matrix.preSkew(m21 / m11, m12 / m22)

        // apply
        drawOnCanvas { canvas ->
            canvas.setMatrix(matrix)
        }
    }

    /**
     * Builds the matrix from identity and replaces the canvas matrix, so any earlier scale, rotate
     * or translate is discarded. Scale and translation are multiplied by the provider densities;
     * for example, dx 10 with densityX 2 moves 20 pixels.
     */
    override fun setTransform(m11: Float, m12: Float, m21: Float, m22: Float, dx: Float, dy: Float) {
        // reset matrix
        matrix.reset()

        // do X-axis scale operation and Y-axis scale operation
        matrix.postScale(m11 * provider.densityY, m22 * provider.densityY)

        // do X-axis skew operation and Y-axis skew operation
        matrix.postSkew(m21, m12)

        // do X-axis translation operation and Y-axis translation operation
        matrix.postTranslate(dx * provider.densityX, dy * provider.densityY)

        // apply
        drawOnCanvas { canvas ->
            canvas.setMatrix(matrix)
        }
    }
}
