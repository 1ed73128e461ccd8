/*
 * Keeps one map of canvas entries, by canvas id, for each owning context, and shares it across
 * every manager made for that owner. Each manager only holds a reference to that shared map, so
 * making a new manager is cheap and it sees the same entries as the others. The owner is found by
 * following ContextWrapper base contexts until an Activity is reached. Every read and write of a
 * map locks on that map.
 */
package com.syvonix.lib.applet.canvas

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.syvonix.lib.applet.canvas.context.BitmapCanvasEntry
import com.syvonix.lib.applet.canvas.context.CanvasEntry
import java.util.WeakHashMap

/**
 * The canvases (on screen and offscreen) of one activity, by canvas id. Every manager made for the
 * same activity shares that activity's canvases.
 */
class FinCanvasManager(context: Context) {

    private val context: Context = context

    /**
     * The map is shared with every other manager whose context leads to the same owner. The
     * WeakHashMap key lets the map go once that owner is collected.
     */
    private val entries: MutableMap<String, CanvasEntry> = registryOf(context)

    fun register(entry: CanvasEntry) {
        // A later entry with the same canvasId replaces the earlier one.
        synchronized(entries) { entries[entry.canvasId] = entry }
    }

    fun unregister(entry: CanvasEntry) {
        synchronized(entries) {
            // The identity check keeps a stale entry from removing a newer entry that reused its
            // id. For example, if entry A is replaced by entry B under id "c1", unregistering A
            // leaves B in place.
            if (entries[entry.canvasId] === entry) entries.remove(entry.canvasId)
        }
    }

    fun addEntry(entry: CanvasEntry) = register(entry)

    fun removeEntry(entry: CanvasEntry) = unregister(entry)

    fun getCanvasEntry(canvasId: String): CanvasEntry? = synchronized(entries) { entries[canvasId] }

    operator fun get(canvasId: String): CanvasEntry? = getCanvasEntry(canvasId)

    /** An offscreen canvas of width x height px, one px per logical unit. */
    fun addOffscreenCanvas(canvasId: String, width: Int, height: Int) {
        // With density 1, the logical size and the px size are equal. A width or height of 0 still
        // gives a 1 px bitmap, because BitmapCanvasEntry coerces the size.
        register(BitmapCanvasEntry(context.applicationContext, canvasId, width, height, 1f))
    }

    /**
     * Each call returns a new manager over the activity's shared map.
     */
    object CanvasSupportChecker {
        @JvmStatic
        fun getCanvasManager(activity: Activity): FinCanvasManager = FinCanvasManager(activity)
    }

    companion object {
        private val registries = WeakHashMap<Context, MutableMap<String, CanvasEntry>>()

        private fun registryOf(context: Context): MutableMap<String, CanvasEntry> {
            var owner = context
            // Stops at the first Activity. A context that is not an Activity is followed down to
            // its innermost base, and that base becomes the key.
            while (owner !is Activity && owner is ContextWrapper && owner.baseContext != null) {
                owner = owner.baseContext
            }
            // getOrPut runs under the registries lock, so two managers made at once for one owner
            // get the same map.
            return synchronized(registries) { registries.getOrPut(owner) { HashMap() } }
        }

        /**
         * Any context works here; it is resolved to its owner in the same way.
         */
        @JvmStatic
        fun getInstance(context: Context): FinCanvasManager = FinCanvasManager(context)

        operator fun get(activity: Activity): FinCanvasManager = FinCanvasManager(activity)
    }
}
