/*
 * Lets a listener draw on, or read from, the same Canvas right after the children are drawn, on
 * every frame the layout draws.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Canvas
import android.widget.FrameLayout

/** A layout that tells its listener each time it has drawn its children (a same-layer map copies that frame). */
open class OnDrawListenLayout(context: Context) : FrameLayout(context) {

    interface OnDrawListener {
        fun onDraw(canvas: Canvas)
    }

    private var onDrawListener: OnDrawListener? = null

    fun setOnDrawListener(listener: OnDrawListener?) {
        onDrawListener = listener
    }

    override fun dispatchDraw(canvas: Canvas) {
        // super runs first, so the listener sees the children already drawn; the listener runs on
        // every draw, so heavy work here slows each frame.
        super.dispatchDraw(canvas)
        onDrawListener?.onDraw(canvas)
    }
}
