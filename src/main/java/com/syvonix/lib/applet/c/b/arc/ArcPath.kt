/*
 * A Path that remembers its current pen point so that corners can be rounded from it. The
 * overridden moveTo, lineTo, quadTo and cubicTo store their end point in lastPoint.
 * addRoundedCorner passes that point, the corner and the outgoing direction to a shared
 * RoundCornerCalculator, then draws a line to the first tangent point followed by the arc.
 * addRectAlternating flips the winding on each call, and close or reset restart the cycle at
 * clockwise.
 */
package com.syvonix.lib.applet.c.b.arc

import android.graphics.Path
import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin

internal class ArcPath : Path() {

    /**
     * Index into DIRECTIONS for the next rect, where 0 is clockwise and 1 is counter-clockwise.
     */
    private var directionIndex = 0
    private val lastPoint = PointF()
    private val calculator = RoundCornerCalculator()

    /**
     * Adds a rect, switching the winding direction on every call.
     */
    fun addRectAlternating(x: Float, y: Float, width: Float, height: Float) {
        super.addRect(x, y, x + width, y + height, DIRECTIONS[directionIndex])
        directionIndex = (directionIndex + 1) % DIRECTIONS.size
    }

    /**
     * endX and endY only set the direction leaving the corner. The path stops at the arc's end, so
     * the caller must draw any segment onward.
     */
    fun addRoundedCorner(
        cornerX: Float,
        cornerY: Float,
        endX: Float,
        endY: Float,
        radius: Float
    ) {
        // When all five arguments are zero, the path gets a plain line to the origin and no arc.
        if (cornerX == 0f && cornerY == 0f && endX == 0f && endY == 0f
            && radius == 0f) {
            lineTo(0f, 0f)
        } else {
            // The corner is built from lastPoint. arcTo is not overridden, so after a corner
            // lastPoint is set to the arc's end explicitly.
            calculator.update(lastPoint.x, lastPoint.y, cornerX, cornerY, endX, endY, radius)
            with(calculator) {
                lineTo(tangentPointA.x, tangentPointA.y)
                arcTo(bounds, startAngle, sweepAngle, false)
                val endAngle = Math.toRadians((startAngle + sweepAngle).toDouble())
                lastPoint.set(
                    bounds.centerX() + bounds.width() / 2f * cos(endAngle).toFloat(),
                    bounds.centerY() + bounds.height() / 2f * sin(endAngle).toFloat()
                )
            }
        }
    }

    override fun close() {
        super.close()
        directionIndex = 0
    }

    override fun cubicTo(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ) {
        super.cubicTo(x1, y1, x2, y2, x3, y3)
        lastPoint.set(x3, y3)
    }

    override fun lineTo(x: Float, y: Float) {
        super.lineTo(x, y)
        lastPoint.set(x, y)
    }

    override fun moveTo(x: Float, y: Float) {
        super.moveTo(x, y)
        lastPoint.set(x, y)
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        super.quadTo(x1, y1, x2, y2)
        lastPoint.set(x2, y2)
    }

    override fun reset() {
        super.reset()
        directionIndex = 0
    }

    companion object {
        private val DIRECTIONS = arrayOf(Path.Direction.CW, Path.Direction.CCW)
    }
}
