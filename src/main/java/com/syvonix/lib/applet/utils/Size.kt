package com.syvonix.lib.applet.utils

/** A width and a height (of a picture, a preview, a screen). */
data class Size(val width: Int, val height: Int)
