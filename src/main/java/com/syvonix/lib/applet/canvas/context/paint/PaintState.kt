/*
 * Holds the current style as one Values record. save pushes a copy of it and restore pops one
 * back. Each fill, stroke, image draw or measurement builds a new Paint from the current record,
 * so later style changes never alter a paint already made. Keywords it does not know map to left,
 * butt, miter and the alphabetic baseline.
 */
package com.syvonix.lib.applet.canvas.context.paint

import android.graphics.Color
import android.graphics.Paint
import java.util.Stack

/**
 * The style state of a canvas context, with the save/restore stack, and the paints it gives for
 * filling, stroking and drawing images.
 */
class PaintState : PaintAttributes {

    /**
     * A fresh Values is the state after reset.
     */
    private data class Values(
        var fillStyle: Int = Color.BLACK,
        var strokeStyle: Int = Color.BLACK,
        var lineWidth: Float = 1f,
        var fontSize: Float = 10f,
        var globalAlpha: Float = 1f,
        var textAlign: String = "left",
        var textBaseline: String = "alphabetic",
        var lineCap: String = "butt",
        var lineJoin: String = "miter"
    )

    private var values = Values()
    /**
     * Each saved entry is a copy, so setters called after save never change it.
     */
    private val stack = Stack<Values>()

    override var fillStyle: Int
        get() = values.fillStyle
        set(value) { values.fillStyle = value }
    override var strokeStyle: Int
        get() = values.strokeStyle
        set(value) { values.strokeStyle = value }
    override var lineWidth: Float
        get() = values.lineWidth
        set(value) { values.lineWidth = value }
    override var fontSize: Float
        get() = values.fontSize
        set(value) { values.fontSize = value }
    override var globalAlpha: Float
        get() = values.globalAlpha
        set(value) { values.globalAlpha = value.coerceIn(0f, 1f) }
    override var textAlign: String
        get() = values.textAlign
        set(value) { values.textAlign = value }
    override var textBaseline: String
        get() = values.textBaseline
        set(value) { values.textBaseline = value }
    override var lineCap: String
        get() = values.lineCap
        set(value) { values.lineCap = value }
    override var lineJoin: String
        get() = values.lineJoin
        set(value) { values.lineJoin = value }

    fun save() {
        // The copy is full, since every field is a primitive or a String.
        stack.push(values.copy())
    }

    fun restore() {
        // restore on an empty stack does nothing.
        if (stack.isNotEmpty()) values = stack.pop()
    }

    fun reset() {
        stack.clear()
        values = Values()
    }

    private fun newPaint(style: Paint.Style, color: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = style
        this.color = color
        // Setting color has already set the colour's own alpha; this line scales it by
        // globalAlpha. For example, alpha 200 with globalAlpha 0.5 gives 100.
        alpha = (Color.alpha(color) * values.globalAlpha).toInt()
        strokeWidth = values.lineWidth
        textSize = values.fontSize
        // "end" maps to RIGHT, and "start" falls to LEFT.
        textAlign = when (values.textAlign) {
            "center" -> Paint.Align.CENTER
            "right", "end" -> Paint.Align.RIGHT
            else -> Paint.Align.LEFT
        }
        strokeCap = when (values.lineCap) {
            "round" -> Paint.Cap.ROUND
            "square" -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
        strokeJoin = when (values.lineJoin) {
            "round" -> Paint.Join.ROUND
            "bevel" -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    fun getFillPaint(): Paint = newPaint(Paint.Style.FILL, values.fillStyle)

    fun getStrokePaint(): Paint = newPaint(Paint.Style.STROKE, values.strokeStyle)

    fun getImagePaint(): Paint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        // Uses globalAlpha alone; for example, 0.5 gives 127, because toInt truncates 127.5.
        alpha = (255 * values.globalAlpha).toInt()
    }

    /** The baseline y at which text drawn at [y] sits as textBaseline asks. */
    fun getTextY(y: Float): Float {
        // Android's ascent is negative, so for "top" with an ascent of -8 the baseline moves down
        // to y + 8.
        val metrics = getFillPaint().fontMetrics
        return when (values.textBaseline) {
            "top", "hanging" -> y - metrics.ascent
            "middle" -> y - (metrics.ascent + metrics.descent) / 2
            "bottom", "ideographic" -> y - metrics.descent
            else -> y
        }
    }

    /**
     * Uses fontSize with the default typeface, not a parsed font.
     */
    fun measureText(text: String): TextMetrics = TextMetrics(getFillPaint().measureText(text))
}
