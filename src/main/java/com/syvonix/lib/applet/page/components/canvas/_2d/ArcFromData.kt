/*
 * Turns an arc action's data [cx, cy, radius, start, end, anticlockwise] into the start angle and
 * signed sweep in degrees that Android's Path arc calls take, keeping the drawing direction in the
 * sign of the sweep.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class ArcFromData(private val data: JSONArray) :
    () -> Canvas2DContext.Arc {
    override fun invoke(): Canvas2DContext.Arc {
        val cx = data.optDouble(0).toFloat()
        val cy = data.optDouble(1).toFloat()
        val radius = data.optDouble(2).toFloat()
        val startAngle = data.optDouble(3) % 360
        val endAngle = data.optDouble(4) % 360
        val anticlockwise: Boolean = data.optBoolean(5)

        val startAnticlockwise: Float = Math.toDegrees(startAngle).toFloat()
        // The sweep is end minus start in degrees; e.g. start π and end 0 give -180, which a
        // clockwise arc turns into 180 below.
        var sweepAngle: Float = Math.toDegrees(endAngle).toFloat() - startAnticlockwise
        // A zero sweep stays zero. An exact multiple of 360 becomes a full circle in the given
        // direction. Anticlockwise sweeps are turned negative, e.g. 90 becomes -270, and clockwise
        // ones positive, e.g. -90 becomes 270.
        if (sweepAngle != 0f) {
            val remainder = sweepAngle % 360f
            sweepAngle = if (remainder == 0f) {
                if (anticlockwise) -360f else 360f
            } else if (anticlockwise) {
                if (remainder > 0f) remainder - 360f else sweepAngle
            } else if (remainder < 0f) remainder + 360f else sweepAngle
        }

        return Canvas2DContext.Arc(cx, cy, radius, startAnticlockwise, sweepAngle)
    }
}
