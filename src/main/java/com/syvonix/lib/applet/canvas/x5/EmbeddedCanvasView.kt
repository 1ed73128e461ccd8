/*
 * Backs a canvas that draws into a surface supplied by an X5 embedded widget. The canvas id and
 * logical size are read lazily from the JSON under the "data" parameter, and the physical size is
 * that logical size converted with toPx. When the widget hands over a surface, the entry registers
 * with the canvas manager and posts a ready event on the main thread. Drawing then locks the
 * surface through getAndroidCanvas and ends with unlockAndPost, and destroying the surface
 * unregisters the entry. Widget rect changes resize the canvas, and they also rescale the logical
 * size unless setLogicSize has fixed it.
 */
package com.syvonix.lib.applet.canvas.x5

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.context.CanvasContext as WebCanvasContext2D
import com.syvonix.lib.applet.canvas.context.CanvasEntry
import com.syvonix.lib.applet.modules.ext.asActivity
import com.syvonix.lib.applet.modules.ext.toPx
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import org.json.JSONObject

/**
 * tencent X5 WEBVIEW插件集成模式
 */
internal class EmbeddedCanvasView(
    private val pageCore: PageCore,
    private val params: Map<String, String>,
    widget: IEmbeddedWidget
) : IEmbeddedWidgetClient,
    CanvasEntry {
    private var surface: Surface? = null
    private var canvas: Canvas? = null

    private val paramsJson by lazy {
        JSONObject(
            params["data"] ?: ""
        )
    }

    /**
     * Stays true until setLogicSize is called. While it is true, physical resizes recompute the
     * logical size.
     */
    private var autoScale = true

    private val finCanvasManager by lazy {
        FinCanvasManager.CanvasSupportChecker.getCanvasManager(androidContext.asActivity<Activity>())
    }

    override val logicSize: MutableSizeF by lazy {
        // A missing position object, width or height gives a size of 0.
        val position = paramsJson.optJSONObject("position") ?: JSONObject()
        val width = position.optDouble("width", 0.0).toFloat()
        val height = position.optDouble("height", 0.0).toFloat()
        MutableSizeF(width, height)
    }

    override val physicalSize: MutableSize by lazy {
        MutableSize(
            logicSize.width.toPx(androidContext),
            logicSize.height.toPx(androidContext)
        )
    }

    override val canvasId by lazy {
        paramsJson.optString("canvasId")
    }

    override val canvasContext by lazy { WebCanvasContext2D(this) }

    override fun getAndroidCanvas(): Canvas {
            require(surface != null) { "call androidCanvas before onSurfaceCreated or after onSurfaceDestroyed" }
            // The surface is locked once per frame, and later calls return the same canvas until
            // unlockAndPost clears it. The locked buffer is cleared to transparent and scaled by
            // densityX and densityY.
            if (canvas == null) {
                canvas = surface!!.lockCanvas(null)
                canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                canvas?.scale(densityX, densityY)
            }
            return canvas!!
        }

    override val androidContext: Context
        get() = pageCore.context

    override fun isSurfaceValid() = surface?.isValid ?: false

    override fun unlockAndPost() {
        // Does nothing when no canvas is locked. Setting canvas to null makes the next
        // getAndroidCanvas call lock the surface again.
        canvas?.also {
            surface?.unlockCanvasAndPost(it)
            canvas = null
        }
    }

    override fun onDestroy() {
    }

    override fun onActive() {
    }

    override fun onDeactive() {
    }


    override fun onVisibilityChanged(p0: Boolean) {
    }

    override fun onTouchEvent(p0: MotionEvent?): Boolean {
        return false
    }

    override fun onRequestRedraw() {
    }

    override fun onRectChanged(rect: Rect?) {
        rect ?: return

        val width = rect.width().toPx(androidContext)
        val height = rect.height().toPx(androidContext)

        // A resize happens only when the converted size differs, so repeated reports of the same
        // rect trigger no resize.
        if (width != physicalSize.width || height != physicalSize.height) {
            setPhysicalSize(width, height)
            canvasContext.resize()
        }

    }

    override fun onSurfaceCreated(surface: Surface?) {
        this.surface = surface
        finCanvasManager.addEntry(this)
        MainHandler.get().post {
            pageCore.publishEvent(
                EmbeddedManager.getTongcengReadyCallbackName(canvasId),
                JSONObject().put("errMsg", "insertCanvas:ok").toString()
            )
        }
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        finCanvasManager.removeEntry(this)
        this.surface = null
    }

    fun isAutoScale() = autoScale

    /**
     * The densities are read before the physical size is updated, so the logical size uses the
     * values in effect before this call. For example, a width of 1080 with densityX 3 gives a
     * logical width of 360.
     */
    fun setPhysicalSize(width: Int, height: Int) {
        val usDensityX = densityX
        val usDensityY = densityY
        (physicalSize as MutableSize).set(width, height)
        if (isAutoScale()) (logicSize as MutableSizeF).set(width / usDensityX, height / usDensityY)
    }

    override fun setLogicSize(width: Float, height: Float) {
        (logicSize as MutableSizeF).set(width, height)
        autoScale = false
    }

    override val screenType: Int
        get() = 0
}
