/*
 * Forwards text changes from an editor's view to its TextEditor, but only after resume() and until
 * pause(). Each change seen while listening sends the full value and then calls onClose.
 */
package com.syvonix.lib.applet.textinput

import android.text.Editable
import android.text.TextWatcher
import com.syvonix.lib.applet.modules.log.FLog

class TextEditorWatcher(
    private val textEditor: TextEditor
) : TextWatcher {
    /**
     * False at the start, so edits made before resume() are not sent.
     */
    private var listening: Boolean = false

    fun pause() {
        listening = false
    }

    fun resume() {
        listening = true
    }

    override fun afterTextChanged(s: Editable) {
        FLog.d(TAG, "afterTextChanged $s")
        if (listening) {
            textEditor.sendKeyboardValue(s.toString(), isDelete = false)
            textEditor.onClose()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        FLog.d(TAG, "beforeTextChanged $s, $start, $count, $after")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        FLog.d(TAG, "onTextChanged $s, $start, $before, $count")
        // Single-line editor whose remaining text was just deleted
        if (textEditor.isSingleLine && s.isEmpty() && before > 0 && count == 0) {
            // Runs whether or not the watcher is listening, so an emptied single-line editor
            // closes even while paused.
            textEditor.onClose()
        }
    }

    companion object {
        private const val TAG = "TextEditorWatcher"
    }
}
