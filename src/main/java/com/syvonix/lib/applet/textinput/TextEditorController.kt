/*
 * What a page holds to drive its native inputs and textareas. The calls carry the page's JSON
 * params and a callback id, and the controller also reacts to keyboard height, lifecycle,
 * orientation, scrolling and back presses.
 */
package com.syvonix.lib.applet.textinput

import com.syvonix.lib.applet.apppage.KeyboardHeightObserver

/** The page's native editors as the page and its keyboard reach them. */
interface TextEditorController : KeyboardHeightObserver {
    fun getScrollOffset(): Int
    fun getTextEditorsLayout(): TextEditorsLayout
    fun getCurrentInputId(): Long
    /**
     * Each of these update calls takes the page's raw JSON params and the id to answer on.
     */
    fun updateNativeInput(params: String?, callbackId: String?)
    fun updateInput(params: String?, callbackId: String?)
    fun updateNativeTextArea(params: String?, callbackId: String?)
    fun updateTextAreaInput(params: String?, callbackId: String?)
    fun onDestroy()
    fun onPause()
    fun onResume()
    fun showInput(params: String?, callbackId: String?)
    fun showTextArea(params: String?, callbackId: String?)
    fun refreshTextArea()
    fun removeTextArea(params: String?, callbackId: String?)
    fun setCurrentEditor(textEditor: TextEditor)
    fun removeNativeInput(params: String?, callbackId: String?)
    fun getOrCreateInput(params: String?): TextEditorEditText?
    fun getOrCreateTextArea(params: String?): TextEditorEditText?
    fun onOrientationChanged(rotation: Int, orientation: Int)
    fun applyOffset(translationY: Float?, scrollOffset: Int?)
    fun getSelection(): Pair<Int, Int>?
    fun handleBackPress()
}
