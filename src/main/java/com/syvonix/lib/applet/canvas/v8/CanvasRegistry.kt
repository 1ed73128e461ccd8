/*
 * Keeps one registry per FinAppHomeActivity, created through activityScope, that holds that
 * activity's V8Canvas views. Canvases without a canvasId go in a list, and those with one go in a
 * map keyed by id. Every entry is dropped when the activity's lifecycle reaches onDestroy. Each
 * mutator is synchronized on the registry instance.
 */
package com.syvonix.lib.applet.canvas.v8

import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.lifecycle.lifecycleRegistry
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.utils.FinAppHomeActivityScope
import java.util.LinkedList
import java.util.WeakHashMap

class CanvasRegistry private constructor(activity: FinAppHomeActivity) {
    private val unnamedCanvas by lazy { LinkedList<V8Canvas>() }
    private val canvasMap by lazy { WeakHashMap<String, V8Canvas>() }

    init {
        activity.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                clearAll()
            }
        })
    }

    @Synchronized
    private fun clearAll() {
        canvasMap.clear()
        unnamedCanvas.clear()
    }

    @Synchronized
    fun removeCanvas(v8Canvas: V8Canvas) {
        // Removes whatever is stored under this canvas's id, then drops the canvas from the
        // unnamed list.
        canvasMap.remove(v8Canvas.canvasId)
        unnamedCanvas.remove(v8Canvas)
    }

    @Synchronized
    fun putCanvas(v8Canvas: V8Canvas) {
        if (v8Canvas.canvasId.isEmpty()) {
            return
        }

        // The first canvas put under an id wins, and a later putCanvas with that id changes
        // nothing. addCanvas, by contrast, overwrites the entry.
        if (!canvasMap.containsKey(v8Canvas.canvasId)) {
            canvasMap[v8Canvas.canvasId] = v8Canvas
            unnamedCanvas.remove(v8Canvas)
        }
    }

    @Synchronized
    fun addCanvas(v8Canvas: V8Canvas) {
        if (v8Canvas.canvasId.isEmpty()) {
            if (!unnamedCanvas.contains(v8Canvas)) {
                unnamedCanvas.add(v8Canvas)
            }
        } else {
            canvasMap.put(v8Canvas.canvasId, v8Canvas)
        }
    }

    companion object {
        private val activityScope by lazy {
            FinAppHomeActivityScope<CanvasRegistry>()
        }

        fun getInstance(activity: FinAppHomeActivity): CanvasRegistry {
            return getScope().getOrCreate(activity) {
                CanvasRegistry(activity)
            }
        }

        private fun getScope(): FinAppHomeActivityScope<CanvasRegistry> {
            return activityScope
        }
    }
}
