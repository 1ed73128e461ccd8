/*
 * Shows drawing done through a Canvas2DContext that it owns, and serves it to callers through
 * ICanvas. Callers get the context from getContext, draw on it, then call renderer to schedule a
 * redraw, and onDraw passes the system Canvas back to that context. Size changes are forwarded to
 * the context as well. Sizes are reported in dp by dividing the pixel size by screen density, and
 * getBitmap captures the current output by running draw into a new ARGB_8888 bitmap.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.syvonix.lib.applet.modules.ext.ArrayExt
import com.syvonix.lib.applet.modules.ext.dp2pixels
import com.syvonix.lib.applet.modules.ext.dp2pixelsF
import com.syvonix.lib.applet.modules.ext.getDensity
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import org.json.JSONObject
import kotlin.math.max

class Canvas2DView : View, ICanvas {

    companion object {
        private const val TAG = "Canvas2DView"
    }

    /**
     * Built with this view as its owner, and the same instance is returned from every getContext
     * call, whatever type or options are passed.
     */
    val canvasContext: Canvas2DContext = Canvas2DContext(this)
    private val debugRectF = RectF()
    private val debugPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0xFFCCCCCC.toInt()
        isAntiAlias = true
        strokeWidth = context.dp2pixelsF(1)
        textSize = context.dp2pixelsF(8)
        pathEffect = DashPathEffect(
            floatArrayOf(
                context.dp2pixelsF(4),
                context.dp2pixelsF(4)
            ), 0f
        )
    }
    /**
     * Pixel padding from the label text to the debug rectangle edges; at density 2 the 8 dp
     * becomes 16 px.
     */
    private val debugPadding = context.dp2pixels(8)
    private var textLT: String = ""
    private var textRT: String = ""
    private var textRB: String = ""
    private var textLB: String = ""
    private var textLC: String = ""
    private var textTC: String = ""
    private var textRC: String = ""
    private var textBC: String = ""

    constructor(context: Context) : super(context) {
        // Each constructor sets the same hardware layer, so the view is rendered into an offscreen
        // GPU layer whether it is built from code or inflated from XML.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Draws a dashed outline of debugRectF with a cross through its centre, then eight labels at
     * the corners and edge midpoints. Right-side labels subtract their measured width so they end
     * one padding inside the right edge.
     */
    private fun drawDebugLines(canvas: Canvas) {
        debugPaint.style = Paint.Style.STROKE
        canvas.drawRect(debugRectF, debugPaint)
        canvas.drawLine(
            debugRectF.centerX(),
            debugRectF.top,
            debugRectF.centerX(),
            debugRectF.bottom,
            debugPaint
        )
        canvas.drawLine(
            debugRectF.left,
            debugRectF.centerY(),
            debugRectF.right,
            debugRectF.centerY(),
            debugPaint
        )

        // Text is drawn with a filled style, so the stroke-only style set for the lines is
        // replaced before any labels are drawn.
        debugPaint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawText(
            textLT,
            debugRectF.left + debugPadding,
            debugRectF.top + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textRT,
            debugRectF.right - debugPaint.measureText(textRT) - debugPadding,
            debugRectF.top + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textLB,
            debugRectF.left + debugPadding,
            debugRectF.bottom - debugPadding,
            debugPaint
        )
        canvas.drawText(
            textRB,
            debugRectF.right - debugPaint.measureText(textRB) - debugPadding,
            debugRectF.bottom - debugPadding,
            debugPaint
        )
        canvas.drawText(
            textLC,
            debugRectF.left + debugPadding,
            debugRectF.centerY() + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textTC,
            debugRectF.centerX() + debugPadding,
            debugRectF.top + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textRC,
            debugRectF.right - debugPaint.measureText(textRC) - debugPadding,
            debugRectF.centerY() + debugPaint.textSize + debugPadding,
            debugPaint
        )
        canvas.drawText(
            textBC,
            debugRectF.centerX() + debugPadding,
            debugRectF.bottom - debugPadding,
            debugPaint
        )

        // Shows at most the last 10 characters of the id. A 15-character id starts at index 5,
        // while "default" has 7 characters, so max keeps the start at 0.
        canvas.drawText(
            canvasId.substring(max(canvasId.length - 10, 0)), 0f, 20f, debugPaint
        )
    }

    /**
     * Needs a laid-out view, because Bitmap.createBitmap throws when width or height is zero.
     */
    override fun getBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    override fun getCanvasId(): String {
        // The view tag serves as the id. Views with no tag all report "default".
        return tag?.toString() ?: "default"
    }

    override fun getContext(type: String, options: JSONObject?): ICanvasContext {
        return canvasContext
    }

    /**
     * Converts pixels to dp; for example, 600 px at density 3 gives 200 dp.
     */
    override fun getHeightDp(): Float {
        return height / getContext().getDensity()
    }

    /**
     * Both pixel ratios use the ICanvas default implementations unchanged.
     */
    override fun getPixelRatioX() = super<ICanvas>.getPixelRatioX()

    override fun getPixelRatioY() = super<ICanvas>.getPixelRatioY()

    override fun getWidthDp(): Float {
        return width / getContext().getDensity()
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.let {
            canvasContext.onDraw(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes the new pixel size on, so the context always works with the current view
        // dimensions.
        canvasContext.onSizeChanged(w, h)
    }

    /**
     * invalidate may only be called on the UI thread, so calls from other threads use
     * postInvalidate, which queues the redraw onto it.
     */
    override fun renderer() {
        if (ArrayExt.isMainThread()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }
}
