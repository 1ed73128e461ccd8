/*
 * Accessories are addressed by the Long inputId of their editor; the page-facing calls take the
 * raw params string and a callbackId, and onDestroy ends the bridge's use.
 */
package com.syvonix.lib.applet.page.keyboard

/** The keyboard accessories of a page, as the page and its editors reach them. */
internal interface KeyboardAccessoryBridge {
    fun hideKeyboardAccessory(inputId: Long)
    fun showKeyboardAccessory(inputId: Long, trigger: Int): Boolean
    fun onDestroy()
    fun getKeyboardAccessoryHeight(): Int
    fun getKeyboardAccessory(inputId: Long): KeyboardAccessoryView?
    fun updateKeyboardAccessory(params: String?, callbackId: String?)
    fun removeKeyboardAccessory(params: String?, callbackId: String?)
    fun insertKeyboardAccessory(trigger: Int, params: String?, callbackId: String?)
}
