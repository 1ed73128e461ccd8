/*
 * Builds the lookup tables the 2D context uses to turn each named action into a DrawStep. Every
 * factory parses its JSON data once, when the step is made, into floats, colours, shaders, caps
 * and matrices, and closes over them. Each frame therefore only replays prepared objects. The
 * action helper wraps a parse function as a factory and stamps the step with the action's name;
 * the context's onDrawOnly, thePath and newStep build the steps themselves.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.ImageDrawAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionAdapter
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory
import com.syvonix.lib.applet.page.components.canvas._2d.style.PatternStyle
import com.syvonix.lib.applet.utils.ColorUtil
import org.json.JSONArray
import kotlin.math.abs

/*
 * The drawing actions of the page's 2D canvas ({"method": ..., "data": [...]}), by method name, as
 * [Canvas2DContext] parses them: paint settings, path building, and canvas operations. Each step is
 * replayed in order on every frame, on a paint reset before the frame.
 */

private fun Canvas2DContext.action(name: String, create: (JSONArray) -> DrawStep): Pair<String, OnDrawActionFactory> =
    name to factory { actionName, params -> create(params).also { it.name = actionName } }

/**
 * Reads a number as a Float, with 0 for a missing or non-numeric entry, so short data draws at the
 * origin instead of failing.
 */
private fun JSONArray.f(index: Int): Float = optDouble(index, 0.0).toFloat()

/** A colour as [r, g, b, a] (0..255) or as CSS text ("#rrggbb", "rgba(...)", a name). */
private fun canvasColor(value: Any?): Int = if (value is JSONArray) {
    // Array colours list red, green, blue, alpha, while Color.argb takes alpha first; alpha
    // defaults to 255, so [255, 0, 0] is opaque red.
    Color.argb(value.optInt(3, 255), value.optInt(0), value.optInt(1), value.optInt(2))
} else {
    ColorUtil.parseColor(value?.toString())
}

/** The stops of a gradient: [[offset, colour], ...]. */
private fun gradientStops(stops: JSONArray?): Pair<IntArray, FloatArray> {
    // A missing stops array gives empty arrays; a stop that is not an array keeps position 0 and
    // colour 0, which is transparent black.
    val size = stops?.length() ?: 0
    val colors = IntArray(size)
    val positions = FloatArray(size)
    for (i in 0 until size) {
        val stop = stops!!.optJSONArray(i) ?: continue
        positions[i] = stop.f(0)
        colors[i] = canvasColor(stop.opt(1))
    }
    return colors to positions
}

/**
 * fillStyle / strokeStyle: ["normal", colour], ["linear", [x0, y0, x1, y1], stops],
 * ["radial", [x, y, r], stops], ["pattern", image, repeat], or a colour alone.
 */
private fun Canvas2DContext.styleStep(data: JSONArray, fill: Boolean): DrawStep {
    // The shader is built once at parse time; each frame only chooses whether it goes to the fill
    // or the stroke paint.
    fun shaderStep(shader: Shader) = onDrawOnly { paint ->
        if (fill) paint.setFillStyle(shader) else paint.setStrokeStyle(shader)
    }
    return when (val kind = data.opt(0)) {
        "normal" -> {
            val color = canvasColor(data.opt(1))
            onDrawOnly { paint -> if (fill) paint.setFillStyle(color) else paint.setStrokeStyle(color) }
        }
        "linear" -> {
            val points = data.optJSONArray(1) ?: JSONArray()
            val (colors, positions) = gradientStops(data.optJSONArray(2))
            shaderStep(
                LinearGradient(
                    points.f(0), points.f(1), points.f(2), points.f(3),
                    colors, positions, Shader.TileMode.CLAMP
                )
            )
        }
        "radial" -> {
            val circle = data.optJSONArray(1) ?: JSONArray()
            val (colors, positions) = gradientStops(data.optJSONArray(2))
            // RadialGradient throws for a radius of zero or less, so the radius is raised to the
            // smallest positive float.
            shaderStep(
                RadialGradient(
                    circle.f(0), circle.f(1), circle.f(2).coerceAtLeast(Float.MIN_VALUE),
                    colors, positions, Shader.TileMode.CLAMP
                )
            )
        }
        "pattern" -> {
            val style = PatternStyle(this, "pattern", data.optString(1), data.optString(2, "repeat"))
            newStep(object : OnDrawActionAdapter() {
                override fun onDraw(canvas: Canvas, paint: MyPaint) {
                    if (fill) style.setFillStyle(context, paint) else style.setStrokeStyle(context, paint)
                }

                override fun onRecycle() {
                    style.recycle()
                }
            })
        }
        else -> {
            // Any other first entry is itself the colour, e.g. ["#ff0000"] or [[255, 0, 0, 128]].
            val color = canvasColor(kind)
            onDrawOnly { paint -> if (fill) paint.setFillStyle(color) else paint.setStrokeStyle(color) }
        }
    }
}

/**
 * Paint steps change the MyPaint handed to the frame, so their effect holds for every later step
 * until a restore swaps the paint back.
 */
internal fun createPaintFactoryMap(context: Canvas2DContext): Map<String, OnDrawActionFactory> = with(context) {
    mapOf(
        action("setFillStyle") { styleStep(it, true) },
        action("setStrokeStyle") { styleStep(it, false) },
        action("setLineWidth") { data -> onDrawOnly { it.setLineWidth(data.f(0)) } },
        action("setLineCap") { data ->
            val cap = when (data.optString(0)) {
                "round" -> Paint.Cap.ROUND
                "square" -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            }
            // The cap is chosen once at parse time; an unknown name falls back to BUTT, as an
            // unknown join falls back to MITER.
            onDrawOnly { it.setLineCap(cap) }
        },
        action("setLineJoin") { data ->
            val join = when (data.optString(0)) {
                "round" -> Paint.Join.ROUND
                "bevel" -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            }
            onDrawOnly { it.setLineJoin(join) }
        },
        action("setMiterLimit") { data -> onDrawOnly { it.setMiterLimit(data.f(0)) } },
        action("setLineDash") { data ->
            val pattern = data.optJSONArray(0)
            val intervals = FloatArray(pattern?.length() ?: 0) { pattern!!.f(it) }
            // Data is [intervals, offset]. DashPathEffect needs at least two intervals, so only an
            // even count of two or more makes dashes; an empty or odd-length list such as [5, 10,
            // 15] turns dashing off.
            val effect = if (intervals.size >= 2 && intervals.size % 2 == 0) DashPathEffect(intervals, data.f(1)) else null
            onDrawOnly { it.setPathEffect(effect) }
        },
        action("setFontSize") { data -> onDrawOnly { it.setTextSize(data.f(0)) } },
        action("font") { data ->
            val size = FontSizeFromData(data).invoke()
            // FontSizeFromData gives -1 when the font text has no whole px size, and then the text
            // size is left as it was.
            onDrawOnly { if (size > 0) it.setTextSize(size) }
        },
        action("setTextAlign") { data -> onDrawOnly { it.textAlign = data.optString(0) } },
        action("setTextBaseline") { data -> onDrawOnly { it.textBaseline = data.optString(0) } },
        action("setGlobalAlpha") { data -> onDrawOnly { it.globalAlpha = data.f(0) } },
        action("setShadow") { data ->
            val color = canvasColor(data.opt(3))
            // Data is [offsetX, offsetY, blur, colour], reordered into setShadow's radius, dx, dy
            // order.
            onDrawOnly { it.setShadow(data.f(2), data.f(0), data.f(1), color) }
        }
    )
}

internal fun createPathFactoryMap(context: Canvas2DContext): Map<String, OnDrawActionFactory> = with(context) {
    mapOf(
        action("beginPath") { thePath { _, path -> path.reset() } },
        action("closePath") { thePath { _, path -> path.close() } },
        action("moveTo") { data -> thePath { _, path -> path.moveTo(data.f(0), data.f(1)) } },
        action("lineTo") { data -> thePath { _, path -> path.lineTo(data.f(0), data.f(1)) } },
        action("rect") { data ->
            thePath { _, path ->
                path.addRect(data.f(0), data.f(1), data.f(0) + data.f(2), data.f(1) + data.f(3), Path.Direction.CW)
            }
        },
        action("arc") { data ->
            val arc = ArcFromData(data).invoke()
            thePath { _, path ->
                if (abs(arc.sweepDegrees) >= 360f) {
                    // Path.arcTo treats its sweep mod 360, so a full circle would collapse to
                    // nothing. addArc keeps it, as a new contour with no line from the current
                    // point.
                    path.addArc(arc.rect, arc.startDegrees, arc.sweepDegrees)
                } else {
                    // arcTo joins the arc's start to the current point with a straight line.
                    path.arcTo(arc.rect, arc.startDegrees, arc.sweepDegrees)
                }
            }
        },
        action("bezierCurveTo") { data ->
            thePath { _, path -> path.cubicTo(data.f(0), data.f(1), data.f(2), data.f(3), data.f(4), data.f(5)) }
        },
        action("quadraticCurveTo") { data ->
            thePath { _, path -> path.quadTo(data.f(0), data.f(1), data.f(2), data.f(3)) }
        },
        action("fill") { thePath { paint, path -> drawPath(path, paint.fillPaint) } },
        action("stroke") { thePath { paint, path -> drawPath(path, paint.strokePaint) } },
        action("clip") { thePath { _, path -> clipPath(path) } }
    )
}

/** Draws [data]'s text (text, x, y, maxWidth) at the paint's alignment and baseline. */
private fun Canvas.drawCanvasText(data: JSONArray, paint: MyPaint, textPaint: Paint) {
    // Text data is [text, x, y, maxWidth]; maxWidth defaults to -1, which means no limit.
    val text = data.optString(0)
    val x = data.f(1)
    var y = data.f(2)
    val maxWidth = data.optDouble(3, -1.0).toFloat()
    // "end" and "right" align right, and "start", "left" or anything else align left.
    textPaint.textAlign = when (paint.textAlign) {
        "center" -> Paint.Align.CENTER
        "right", "end" -> Paint.Align.RIGHT
        else -> Paint.Align.LEFT
    }
    val metrics = textPaint.fontMetrics
    // Android draws text on the alphabetic baseline, and ascent is negative, so subtracting it
    // moves the text down. E.g. y 10 with ascent -8 gives 18, putting the text's top at 10;
    // "middle" with descent 2 gives 13.
    y = when (paint.textBaseline) {
        "top", "hanging" -> y - metrics.ascent
        "middle" -> y - (metrics.ascent + metrics.descent) / 2
        "bottom", "ideographic" -> y - metrics.descent
        else -> y
    }
    val width = textPaint.measureText(text)
    // Over-wide text is squeezed horizontally about (x, y): e.g. width 200 against maxWidth 100
    // scales by 0.5. Save and restore keep that scale out of later steps.
    if (maxWidth > 0 && width > maxWidth) {
        save()
        scale(maxWidth / width, 1f, x, y)
        drawText(text, x, y, textPaint)
        restore()
    } else {
        drawText(text, x, y, textPaint)
    }
}

/**
 * Inside onDrawOnly the receiver is the Android Canvas being drawn, so save, scale, drawRect and
 * the rest act on it directly.
 */
internal fun createCanvasFactoryMap(context: Canvas2DContext): Map<String, OnDrawActionFactory> = with(context) {
    mapOf(
        action("save") {
            // Canvas.save keeps only the matrix and clip, so a copy of the paint is pushed
            // alongside to let restore bring the styles back too.
            onDrawOnly { paint ->
                savedPaints.push(paint.copy())
                save()
            }
        },
        action("restore") {
            onDrawOnly { paint ->
                if (savedPaints.isNotEmpty()) paint.set(savedPaints.pop())
                // A canvas starts with a save count of 1 and restoring past it throws, so an
                // unmatched restore only resets the paint, if one was saved.
                if (saveCount > 1) restore()
            }
        },
        action("scale") { data -> onDrawOnly { scale(data.f(0), data.f(1)) } },
        action("rotate") { data -> onDrawOnly { rotate(Math.toDegrees(data.optDouble(0, 0.0)).toFloat()) } },
        action("translate") { data -> onDrawOnly { translate(data.f(0), data.f(1)) } },
        action("transform") { data ->
            val matrix = Matrix().apply {
                // transform(a, b, c, d, e, f) is the matrix [a c e; b d f; 0 0 1], and setValues
                // reads nine values row by row, hence the order 0, 2, 4, 1, 3, 5.
                setValues(floatArrayOf(data.f(0), data.f(2), data.f(4), data.f(1), data.f(3), data.f(5), 0f, 0f, 1f))
            }
            onDrawOnly { concat(matrix) }
        },
        action("setTransform") { data ->
            val matrix = Matrix().apply {
                setValues(floatArrayOf(data.f(0), data.f(2), data.f(4), data.f(1), data.f(3), data.f(5), 0f, 0f, 1f))
            }
            onDrawOnly {
                val m = Matrix(matrix)
                // The page matrix replaces the current one but is post-scaled by the setSize
                // factors, so page units still map to the canvas; e.g. with xScale 2, a translate
                // of 10 lands 20 px right.
                m.postScale(xScale, yScale)
                setMatrix(m)
            }
        },
        action("setSize") { data ->
            // The page's logical size: canvas units are scaled so that width x height fills the view.
            onDrawOnly {
                val w = data.f(0)
                val h = data.f(1)
                if (w > 0 && h > 0) {
                    // Each factor is the canvas size over the page size, and scale divides by the
                    // old factor so the total ends exactly at the new one. E.g. a 720 px canvas
                    // with w 360 gives newX 2 and scale(2) from 1; a later w 180 gives 4 and
                    // scale(2).
                    val newX = width / w
                    val newY = height / h
                    scale(newX / xScale, newY / yScale)
                    xScale = newX
                    yScale = newY
                }
            }
        },
        action("fillRect") { data ->
            onDrawOnly { drawRect(data.f(0), data.f(1), data.f(0) + data.f(2), data.f(1) + data.f(3), it.fillPaint) }
        },
        action("strokeRect") { data ->
            onDrawOnly { drawRect(data.f(0), data.f(1), data.f(0) + data.f(2), data.f(1) + data.f(3), it.strokePaint) }
        },
        action("clearRect") { data ->
            onDrawOnly {
                // Clipping to the rectangle and then drawing in CLEAR mode wipes only that
                // rectangle to transparent; the restore drops the clip again.
                save()
                clipRect(data.f(0), data.f(1), data.f(0) + data.f(2), data.f(1) + data.f(3))
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                restore()
            }
        },
        action("fillText") { data -> onDrawOnly { drawCanvasText(data, it, it.fillPaint) } },
        action("strokeText") { data -> onDrawOnly { drawCanvasText(data, it, it.strokePaint) } },
        action("drawImage") { data ->
            val image = object : ImageDrawAction(context.context, data) {
                // Until the image has loaded, result is null and nothing is drawn; the image paint
                // carries only the global alpha.
                override fun onDrawImage(canvas: Canvas, result: Bitmap?, srcRect: Rect, dstRectF: RectF, paint: MyPaint) {
                    result?.let { canvas.drawBitmap(it, srcRect, dstRectF, paint.toImagePaint()) }
                }
            }
            // Loading starts once, when the step is made, and the canvas is invalidated when it
            // finishes so the step draws again with the bitmap.
            newStep(image).also { image.start(context.context) { invalidate() } }
        }
    )
}
