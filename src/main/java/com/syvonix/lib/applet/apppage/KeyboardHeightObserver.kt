/*
 * A single callback for keyboard height, orientation and open state.
 */
package com.syvonix.lib.applet.apppage

/** Told of each change of the keyboard height (px; 0: closed). */
interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int, isOpen: Boolean)
}
