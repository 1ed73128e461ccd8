/*
 * Holds a mutable pixel width and height, which set updates together in one call.
 */
package com.syvonix.lib.applet.utils

/** A width and a height in px that change with the view they measure. */
class MutableSize(var width: Int, var height: Int) {
    fun set(width: Int, height: Int) {
        this.width = width
        this.height = height
    }
}
