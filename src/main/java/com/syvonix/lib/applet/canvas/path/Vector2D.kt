/*
 * A small mutable 2D vector. It can be built from two points and gives its length, its unit
 * direction and the unsigned angle to another vector.
 */
package com.syvonix.lib.applet.canvas.path

import android.graphics.PointF
import kotlin.math.acos
import kotlin.math.sqrt

/** Mutable 2D vector used by ArcPath's arc calculator. */
class Vector2D(private var x: Float = 0f, private var y: Float = 0f) {

    fun x(): Float = x

    fun y(): Float = y

    /**
     * Truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
     */
    fun intX(): Int = x.toInt()

    fun intY(): Int = y.toInt()

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    /** The vector from [from] to [to]. */
    fun setFromPoints(from: PointF, to: PointF) = set(to.x - from.x, to.y - from.y)

    fun length(): Float = sqrt(x * x + y * y)

    /** This vector scaled to length 1 (zero stays zero). */
    fun unit(): PointF {
        val l = length()
        // A zero vector gives (0, 0) rather than dividing by zero.
        return if (l == 0f) PointF(0f, 0f) else PointF(x / l, y / l)
    }

    /** Angle between the two vectors, in radians (0..π). */
    fun radiansTo(other: Vector2D): Double {
        val l = length() * other.length()
        // Returns 0 when either vector has zero length.
        if (l == 0f) return 0.0
        // The cosine is clamped to [-1, 1], so rounding never makes acos give NaN. For example,
        // (1, 0) and (0, 1) give π/2.
        return acos(((x * other.x + y * other.y) / l).toDouble().coerceIn(-1.0, 1.0))
    }

    /** Angle between the two vectors, in degrees (0..180). */
    fun degreesTo(other: Vector2D): Float = Math.toDegrees(radiansTo(other)).toFloat()
}
