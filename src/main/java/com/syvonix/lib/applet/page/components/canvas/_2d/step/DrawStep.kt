/*
 * A step is created once, then prepared, then drawn on each frame, and finally recycled.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Canvas

/** One parsed drawing action of a canvas, run again on every frame until it is recycled. */
interface DrawStep {

    /** The action's method name ("fillRect", "setSize"...), or a name the context gave it. */
    var name: String

    fun onCreate()

    fun onPrepare()

    fun onDraw(canvas: Canvas)

    fun onRecycle()
}
