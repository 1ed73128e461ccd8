/*
 * The contract for whatever owns the textarea's confirm bar: it reports keyboard heights and shows
 * the bar at a given height or hides it.
 */
package com.syvonix.lib.applet.textinput

/** Holds the textarea's confirm bar over the keyboard. */
internal interface ConfirmBarHolder {
    val keyboardHeight: Int
    val keyboardHeightOrDefault: Int
    fun showConfirmBar(height: Int)
    fun hideConfirmBar()
    fun getConfirmBar(): TextAreaConfirmBar
}
