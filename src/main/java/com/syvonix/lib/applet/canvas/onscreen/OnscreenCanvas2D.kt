/*
 * Draws a 2D canvas onto an Android surface and tracks its physical and logical sizes. Callers get
 * a locked surface canvas from getAndroidCanvas, draw into it, then call unlockAndPost to post the
 * frame. The locked canvas is kept in androidCanvas between those two calls. Each surface change
 * locks the canvas, resets the canvas context, refreshes the sizes and redraws. The view stays
 * registered with the shared canvas manager while it is attached to a window.
 */
package com.syvonix.lib.applet.canvas.onscreen

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.context.CanvasEntry
import com.syvonix.lib.applet.canvas.context.CanvasContext
import com.syvonix.lib.applet.modules.ext.pxToDp
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF

class OnscreenCanvas2D(context: Context, override val canvasId: String) : SurfaceView(context), CanvasEntry {

    override val androidContext: Context
        get() = context

    // Locks the surface canvas on first use, clears it to white and applies the density scale.
    override fun getAndroidCanvas(): Canvas {
        if (androidCanvas == null) {
            androidCanvas = holder.lockCanvas()
            androidCanvas?.drawColor(Color.WHITE)
            androidCanvas?.scale(densityX, densityY)

            androidCanvas?.run {
                // Pushes an offscreen layer over the whole view. The restoreToCount(1) in
                // unlockAndPost pops it again before posting.
                saveLayer(0f, 0f, width.toFloat(), height.toFloat(), Paint(), Canvas.ALL_SAVE_FLAG)
            }
        }
        return androidCanvas!!
    }

    /**
     * Stays true until setLogicSize is called. While it is true, updateSize derives the logical
     * size from the physical size.
     */
    private var logicSizeAuto = true

    /**
     * Non-null only between a lock in getAndroidCanvas and the post in unlockAndPost.
     */
    private var androidCanvas: Canvas? = null

    val type = "2d"

    override val screenType: Int = 0

    override val canvasContext: CanvasContext = CanvasContext(this)

    /**
     * Captures the view's width and height on first access. After that, updateSize overwrites it
     * in place.
     */
    override val physicalSize: MutableSize by lazy {
        MutableSize(width, height)
    }

    fun isLogicSizeAuto(): Boolean {
        return logicSizeAuto
    }

    override val logicSize: MutableSizeF by lazy {
        MutableSizeF(measuredWidth.pxToDp(androidContext), measuredHeight.pxToDp(androidContext))
    }

    private val finCanvasManager by lazy {
        FinCanvasManager.getInstance(context)
    }

    init {
        holder.setFormat(PixelFormat.RGBA_8888)
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // Locks the canvas before the reset and resize so that the redraw that follows has
                // a surface to draw into and sees the new sizes.
                getAndroidCanvas()
                canvasContext.setNeedsRedraw(true)
                canvasContext.reset()
                this@OnscreenCanvas2D.updateSize(measuredWidth, measuredHeight)
                canvasContext.redraw()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
            }
        })
    }

    override fun isSurfaceValid(): Boolean {
        return holder.surface.isValid
    }

    override fun unlockAndPost() {
        // Does nothing when the surface is gone or no canvas is locked.
        if (!holder.surface.isValid) return
        if (androidCanvas == null) return
        androidCanvas?.run {
            restoreToCount(1)
        }
        holder.unlockCanvasAndPost(androidCanvas!!)
        // Clearing the field makes the next getAndroidCanvas call lock a fresh canvas.
        androidCanvas = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        finCanvasManager.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        finCanvasManager.unregister(this)
    }

    fun updateSize(width: Int, height: Int) {
        val dx = densityX
        val dy = densityY
        physicalSize.set(width, height)
        if (isLogicSizeAuto()) {
            // For example, 1080 by 1920 pixels at density 3 gives a logical size of 360 by 640.
            logicSize.set(width / dx, height / dy)
        }
    }

    override fun setLogicSize(width: Float, height: Float) {
        logicSize.set(width, height)
        // Turns off automatic sizing, so later updateSize calls change only the physical size.
        logicSizeAuto = false
    }
}
