/*
 * Keeps one canvas registry per FinAppHomeActivity, shared through canvasManagerCache, and
 * creates, finds and destroys canvases by id. Ordinary applets get Canvas2DView instances tagged
 * with their id, which is how CanvasLayout finds them with findViewWithTag. Game applets are
 * served from a separate map. Both maps are cleared when the applet host's lifecycle reports
 * destroy.
 */
package com.syvonix.lib.applet.page.components.canvas

import android.view.View
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.AppServiceBridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DView
import com.syvonix.lib.applet.page.components.canvas.offscreen.OffScreenCanvasV8
import com.syvonix.lib.applet.utils.ActivityInstanceCache

class CanvasManager private constructor(private val activity: FinAppHomeActivity) {
    private val canvasMap: HashMap<String, View> = HashMap()

    private val gameCanvasMap: HashMap<String, Any> = HashMap()

    /**
     * The first id requested while the map is empty gets the host's game canvas view, each later
     * new id gets an OffScreenCanvasV8, and a repeated id returns its stored object. For example,
     * ids a, b, a yield the game view, an offscreen canvas, then the game view again.
     */
    private fun getGameCanvas(canvasId: String): Any = when {
        gameCanvasMap.isEmpty() -> {
            (AppServiceBridge.obtain(activity).gameCanvasView() as View)
                .also {
                    it.tag = canvasId
                    gameCanvasMap[canvasId] = it
                }
        }
        gameCanvasMap.containsKey(canvasId) -> {
            gameCanvasMap[canvasId]!!
        }
        else -> {
            OffScreenCanvasV8(canvasId, activity).also {
                gameCanvasMap.put(canvasId, it)
            }
        }
    }

    fun createCanvas(canvasId: String, type: String?): View {
        FLog.d(TAG, "createCanvas canvasId=$canvasId type=$type")
        if ("webgl".equals(type, true)) {
            TODO("createCanvas for webgl is not supported yet")
        }
        return Canvas2DView(activity).also {
            it.tag = canvasId
            canvasMap[canvasId] = it
        }
    }

    fun destroyCanvas(canvasId: String) {
        val canvas = canvasMap.remove(canvasId)
        // An unknown id returns quietly; only a Canvas2DView has its canvasContext released.
        if (canvas == null || canvas !is Canvas2DView) return
        canvas.canvasContext.release()
    }

    fun getCanvas(canvasId: String): Any {
        if (activity.getAppletHost().finAppInfo.isGame) {
            return getGameCanvas(canvasId)
        }
        FLog.d(TAG, "getCanvas canvasId=$canvasId")
        // Throws if no canvas was created for this id, or if the stored view is not an ICanvas.
        return canvasMap[canvasId]!! as ICanvas
    }

    init {
        activity.getAppletHost().lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                canvasMap.clear()
                gameCanvasMap.clear()
            }
        })
    }

    companion object {
        private const val TAG = "CanvasManager"

        private val canvasManagerCache: HashMap<String, CanvasManager> = HashMap()

        fun obtain(activity: FinAppHomeActivity) =
            ActivityInstanceCache.getOrCreate(activity, canvasManagerCache) { CanvasManager(it) }
    }
}
