/*
 * Shows a bitmap letterboxed inside the view, lets the user pan it with one finger and pinch-zoom
 * it, and draws it each frame into imageRect. fitImage, run on resize and on refresh, sets both
 * imageRect and clipRect, the fitted baseline. Moves shift imageRect, ScaleListener rescales it
 * around the pinch focus, and finger lift runs constrainImage then centerImageVertically.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.syvonix.lib.applet.modules.ext.toNonNullInt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.clear
import com.syvonix.lib.applet.utils.MatrixUtils

internal class PictureClipPreview @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var originalBitmap: Bitmap? = null
    private var currentBitmap: Bitmap? = null
    /**
     * Set on any pinch step and cleared only on ACTION_UP, so after a pinch one-finger panning
     * stays off until every finger has lifted.
     */
    private var scaling = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val tag = "PictureClipPreview"
    private val matrix = Matrix()
    private val imageRect = RectF()
    private val viewRect = RectF()
    /**
     * The rectangle fitImage last produced, used as the 1x baseline for zoom limits and as the
     * target for vertical centring.
     */
    private val clipRect = RectF()
    private val scaleListener = ScaleListener()
    private val scaleDetector = ScaleGestureDetector(context, scaleListener)

    /**
     * The smaller axis scale keeps the whole bitmap visible and the leftover space is split
     * evenly. Example: a 1000x2000 view and a 500x500 bitmap give scales 2 and 4, so factor 2, dx
     * 0, dy 500 and imageRect (0, 500, 1000, 1500).
     */
    private fun fitImage() {
        viewRect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val widthScale = viewRect.width() / bitmapWidth
        val heightScale = viewRect.height() / bitmapHeight
        val scaleFactor = Math.min(widthScale, heightScale)
        FLog.d(tag, "scaleFactor=$scaleFactor")
        val dx = (viewWidth - scaleFactor * bitmapWidth) * 0.5f
        val dy = (viewHeight - scaleFactor * bitmapHeight) * 0.5f
        imageRect.set(dx, dy, viewWidth - dx, viewHeight - dy)
        clipRect.set(imageRect)
    }

    /**
     * Shifts along Y only; on finger lift it runs after constrainImage, so it sets the final
     * vertical position.
     */
    private fun centerImageVertically() {
        val dy = clipRect.centerY() - imageRect.centerY()
        imageRect.offset(0f, dy)
    }

    /**
     * A too-small image is refitted first; one narrower than the view is centred horizontally,
     * and otherwise each edge is pulled toward the view edge. The bottom check runs last, so it
     * decides when both top and bottom are exposed.
     */
    private fun constrainImage() {
        if (imageRect.width() < clipRect.width() || imageRect.height() < clipRect.height()) {
            fitImage()
        }
        // Example: with the view 1000 wide, an image at 100..700 has centre 400, so it moves by
        // 100 to 200..800.
        if (imageRect.width() < viewRect.width()) {
            imageRect.offset(viewRect.centerX() - imageRect.centerX(), 0f)
        } else if (imageRect.left > viewRect.left) {
            imageRect.offset(viewRect.left - imageRect.left, 0f)
        }
        if (imageRect.top > viewRect.top) {
            imageRect.offset(0f, viewRect.top - imageRect.top)
        }
        // The width test keeps this from undoing the horizontal centring of a narrow image above.
        if (imageRect.width() >= viewRect.width() && imageRect.right < viewRect.right) {
            imageRect.offset(viewRect.right - imageRect.right, 0f)
        }
        if (imageRect.bottom < viewRect.bottom) {
            imageRect.offset(0f, viewRect.bottom - imageRect.bottom)
        }
    }

    private fun clearScaling() {
        scaling = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        currentBitmap?.let {
            canvas.clear()
            canvas.save()
            canvas.drawBitmap(it, null, imageRect, null)
            canvas.restore()
        }
    }

    /**
     * Any pan or zoom is discarded on resize, since the image is refitted to the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        fitImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first, so a pinch step has already changed imageRect
        // before the branches below.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (!scaling && viewRect.contains(event.x, event.y) && imageRect.contains(event.x, event.y)) {
                    val dx = event.x - lastTouchX
                    val dy = event.y - lastTouchY
                    imageRect.offset(dx, dy)
                    lastTouchX = event.x
                    lastTouchY = event.y
                }
            }

            MotionEvent.ACTION_UP -> {
                lastTouchX = 0f
                lastTouchY = 0f
                // Lift is the only point where the image is pulled back; during the gesture it may
                // leave the view.
                constrainImage()
                centerImageVertically()
                clearScaling()
            }
        }
        postInvalidate()
        return true
    }

    fun setBitmapResource(bitmap: Bitmap) {
        val hadBitmap = currentBitmap != null
        originalBitmap = bitmap
        currentBitmap = originalBitmap
        bitmapWidth = currentBitmap!!.width
        bitmapHeight = currentBitmap!!.height
        // A replacing bitmap is refitted to its own size; the first one only schedules a redraw
        // into the current imageRect.
        if (hadBitmap) {
            refreshBitmap()
        } else {
            postInvalidate()
        }
    }

    fun refreshBitmap() {
        // Does nothing until a bitmap has been set. Refitting makes the next pinch clamp start
        // from a factor of 1.
        if (originalBitmap == null || currentBitmap == null) return
        currentBitmap = originalBitmap
        bitmapWidth = currentBitmap!!.width.toNonNullInt()
        bitmapHeight = currentBitmap!!.height.toNonNullInt()
        matrix.reset()
        fitImage()
        centerImageVertically()
        postInvalidate()
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaling = true
            // The total zoom is measured against the fitted clipRect. Example: total 1.5 and
            // detector 1.5 give 2.25, which is clamped to 2.0 / 1.5, about 1.33.
            val matrixScale = imageRect.width() / clipRect.width()
            var scaleFactor = detector.scaleFactor
            // The lower bound is a tenth of the fitted width, but constrainImage refits anything
            // smaller than clipRect on lift, so zooming out below 1x snaps back to the fit.
            if (matrixScale * scaleFactor <= 0.1f) {
                scaleFactor = 0.1f / matrixScale
            }
            if (matrixScale * scaleFactor >= 2.0f) {
                scaleFactor = 2.0f / matrixScale
            }
            // setScale replaces the matrix, so the total zoom lives in imageRect. Example: focus
            // (500, 1000), factor 1.2 and imageRect (0, 500, 1000, 1500) give (-100, 400, 1100,
            // 1600).
            matrix.setScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
            matrix.mapRect(imageRect)
            return true
        }
    }

}
