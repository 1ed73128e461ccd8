/*
 * State flows one way: source and degrees make rotated, layoutImage fits rotated into imageRect,
 * and resetCrop places cropRect on it. onSizeChanged and every setter rerun that path, which
 * discards the user's frame. Touches only move or resize cropRect inside imageRect, and onDraw
 * paints rotated, a shade outside cropRect and the frame. clipBitmap maps cropRect from view
 * pixels back to rotated's pixels with one scale, which holds because imageRect keeps the
 * picture's shape.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The crop editor of the image edit screen: the picture is shown whole (turned by [rotate] in
 * quarter turns) under a crop frame the user moves by dragging inside it and sizes by dragging a
 * corner; with a fixed aspect ratio the frame keeps it. [clipBitmap] cuts the framed part out of
 * the picture at its own resolution.
 */
internal class PictureClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * source is the picture as given; rotated is what gets drawn and cut, and it is source itself
     * when degrees is 0.
     */
    private var source: Bitmap? = null
    private var rotated: Bitmap? = null
    /**
     * Always one of 0, 90, 180 or 270.
     */
    private var degrees = 0
    /**
     * Zero or negative in either one means a free frame with no fixed ratio.
     */
    private var aspectW = 0
    private var aspectH = 0

    /** Where the picture is drawn, and the crop frame, in view coordinates. */
    private val imageRect = RectF()
    private val cropRect = RectF()

    private val density = resources.displayMetrics.density
    /**
     * Half the side of the square around each corner that counts as touching that corner.
     */
    private val touchSlop = 24 * density
    /**
     * The smallest frame side a corner drag can make.
     */
    private val minSize = 48 * density

    /**
     * Translucent black laid over the picture outside the frame.
     */
    private val shadePaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }

    /** What a touch drags: the frame (-1), or one of its corners (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left). */
    private var dragTarget = NONE
    private var lastX = 0f
    private var lastY = 0f

    fun setBitmapResource(bitmap: Bitmap) {
        source = bitmap
        // A new picture starts unturned; the aspect ratio set before stays.
        degrees = 0
        updateRotated()
    }

    /** Fixes the frame's ratio of width to height, e.g. (16, 9). */
    fun setFixedCropAspectRatio(width: Int, height: Int) {
        aspectW = width
        aspectH = height
        // The frame restarts as the largest one of the new ratio.
        resetCrop()
        invalidate()
    }

    /** Back to the picture as given: no turn, the frame over all of it. */
    fun restore() {
        degrees = 0
        updateRotated()
    }

    /** Turns the picture a quarter turn clockwise; the frame starts over. */
    fun rotate() {
        // For example, 270 goes to 0, and rotated is then source again.
        degrees = (degrees + 90) % 360
        updateRotated()
    }

    /** The framed part of the (turned) picture; there must be a picture. */
    fun clipBitmap(): Bitmap {
        val bitmap = rotated ?: throw IllegalStateException("no picture to clip")
        // Before layout there is no on-screen frame, so the whole picture is returned.
        if (imageRect.width() <= 0f || imageRect.height() <= 0f) return bitmap
        // Bitmap pixels per view pixel, one factor for both axes. For example, a 2000 px wide
        // picture shown 500 px wide gives 4, so a frame 50 px right of the picture's left edge
        // starts at pixel 200.
        val scale = bitmap.width / imageRect.width()
        val left = ((cropRect.left - imageRect.left) * scale).roundToInt().coerceIn(0, bitmap.width - 1)
        val top = ((cropRect.top - imageRect.top) * scale).roundToInt().coerceIn(0, bitmap.height - 1)
        // Clamping keeps the cut inside the bitmap and at least 1 px, absorbing rounding at the
        // edges.
        val width = (cropRect.width() * scale).roundToInt().coerceIn(1, bitmap.width - left)
        val height = (cropRect.height() * scale).roundToInt().coerceIn(1, bitmap.height - top)
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }

    private fun updateRotated() {
        val bitmap = source
        rotated = if (bitmap == null || degrees == 0) bitmap else
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        layoutImage()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImage()
    }

    /** Fits the picture in the view, centred, and puts the frame over it. */
    private fun layoutImage() {
        val bitmap = rotated
        if (bitmap == null || width == 0 || height == 0) {
            imageRect.setEmpty()
            cropRect.setEmpty()
            return
        }
        // The smaller ratio fits the whole picture; a 4000x3000 picture in a 1080x1920 view gives
        // 0.27, so it is drawn 1080x810 from y 555.
        val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        // A new layout always replaces the frame, so the user's frame does not survive a size
        // change.
        resetCrop()
    }

    /** The largest frame of the fixed ratio (or the whole picture) centred on the picture. */
    private fun resetCrop() {
        // imageRect is empty until the view is laid out with a picture, and the frame then stays
        // as it was.
        if (imageRect.isEmpty) return
        if (aspectW <= 0 || aspectH <= 0) {
            cropRect.set(imageRect)
            return
        }
        val ratio = aspectW.toFloat() / aspectH
        var w = imageRect.width()
        // Fills the width first and falls back to the height. For example, 1:1 in 1080x810 first
        // gives 1080 tall, which is too tall, so the frame becomes 810x810; 16:9 in the same rect
        // gives 1080x607.5.
        var h = w / ratio
        if (h > imageRect.height()) {
            h = imageRect.height()
            w = h * ratio
        }
        cropRect.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = rotated ?: return
        // The bitmap is scaled into imageRect at draw time; rotated itself keeps full resolution.
        canvas.drawBitmap(bitmap, null, imageRect, null)
        val shade = Path().apply {
            // Even-odd filling of the two rectangles shades only the part of the picture outside
            // the frame.
            fillType = Path.FillType.EVEN_ODD
            addRect(imageRect, Path.Direction.CW)
            addRect(cropRect, Path.Direction.CW)
        }
        canvas.drawPath(shade, shadePaint)
        canvas.drawRect(cropRect, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no picture, the view behaves as a plain View.
        if (rotated == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragTarget = hitTarget(event.x, event.y)
                lastX = event.x
                lastY = event.y
                // Declining a touch outside the frame and its corners means this view gets no more
                // events of that gesture.
                return dragTarget != NONE
            }
            MotionEvent.ACTION_MOVE -> {
                // Frame moves use the step since the last event, while corner drags use the
                // finger's absolute position.
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                if (dragTarget == FRAME) moveFrame(dx, dy) else if (dragTarget != NONE) dragCorner(dragTarget, event.x, event.y)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragTarget = NONE
        }
        return true
    }

    private fun hitTarget(x: Float, y: Float): Int {
        val corners = arrayOf(
            floatArrayOf(cropRect.left, cropRect.top), floatArrayOf(cropRect.right, cropRect.top),
            floatArrayOf(cropRect.right, cropRect.bottom), floatArrayOf(cropRect.left, cropRect.bottom)
        )
        // Corners are tested before the inside, so a touch near a corner resizes rather than
        // moves; the first matching corner in index order wins.
        corners.forEachIndexed { i, c ->
            if (abs(x - c[0]) <= touchSlop && abs(y - c[1]) <= touchSlop) return i
        }
        return if (cropRect.contains(x, y)) FRAME else NONE
    }

    private fun moveFrame(dx: Float, dy: Float) {
        // Clamping the step keeps the frame inside the picture; for example, picture left 100,
        // frame left 110 and dx -30 move it only 10.
        val mx = dx.coerceIn(imageRect.left - cropRect.left, imageRect.right - cropRect.right)
        val my = dy.coerceIn(imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom)
        cropRect.offset(mx, my)
    }

    /** Moves one corner to (x, y) within the picture; the opposite corner stays. */
    private fun dragCorner(corner: Int, x: Float, y: Float) {
        // The anchor is the corner opposite the dragged one; dragging corner 0, the top-left,
        // keeps the bottom-right fixed.
        val anchorX = if (corner == 0 || corner == 3) cropRect.right else cropRect.left
        val anchorY = if (corner == 0 || corner == 1) cropRect.bottom else cropRect.top
        val px = x.coerceIn(imageRect.left, imageRect.right)
        val py = y.coerceIn(imageRect.top, imageRect.bottom)
        // abs gives a positive size even with the finger past the anchor, and the frame then stays
        // on its own side of the anchor rather than flipping.
        var w = max(abs(px - anchorX), minSize)
        var h = max(abs(py - anchorY), minSize)
        if (aspectW > 0 && aspectH > 0) {
            val ratio = aspectW.toFloat() / aspectH
            // The side too long for the ratio is shortened; for example, ratio 1 with 300x200
            // becomes 200x200.
            if (w / h > ratio) w = h * ratio else h = w / ratio
        }
        val left = if (corner == 0 || corner == 3) anchorX - w else anchorX
        val top = if (corner == 0 || corner == 1) anchorY - h else anchorY
        val next = RectF(left, top, left + w, top + h)
        // A frame that minSize or the ratio would push past the picture is refused, so the frame
        // keeps its place for that move.
        if (imageRect.contains(next)) cropRect.set(next)
    }

    private companion object {
        /**
         * Negative, so they cannot clash with the corner indices 0 to 3.
         */
        const val NONE = -2
        const val FRAME = -1
    }
}
