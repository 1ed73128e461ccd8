/*
 * Finds the circle of the given radius that touches both segments meeting at pointB. It exposes
 * what Path.arcTo needs: the circle's bounds, the start angle and the signed sweep, plus the
 * tangent point on the incoming segment. One update call refreshes every result. All working
 * vectors are reused fields, so an instance holds only the last corner computed.
 */
package com.syvonix.lib.applet.c.b.arc

import android.graphics.PointF
import android.graphics.RectF
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.tan

/**
 * Computes the arc that rounds the corner at pointB between the segments towards pointA and pointC.
 */
internal class RoundCornerCalculator {

    val startAngle: Float
        get() = rotation

    var sweepAngle: Float = 0f
        private set

    private var rotation = 0f

    private val pointA = PointF()
    private val pointB = PointF()
    private val pointC = PointF()

    private val dirAB = Vec2()
    private val dirBC = Vec2()
    private val center = PointF()
    private val dirToCenter = Vec2()
    private val tangentVectorA = Vec2()
    private val tangentVectorB = Vec2()
    private val xAxis = Vec2(1f, 0f)

    val tangentPointA = PointF()

    private val tangentPointB = PointF()

    val bounds = RectF()

    fun update(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, radius: Float) {
        pointA.set(x1, y1)
        pointB.set(x2, y2)
        pointC.set(x3, y3)
        dirAB.setFromPoints(pointB, pointA)
        dirBC.setFromPoints(pointB, pointC)
        // Half of the corner angle, which sin and tan use in radians. For a square corner with
        // radius 10, the half angle is π/4. The center then lies 10/sin(π/4) ≈ 14.14 from pointB
        // along the bisector, and each tangent point lies 10/tan(π/4) = 10 from pointB along its
        // segment.
        val angle = dirAB.angleTo(dirBC) / 2
        val centerDistance = radius / sin(angle).toFloat()
        dirAB.bisect(dirBC, dirToCenter)
        center.set(
            pointB.x + dirToCenter.unit.x * centerDistance,
            pointB.y + dirToCenter.unit.y * centerDistance
        )
        val (cx, cy) = center
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val tangentDistance = radius / tan(angle).toFloat()
        tangentPointA.set(
            pointB.x + dirAB.unit.x * tangentDistance,
            pointB.y + dirAB.unit.y * tangentDistance
        )
        tangentPointB.set(
            pointB.x + dirBC.unit.x * tangentDistance,
            pointB.y + dirBC.unit.y * tangentDistance
        )
        tangentVectorA.setFromPoints(center, tangentPointA)
        tangentVectorB.setFromPoints(center, tangentPointB)
        tangentVectorA.cross(tangentVectorB).also {
            // the sign of the cross product's z component gives the sweep direction
            val k = it[2]
            sweepAngle = k / abs(k) * tangentVectorA.angleFrom(tangentVectorB)
        }
        // The start angle is the angle between the x axis and the ray from the center to
        // tangentPointA, with its sign flipped.
        rotation = -tangentVectorA.angleFrom(xAxis)
    }
}
