/*
 * Holds a mutable float width and height in dp, which set updates together in one call.
 */
package com.syvonix.lib.applet.utils

/** A width and a height in dp that change with the view they measure. */
class MutableSizeF(var width: Float, var height: Float) {
    fun set(width: Float, height: Float) {
        this.width = width
        this.height = height
    }
}
