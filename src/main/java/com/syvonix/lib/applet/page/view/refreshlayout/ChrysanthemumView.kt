/*
 * Draws a spinner that animates itself: each draw highlights the spoke at step, then, while the
 * view is visible, advances step and redraws 80 ms later.
 */
package com.syvonix.lib.applet.page.view.refreshlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/** The spinner of the pull-down header: twelve spokes, one highlighted, turning while shown. */
class ChrysanthemumView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private var baseColor = Color.parseColor("#1a888888")
    private var highlightColor = Color.parseColor("#cc888888")
    private var step = 0

    fun setColor(baseColor: Int, highlightColor: Int) {
        this.baseColor = baseColor
        this.highlightColor = highlightColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy)
        paint.strokeWidth = radius / 5f
        for (i in 0 until 12) {
            paint.color = if (i == step) highlightColor else baseColor
            canvas.save()
            canvas.rotate(i * 30f, cx, cy)
            // Each spoke runs from half the radius out to one stroke width short of the edge,
            // which keeps the round caps inside the view; in a 20 px view (radius 10, stroke 2) a
            // spoke spans y 5 to y 2.
            canvas.drawLine(cx, cy - radius / 2f, cx, cy - radius + paint.strokeWidth, paint)
            canvas.restore()
        }
        // Only this view's own visibility is checked, and while it is not VISIBLE no further
        // redraw is scheduled, so the loop stops.
        if (visibility == VISIBLE) {
            step = (step + 1) % 12
            postInvalidateDelayed(80)
        }
    }
}
