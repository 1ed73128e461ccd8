/*
 * An EditText that forwards every text change to one optional listener, passing the whole current
 * text and the index where the change began.
 */
package com.syvonix.lib.applet.textinput

import android.content.Context
import android.widget.EditText

/** The EditText of the page's editors: tells its text-change listener of each change of the text. */
open class BaseEditText(context: Context) : EditText(context) {

    private var textChangeListener: Listeners.TextChangeListener? = null

    fun setTextChangeListener(listener: Listeners.TextChangeListener?) {
        textChangeListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Runs after the framework's own handling; a null text is not forwarded.
        text?.let { textChangeListener?.onTextChanged(it, start) }
    }

    class Listeners {
        interface TextChangeListener {
            fun onTextChanged(charSequence: CharSequence, start: Int)
        }
    }
}
