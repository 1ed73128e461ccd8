/*
 * Keeps the page's fill and stroke colours apart from the two Android Paints, so global alpha can
 * be reapplied at any time without losing each colour's own alpha. Every colour or alpha change
 * goes through applyColors. Line settings touch only the stroke paint, while text and shadow
 * settings go to both. copy and set push and restore a whole state.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Shader

/**
 * The drawing state of a 2D canvas context: a fill paint and a stroke paint, with the styles the
 * page set (colour or shader, global alpha, line, text and shadow settings).
 */
class MyPaint {

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /**
     * These are the colours as set, before global alpha; the Paints hold the faded results.
     */
    private var fillColor = Color.BLACK
    private var strokeColor = Color.BLACK

    /** 0..1, multiplied into every colour. */
    var globalAlpha = 1f
        set(value) {
            // Out-of-range values are clamped, e.g. 1.5 becomes 1, and both colours are refaded at
            // once.
            field = value.coerceIn(0f, 1f)
            applyColors()
        }

    var textAlign = "start"

    var textBaseline = "alphabetic"

    fun setFillStyle(color: Int) {
        fillPaint.shader = null
        fillColor = color
        applyColors()
    }

    fun setFillStyle(shader: Shader) {
        // With a shader, the Paint colour only lends its alpha, so black is kept at the global
        // alpha and gradients fade with it.
        fillColor = Color.BLACK
        applyColors()
        fillPaint.shader = shader
    }

    fun setStrokeStyle(color: Int) {
        strokePaint.shader = null
        strokeColor = color
        applyColors()
    }

    fun setStrokeStyle(shader: Shader) {
        strokeColor = Color.BLACK
        applyColors()
        strokePaint.shader = shader
    }

    fun setLineWidth(width: Float) {
        strokePaint.strokeWidth = width
    }

    fun setLineCap(cap: Paint.Cap) {
        strokePaint.strokeCap = cap
    }

    fun setLineJoin(join: Paint.Join) {
        strokePaint.strokeJoin = join
    }

    fun setMiterLimit(limit: Float) {
        strokePaint.strokeMiter = limit
    }

    fun setPathEffect(effect: PathEffect?) {
        strokePaint.pathEffect = effect
    }

    fun setTextSize(size: Float) {
        fillPaint.textSize = size
        strokePaint.textSize = size
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
        fillPaint.setShadowLayer(radius, dx, dy, color)
        strokePaint.setShadowLayer(radius, dx, dy, color)
    }

    fun measureText(text: String): Float = fillPaint.measureText(text)

    /** The paint images are drawn with: filtered, at the global alpha. */
    fun toImagePaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        // Bitmaps have no colour to fade, so global alpha goes straight into the paint's alpha;
        // e.g. 0.5 gives 127.
        alpha = (255 * globalAlpha).toInt()
    }

    /** Back to the canvas defaults (black, 1 px lines, 10 px text, full alpha). */
    fun reset() {
        // Paint.reset also clears anti-aliasing and style, so both are set again.
        fillPaint.reset()
        strokePaint.reset()
        fillPaint.isAntiAlias = true
        strokePaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.STROKE
        setTextSize(10f)
        fillColor = Color.BLACK
        strokeColor = Color.BLACK
        textAlign = "start"
        textBaseline = "alphabetic"
        // This is set last so its setter writes the reset colours into both Paints.
        globalAlpha = 1f
    }

    fun copy(): MyPaint = MyPaint().also { it.set(this) }

    fun set(other: MyPaint) {
        fillPaint.set(other.fillPaint)
        strokePaint.set(other.strokePaint)
        fillColor = other.fillColor
        strokeColor = other.strokeColor
        textAlign = other.textAlign
        textBaseline = other.textBaseline
        // Assigning globalAlpha runs applyColors, which rebuilds the Paint colours from the copied
        // fillColor and strokeColor.
        globalAlpha = other.globalAlpha
    }

    private fun applyColors() {
        fillPaint.color = withAlpha(fillColor)
        strokePaint.color = withAlpha(strokeColor)
    }

    /**
     * Only alpha is scaled: e.g. alpha 200 with global alpha 0.5 gives 100, and the RGB stays the
     * same.
     */
    private fun withAlpha(color: Int): Int =
        Color.argb((Color.alpha(color) * globalAlpha).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}
