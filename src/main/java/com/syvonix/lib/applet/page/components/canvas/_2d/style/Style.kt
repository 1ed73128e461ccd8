/*
 * Base for non-colour styles: the pattern step calls setFillStyle or setStrokeStyle on each frame
 * with the Android context, and calls recycle when the step is let go.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint

/** A fillStyle / strokeStyle that is more than a colour (a pattern image), applied to the context's paint. */
internal abstract class Style(val canvasContext: Canvas2DContext, val type: String) {

    abstract fun setFillStyle(context: Context, paint: MyPaint)

    abstract fun setStrokeStyle(context: Context, paint: MyPaint)

    /** Lets go of what the style holds (its bitmaps). */
    abstract fun recycle()
}
