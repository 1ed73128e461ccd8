/*
 * The fields are vals with initial values and no constructor, so they differ from 0, null and
 * false only when set reflectively.
 */
package com.syvonix.lib.applet.model

/** An accessory bar of one input's keyboard (insert/update/removeKeyboardAccessory). */
class KeyboardAccessoryParams {
    val inputId: Long = 0
    val id: String? = null
    val hide: Boolean = false
}
