package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff

/** Clears the whole canvas to transparent. */
fun Canvas.clear() = drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
