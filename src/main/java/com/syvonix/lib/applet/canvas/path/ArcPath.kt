/*
 * Adds rounded corners and rectangles of alternating direction to an Android Path. The drawing
 * overrides record the pen in lastPoint, which addRoundCorner reads as the point before the
 * corner. ArcCalculator works out the circle touching both corner edges, and addRoundCorner then
 * draws a line to the first tangent point and the arc to the second. A moveTo or other drawing
 * call must come before addRoundCorner so that lastPoint holds the start of the incoming edge.
 */
package com.syvonix.lib.applet.canvas.path

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.sin
import kotlin.math.tan

class ArcPath : Path() {
    /**
     * Scratch vectors are reused on every compute call, so startTangent, endTangent, arcBounds,
     * startAngle and sweepAngle stay valid only until the next call.
     */
    private class ArcCalculator(private val path: ArcPath) {
        private var startPoint = PointF()
        private var endPoint = PointF()
        private var anchor = PointF()

        private var startDir = Vector2D()
        private var endDir = Vector2D()
        private var bisector = Vector2D()

        private var centerOffset = Vector2D()
        private var center = PointF()

        private var startOffset = Vector2D()
        private var endOffset = Vector2D()
        var startTangent = PointF()
        var endTangent = PointF()

        var arcBounds = RectF()
        var startAngle: Float = 0f
        var sweepAngle: Float = 0f

        fun compute(startX: Float, startY: Float, endX: Float, endY: Float, radius: Float) {
            // A 是 lastPoint
            // B 是 startPoint
            // C 是 endPoint
            anchor.set(path.lastPoint.x, path.lastPoint.y)
            startPoint.set(startX, startY)
            endPoint.set(endX, endY)

            // Both edge directions are taken at the corner B, one along the edge to A and one
            // along the edge to C, so every offset below is added to B.
            startDir.setFromPoints(startPoint, anchor)
            endDir.setFromPoints(startPoint, endPoint)

            // 角平分线的长度不重要，省略单位化，所以 bisector 不是单位向量
            bisector.set(startDir.x() + endDir.x(), startDir.y() + endDir.y())

            // bisector 单位化后即可得到单位方向向量
            val halfAngle = startDir.radiansTo(endDir) / 2.0
            // Worked example: a right-angle corner gives halfAngle = π/4. With radius 10, d = 10 /
            // 0.707 ≈ 14.14 and centerDistance = 10 / 1 = 10, so each tangent point lies 10 units
            // from B along its edge.
            val d = radius / sin(halfAngle).toFloat()  // B 到圆心距离
            val centerDistance = radius / tan(halfAngle).toFloat() // B 沿线段移动到切线点的距离

            centerOffset.set(d * bisector.unit().x, d * bisector.unit().y)
            center.set(startPoint.x + centerOffset.x(), startPoint.y + centerOffset.y())

            startOffset.set(centerDistance * startDir.unit().x, centerDistance * startDir.unit().y)
            startTangent.set(startPoint.x + startOffset.x(), startPoint.y + startOffset.y())

            endOffset.set(centerDistance * endDir.unit().x, centerDistance * endDir.unit().y)
            endTangent.set(startPoint.x + endOffset.x(), startPoint.y + endOffset.y())

            // Example: a start of 170° and an end of -170° give a raw sweep of -340°, which the
            // when turns into +20°, so the arc takes the shorter way round. An exact 180° sweep
            // becomes 0.
            val startAngle = angleBetween(startTangent, center, radius)
            var sweepAngle = angleBetween(endTangent, center, radius) - startAngle
            sweepAngle = when {
                sweepAngle < -180 -> sweepAngle + 360
                sweepAngle > 180 -> sweepAngle - 360
                sweepAngle == 180f -> 0f
                else -> sweepAngle
            }
            this.sweepAngle = sweepAngle
            this.arcBounds.set(
                center.x - radius,
                center.y - radius,
                center.x + radius,
                center.y + radius
            )
            this.startAngle = startAngle
        }

        private val axis = Vector2D()
        private val offset = Vector2D()

        /**
         * Takes the unsigned angle in degrees from the +x axis and signs it by offset.intY(), so a
         * negative y gives a negative angle. On the axis the result is 0 or 180, and it is 0 when
         * both integer parts are zero.
         */
        fun angleBetween(tangent: PointF, center: PointF, radius: Float): Float {
            axis.set(radius, 0f)
            offset.setFromPoints(center, tangent)
            val cos = axis.degreesTo(offset)
            val x = offset.intX()
            val y = offset.intY()
            return when {
                y < 0 -> {
                    -cos
                }
                y > 0 -> {
                    cos
                }
                y == 0 && x > 0 -> {
                    0f
                }
                y == 0 && x < 0 -> {
                    180f
                }
                else -> {
                    0f
                }
            }
        }

    }
    private val arcCalculator = ArcCalculator(this)
    private val lastPoint = PointF()

    fun addRoundCorner(startX: Float, startY: Float, endX: Float, endY: Float, radius: Float) {
        arcCalculator.compute(startX, startY, endX, endY, radius)
        lineTo(arcCalculator.startTangent.x, arcCalculator.startTangent.y)
        arcTo(
            arcCalculator.arcBounds,
            arcCalculator.startAngle,
            arcCalculator.sweepAngle,
            false
        )
        // arcTo does not pass through the lineTo override, so lastPoint is moved to endTangent
        // here for the next corner.
        lastPoint.set(arcCalculator.endTangent)
    }

    override fun moveTo(x: Float, y: Float) {
        super.moveTo(x, y)
        lastPoint.set(x, y)
    }

    override fun lineTo(x: Float, y: Float) {
        super.lineTo(x, y)
        lastPoint.set(x, y)
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        super.quadTo(x1, y1, x2, y2)
        lastPoint.set(x2, y2)
    }

    override fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        super.cubicTo(x1, y1, x2, y2, x3, y3)
        lastPoint.set(x3, y3)
    }

    private var directionIndex = 0

    /**
     * Each call uses the next entry of directions, so rects go CW, CCW, CW and so on. close and
     * reset restart the cycle at CW.
     */
    fun addRectAlternating(rectF: RectF) {
        super.addRect(rectF, directions[directionIndex])
        directionIndex = (directionIndex + 1) % directions.size
    }

    override fun close() {
        super.close()
        directionIndex = 0
    }

    override fun reset() {
        super.reset()
        directionIndex = 0
    }

    companion object {
        private val directions = arrayOf(Path.Direction.CW, Path.Direction.CCW)
    }
}
