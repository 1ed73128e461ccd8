package com.syvonix.lib.applet.canvas.context.paint

/** What measureText gives: the advance width of the text with the current font. */
class TextMetrics(val width: Float)
