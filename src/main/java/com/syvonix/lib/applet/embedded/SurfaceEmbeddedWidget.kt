/*
 * A base for embedded web widgets that draw onto a Surface supplied through the TBS SDK callbacks.
 * onSurfaceCreated and onSurfaceDestroyed track the current surface, and the drawing helpers read
 * it. lockCanvas and postCanvas are meant to be called as a pair around custom drawing. drawClient
 * does the lock, the drawCanvas call and the post in a single step. Touches are rescaled by
 * transformEvent and then replayed to dispatchTouch on the main thread through handler, and
 * onDestroy clears any posts still pending.
 */
package com.syvonix.lib.applet.embedded

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.modules.ext.getDensity
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.sdk.QbSdk

abstract class SurfaceEmbeddedWidget(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget) :
        EmbeddedWidgetBase(pageCore, params, widget) {

    private var surface: Surface? = null

    protected val activity: FragmentActivity = pageCore.host.activity

    val embeddedManager: EmbeddedManager
        get() = pageCore.embeddedManager

    protected val density by lazy {
        activity.getDensity()
    }

    /**
     * The installed TBS version, read once. transformEvent uses it to choose how coordinates are
     * scaled.
     */
    protected val tbsVersion by lazy {
        QbSdk.getTbsVersion(activity)
    }

    /**
     * Kept as a Lazy object so onDestroy can check isInitialized and does not create a Handler
     * only to clear it.
     */
    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    protected val handler: Handler by handlerLazy

    fun transformEvent(event: MotionEvent): MotionEvent {
        val eventX: Float
        val eventY: Float
        // For versions at or above 46600, coordinates are used as they are. For older versions
        // they are divided by density; for example, x=300 at density 3.0 becomes 100.
        if (tbsVersion >= 46600) {
            eventX = event.x
            eventY = event.y
        } else {
            eventX = event.x / density
            eventY = event.y / density
        }
        // This obtain overload builds a single-pointer event, so only the primary pointer's
        // position is carried over.
        return MotionEvent.obtain(
                event.downTime, event.eventTime, event.action, eventX, eventY,
                event.pressure, event.size, event.metaState, event.xPrecision,
                event.yPrecision, event.deviceId, event.edgeFlags
        )
    }

    fun lockCanvas(): Canvas? {
        return if (surface?.isValid == true) {
            try {
                // A null dirty rect locks the whole surface. If locking throws, the error is
                // logged and null is returned.
                surface!!.lockCanvas(null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // handler is touched only if it was already created.
        if (handlerLazy.isInitialized()) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        this.surface = surface
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        this.surface = null
    }

    override fun onTouchEvent(mv: MotionEvent?): Boolean {
        mv?.let { event ->
            val newEvent = transformEvent(event)
            handler.post {
                dispatchTouch(newEvent)
            }
        }
        return false
    }

    abstract fun dispatchTouch(newEvent: MotionEvent): Boolean

    /**
     * The canvas passed in is already locked; the caller posts it afterwards.
     */
    abstract fun drawCanvas(canvas: Canvas, surface: Surface?)

    // 未传入surface时使用当前surface
    fun drawClient(surface: Surface? = null): Boolean {
        val drawSurface = surface ?: this.surface
        if (drawSurface != null && drawSurface.isValid) {
            var canvas: Canvas? = null
            try {
                canvas = drawSurface.lockCanvas(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (canvas != null) {
                drawCanvas(canvas, drawSurface)
                // The surface is checked again after drawing. If it is no longer valid, the canvas
                // is not posted.
                if (drawSurface.isValid) {
                    try {
                        drawSurface.unlockCanvasAndPost(canvas)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }
        }

        return false
    }

    /**
     * The counterpart of lockCanvas. Nothing is posted for a null canvas or when the current
     * surface is missing or invalid.
     */
    fun postCanvas(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        if (surface?.isValid == true) {
            try {
                surface!!.unlockCanvasAndPost(canvas)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
