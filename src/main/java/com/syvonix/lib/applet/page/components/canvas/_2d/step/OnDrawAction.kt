/*
 * Every callback except onRecycle receives the paint, so an action can read or change the drawing
 * state at each stage. onRecycle is where held resources, such as a pattern's bitmaps, are let go.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint

/**
 * What a drawing step does with the context's paint: once when it is made ([onCreate]), once when its
 * batch is drawn ([onPrepare]), on each frame ([onDraw]), and when it is let go ([onRecycle]).
 */
interface OnDrawAction {

    fun onCreate(paint: MyPaint)

    fun onPrepare(paint: MyPaint)

    fun onDraw(canvas: Canvas, paint: MyPaint)

    fun onRecycle()
}
