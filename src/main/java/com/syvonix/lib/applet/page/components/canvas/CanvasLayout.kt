/*
 * Hosts a page's canvas views and handles insert, remove and update requests that arrive as JSON
 * strings with a callback id. Gson parses each request into CanvasParams. Insert creates either an
 * OnscreenCanvas2D or a view from the per-activity CanvasManager, then places it using FrameLayout
 * margins in pixels. initWith must run before any request succeeds, because every success reply
 * goes through pageCore.
 */
package com.syvonix.lib.applet.page.components.canvas

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.onscreen.OnscreenCanvas2D
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.CanvasParams
import com.syvonix.lib.applet.modules.ext.asActivity
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.toPx
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.widget.ContainerView
import com.google.gson.Gson

class CanvasLayout(context: Context) : ContainerView(context) {
    private val gson = Gson()

    private lateinit var pageCore: PageCore

    /**
     * Only insertCanvas sets this, and remove and update read it, so those two follow whichever
     * lookup path the latest insert chose; it stays false until the first insert.
     */
    private var isNewCanvasSupportedByFramework = false

    /**
     * Created on first use; only remove and update query it, by canvas id.
     */
    private val finCanvasManager: FinCanvasManager by lazy { FinCanvasManager(context) }

    fun initWith(pageCore: PageCore) {
        this.pageCore = pageCore
    }

    /**
     * Null or unparseable params end the call with no callback; the catch block returns from the
     * whole method, so apply runs only on parsed CanvasParams.
     */
    fun insertCanvas(params: String?, callbackId: String?) {
        FLog.d(TAG, "insertCanvas params=$params")
        if (params == null) {
            return
        }
        try {
            gson.fromJson(params, CanvasParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }.apply {
            isNewCanvasSupportedByFramework = isNewCanvasSupported()
            val position = position
            if (canvasId == null) return@apply
            val canvasView = if (isNewCanvasSupportedByFramework) {
                // A null canvasId returns above without a callback; unlike remove and update,
                // insert does no empty check.
                OnscreenCanvas2D(context, canvasId!!)
            } else {
                CanvasManager.obtain(context.asActivity<FinAppHomeActivity>())
                    .createCanvas(canvasId!!, type)
            }
            // A missing width, height, left or top becomes zero through orZero, so a request
            // without a width gives a view zero pixels wide.
            val layoutParams = FrameLayout.LayoutParams(
                position.width?.let { toPx(it, context) }.orZero(),
                position.height?.let { toPx(it, context) }.orZero()
            ).apply {
                leftMargin = position.left?.let { toPx(it, context) }.orZero()
                topMargin = position.top?.let { toPx(it, context) }.orZero()
            }
            addView(canvasView, layoutParams)
            pageCore.invokeCallback(callbackId, apiOkString("insertCanvas"))
        }
    }

    fun removeCanvas(params: String?, callbackId: String?) {
        if (params == null) {
            return
        }
        try {
            gson.fromJson(params, CanvasParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }.apply {
            if (canvasId.isNullOrEmpty()) return@apply
            val view = if (isNewCanvasSupportedByFramework) {
                finCanvasManager.getCanvasEntry(canvasId) as? View
            } else {
                // The legacy path finds the view by the tag CanvasManager put on it, and tells
                // CanvasManager to drop and release its entry even when no view has that tag.
                findViewWithTag<View>(canvasId)
                    .also { _ ->
                        CanvasManager
                            .obtain(context.asActivity<FinAppHomeActivity>())
                            .destroyCanvas(canvasId)
                    }
            }
            // The callback fires only when a view was found; an unknown id gets no reply.
            if (view != null) {
                removeView(view)
                pageCore.invokeCallback(callbackId, apiOkString("removeCanvas"))
            }
        }
    }

    fun updateCanvas(params: String?, callbackId: String?) {
        FLog.d(TAG, "updateCanvas params=$params")
        if (params == null) {
            return
        }
        try {
            gson.fromJson(params, CanvasParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }.apply {
            if (canvasId.isNullOrEmpty()) return@apply
            val view = if (isNewCanvasSupportedByFramework) {
                finCanvasManager.getCanvasEntry(canvasId) as? View
            } else {
                findViewWithTag<View>(canvasId)
            }
            if (view != null) {
                val position = position
                // The cast holds for views added by insertCanvas, which get
                // FrameLayout.LayoutParams.
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                // All four values are rewritten, so a field left out of the update resets to zero
                // instead of keeping its old size or offset.
                layoutParams.width = position.width?.let { toPx(it, context) }.orZero()
                layoutParams.height =
                    position.height?.let { toPx(it, context) }.orZero()
                layoutParams.leftMargin =
                    position.left?.let { toPx(it, context) }.orZero()
                layoutParams.topMargin =
                    position.top?.let { toPx(it, context) }.orZero()
                // Editing the params object in place does not trigger a new layout by itself, so
                // requestLayout is needed for the new size to show.
                view.requestLayout()
                pageCore.invokeCallback(callbackId, apiOkString("updateCanvas"))
            }
        }
    }

    companion object {
        private const val TAG = "CanvasLayout"
    }
}
