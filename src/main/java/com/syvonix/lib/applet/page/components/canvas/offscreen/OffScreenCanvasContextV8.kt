/*
 * Implements a 2D drawing context on top of the off-screen canvas's Android Canvas. Script
 * coordinates are scaled by the canvas pixel ratios into device pixels, and text measurements are
 * divided back out. Every draw goes through one shared Paint: fill and stroke load the matching
 * color and style into it just before drawing. initV8Runtime must run before measureText, because
 * measureText builds its result object on the stored runtime.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.graphics.context.ContextAttributes
import com.syvonix.lib.applet.modules.ext.getDensity
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import kotlin.math.abs

internal class OffScreenCanvasContextV8(override val iCanvas: OffScreenCanvasV8) : ICanvasContext {

    private lateinit var v8: V8

    /**
     * The text size is in device pixels, so the baseline offsets derived from its font metrics are
     * in device pixels too.
     */
    private val paint = Paint().apply {
        typeface = Typeface.SANS_SERIF
        textSize = 10f * context.getDensity()
    }

    private var fillStyle = paint.color

    private var strokeStyle = paint.color

    private var baseline = "alphabetic"

    override val contextAttributes: ContextAttributes
        get() = TODO("Not yet implemented")

    override val canvasType: ICanvasContext.Type
        get() = ICanvasContext.Type.TWO_D

    val context: Context
        get() = iCanvas.context

    override fun initV8Runtime(
        v8: V8
    ) {
        this.v8 = v8
    }

    override fun isContextLost(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * drawText always places text on its alphabetic baseline, so the metric for the chosen
     * baseline is subtracted to find that baseline. For example, with "top" and an ascent of -30,
     * y = 100 becomes 130, which puts the glyph tops at 100. Unknown baseline names fall back to
     * 0, the same as "alphabetic".
     */
    private fun computeRealY(y: Float): Float {
        val offsetY = when (baseline) {
            "top" -> paint.fontMetrics.ascent
            "hanging" -> paint.fontMetrics.top
            "middle" -> (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
            "alphabetic" -> 0f
            "ideographic" -> paint.fontMetrics.bottom
            "bottom" -> paint.fontMetrics.descent
            else -> 0f
        }
        return y - offsetY
    }

    /**
     * The scaled value is truncated toward zero. For example, 3 at a ratio of 2.5 gives 7.
     */
    private fun Number.getPixelsX() = (iCanvas.pixelRatioX * toFloat()).toInt()
    private fun Number.getPixelsY() = (iCanvas.pixelRatioY * toFloat()).toInt()

    private fun fill(block: (paint: Paint) -> Unit) {
        paint.color = fillStyle
        paint.style = Paint.Style.FILL
        block(paint)
    }

    private fun stroke(block: (paint: Paint) -> Unit) {
        paint.color = strokeStyle
        paint.style = Paint.Style.STROKE
        block(paint)
    }

    /**
     * The clip limits the CLEAR draw to the rectangle, and CLEAR sets those pixels to fully
     * transparent. save and restore keep the clip from affecting later draws.
     */
    fun clearRect(x: Double, y: Double, width: Double, height: Double) {
        iCanvas.canvas.apply {
            save()
            clipRect(
                x.getPixelsX(),
                y.getPixelsY(),
                (x + width).getPixelsX(),
                (y + height).getPixelsY()
            )
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            restore()
        }
    }

    fun fillRect(x: Double, y: Double, width: Double, height: Double) {
        fill {
            iCanvas.canvas.apply {
                drawRect(
                    x.getPixelsX().toFloat(),
                    y.getPixelsY().toFloat(),
                    (x + width).getPixelsX().toFloat(),
                    (y + height).getPixelsY().toFloat(),
                    it
                )
            }
        }
    }

    /**
     * The arguments are positional: text, x, y. Each is read through toString, so numbers and
     * numeric strings both work. Fewer than three arguments, or a value that is not numeric, makes
     * the call throw.
     */
    fun fillText(vararg args: Any) {
        val text = args[0].toString()
        val x = args[1].toString().toFloat().getPixelsX()
        val y = args[2].toString().toFloat().getPixelsY()
        fill {
            iCanvas.canvas.apply {
                // y has already been scaled to device pixels here, which matches the units of the
                // baseline offset.
                drawText(text, x.toFloat(), computeRealY(y.toFloat()), it)
            }
        }
    }

    /**
     * Font metrics report ascent and top as negative values, so abs turns all four extents into
     * positive distances.
     */
    fun measureText(text: String): V8Object {
        val fontMetrics = paint.fontMetrics
        return V8Object(v8).apply {
            add("width", (paint.measureText(text) / iCanvas.pixelRatioX).toDouble())
            add("fontBoundingBoxAscent", abs(fontMetrics.top).toDouble() / iCanvas.pixelRatioX)
            add("fontBoundingBoxDescent", abs(fontMetrics.bottom).toDouble() / iCanvas.pixelRatioX)
            add("actualBoundingBoxAscent", abs(fontMetrics.ascent).toDouble() / iCanvas.pixelRatioX)
            add("actualBoundingBoxDescent", abs(fontMetrics.descent).toDouble() / iCanvas.pixelRatioX)
        }
    }

    fun strokeText(vararg args: Any) {
        val text = args[0].toString()
        val x = args[1].toString().toFloat().getPixelsX()
        val y = args[2].toString().toFloat().getPixelsY()
        stroke {
            iCanvas.canvas.apply {
                drawText(text, x.toFloat(), computeRealY(y.toFloat()), it)
            }
        }
    }

    companion object {
        private const val TAG = "OffScreenCanvasContextV8"
    }
}
