/*
 * Provides small mutable vector math for drawing round corners. Vectors are set from point pairs,
 * and lengths, unit vectors, bisectors and angles between edges are derived from them. set returns
 * this so calls chain, and bisect writes into a vector the caller owns so one instance can be
 * reused.
 */
package com.syvonix.lib.applet.c.b.arc

import android.graphics.PointF
import kotlin.math.acos
import kotlin.math.sqrt

/**
 * Mutable 2D vector of the round-corner calculator. Angles: angleTo in radians (for the
 * trigonometry), angleFrom in degrees (for Path.arcTo).
 */
internal class Vec2(var x: Float = 0f, var y: Float = 0f) {

    val length: Float
        get() = sqrt(x * x + y * y)

    /** This vector scaled to length 1 (zero stays zero). */
    val unit: PointF
        get() {
            val l = length
            // A zero vector has no direction, so it maps to (0, 0) instead of dividing by zero;
            // each read allocates a new PointF.
            return if (l == 0f) PointF(0f, 0f) else PointF(x / l, y / l)
        }

    fun set(x: Float, y: Float): Vec2 {
        this.x = x
        this.y = y
        return this
    }

    /** The vector from [from] to [to]. */
    fun setFromPoints(from: PointF, to: PointF): Vec2 = set(to.x - from.x, to.y - from.y)

    /** Angle between the two vectors, in radians (0..π). */
    fun angleTo(other: Vec2): Double {
        val l = length * other.length
        if (l == 0f) return 0.0
        // A zero-length side returns 0 before dividing. Rounding can push the cosine just past ±1,
        // where acos gives NaN, so it is clamped; (1, 0) and (0, 1) give cos 0 and π/2.
        val cos = ((x * other.x + y * other.y) / l).toDouble().coerceIn(-1.0, 1.0)
        return acos(cos)
    }

    /** Angle between the two vectors, in degrees (0..180). */
    fun angleFrom(other: Vec2): Float = Math.toDegrees(angleTo(other)).toFloat()

    /** Writes into [out] the sum of the two unit vectors, which bisects the angle between them. */
    fun bisect(other: Vec2, out: Vec2): Vec2 {
        val a = unit
        val b = other.unit
        // For (2, 0) and (0, 3) the units are (1, 0) and (0, 1), giving (1, 1), the 45° direction.
        return out.set(a.x + b.x, a.y + b.y)
    }

    /** Cross product as 3D vectors with z = 0: (0, 0, x1*y2 - y1*x2). */
    fun cross(other: Vec2): FloatArray = floatArrayOf(0f, 0f, x * other.y - y * other.x)
}
