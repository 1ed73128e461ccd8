/*
 * Provides an in-app numeric keypad that edits an attached EditText in place of the system
 * keyboard. The constructor wires every key, and the delete key also gets a touch handler that
 * repeats backspace on a background thread, posting each step to the UI thread. setEditText
 * attaches the field and relabels the extra key, showKeyboard suppresses soft input, focuses the
 * field and reports the panel height, and hideKeyboard reports zero.
 */
package com.syvonix.lib.applet.page.components.keyboard

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.KeyboardHeightObserver
import com.syvonix.lib.applet.textinput.TextEditorEditText

class IDKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var editText: EditText? = null

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Receives the panel height when shown and 0 when hidden, with the current orientation and a
     * shown flag.
     */
    var keyboardHeightObserver: KeyboardHeightObserver? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_layout_id_keyboard, this)
        val keyboardLayout = findCachedView(R.id.keyboard) as LinearLayout
        // Clickable so taps in gaps between keys are consumed by the panel instead of reaching
        // views behind it.
        keyboardLayout.isClickable = true

        val closeView = findCachedView(R.id.ivClose) as ImageView
        closeView.setOnClickListener { hideKeyboard() }

        // Each tag must parse as an integer, or toInt throws on click: -1 means delete, and any
        // other value is the character code that insertChar writes.
        val keys = listOf(
            findCachedView(R.id.b1) as TextView,
            findCachedView(R.id.b2) as TextView,
            findCachedView(R.id.b3) as TextView,
            findCachedView(R.id.b4) as TextView,
            findCachedView(R.id.b5) as TextView,
            findCachedView(R.id.b6) as TextView,
            findCachedView(R.id.b7) as TextView,
            findCachedView(R.id.b8) as TextView,
            findCachedView(R.id.b9) as TextView,
            findCachedView(R.id.b0) as TextView,
            findCachedView(R.id.bX) as TextView,
            findCachedView(R.id.bdel) as ImageView
        )

        for (key in keys) {
            key.setOnClickListener {
                val code = it.tag.toString().toInt()
                if (code == -1) {
                    sendKeyEvent(KeyEvent.KEYCODE_DEL, 0)
                } else {
                    insertChar(code)
                }
            }
        }

        // Press down the delete key to delete the key, and drag it upwards to the move range, and the speed will increase gradually.
        var startY = 0F
        // progress is the upward drag measured in key heights and shortens the repeat interval;
        // longDown keeps the repeat thread looping until release.
        var progress = 0F
        var longDown = false
        var repeatThread: Thread? = null
        val delKey = findCachedView(R.id.bdel) as ImageView
        delKey.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.rawY
                        progress = 0F
                        longDown = true
                        // The first repeat waits the long-press timeout, so a quick tap deletes
                        // only once, through the click listener.
                        repeatThread = Thread {
                            try {
                                Thread.sleep(ViewConfiguration.getLongPressTimeout().toLong())
                                while (longDown) {
                                    post(BackspaceAction(this@IDKeyboard))
                                    // Dragging further up shortens the interval between deletions
                                    Thread.sleep((ViewConfiguration.getKeyRepeatDelay() / (1F + progress)).toLong())
                                }
                            } catch (e: InterruptedException) {
                                // Interrupted when the key is released
                            }
                        }.apply { start() }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (v.height > 0) {
                            // Only upward movement counts, and dragging below the start gives 0;
                            // moving up 1.5 key heights divides the repeat delay by 2.5.
                            progress = ((startY - event.rawY) / v.height).coerceAtLeast(0F)
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        longDown = false
                        repeatThread?.interrupt()
                        repeatThread = null
                    }
                }
                // Returning false lets the view's own touch handling run, so the click listener
                // still fires on release.
                return false
            }
        })
    }

    fun getEditText(): EditText? {
        return editText
    }

    /**
     * Height of the inner key layout, which stays 0 until that layout has been measured.
     */
    val keyboardHeight: Int
        get() = (findCachedView(R.id.keyboard) as LinearLayout).height

    fun setEditText(editor: TextEditorEditText?) {
        editText = editor
        setKeyboardType(editor?.textEditorInputType.orEmpty())
    }

    private fun insertChar(code: Int) {
        editText?.run {
            val start = selectionStart
            val end = selectionEnd
            // Replaces the selection with one character and puts the caret after it: with "1234"
            // and 1 to 3 selected, typing 5 gives "154" with the caret at 2.
            this.text?.replace(start, end, code.toChar().toString())
            val newIndex = (start + 1).coerceAtMost(length())
            setSelection(newIndex)
        }
    }

    private fun sendKeyEvent(keyCode: Int, action: Int) {
        (editText ?: return).run {
            // Nothing is sent on empty text, and the event goes straight to onKeyDown instead of
            // through dispatch.
            if (text.isNotEmpty()) {
                onKeyDown(keyCode, KeyEvent(action, keyCode))
            }
        }
    }

    private fun setKeyboardType(inputType: String) {
        // The tag must match the label for insertChar; "number" disables the key but keeps its old
        // tag, and unlisted types leave it as it was.
        when (inputType) {
            "idcard" -> {
                (findCachedView(R.id.bX) as TextView).run {
                    text = "X"
                    tag = "88"
                    isEnabled = true
                }
            }
            "digit" -> {
                (findCachedView(R.id.bX) as TextView).run {
                    text = "."
                    tag = "46"
                    isEnabled = true
                }
            }
            "number" -> {
                (findCachedView(R.id.bX) as TextView).run {
                    text = ""
                    isEnabled = false
                }
            }
        }
    }

    fun hideKeyboard() {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            keyboardHeightObserver?.onKeyboardHeightChanged(0, context.resources.configuration.orientation, false)
        }
    }

    fun showKeyboard() {
        if (editText != null) {
            // System input is closed and kept from reopening before focus is requested, so both
            // keyboards never show together.
            hideSystemInputMethod(editText!!)
            suppressSoftInput(editText!!)
        }
        editText?.isFocusable = true
        editText?.isFocusableInTouchMode = true
        editText?.requestFocus()
        if (editText?.hasFocus() == true) {
            visibility = View.VISIBLE
            // Posted so the height is read after the now-visible panel is laid out.
            post {
                keyboardHeightObserver?.onKeyboardHeightChanged(
                    keyboardHeight,
                    context.resources.configuration.orientation,
                    true
                )
            }
        }
    }

    private fun suppressSoftInput(edit: EditText) {
        // The body runs once; success returns after disabling soft input on focus through
        // reflection, and failure falls back to TYPE_NULL.
        do {
            try {
                val setShowSoftInputOnFocus =
                    EditText::class.java.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(edit, false)
                return
            } catch (e: Exception) {
                edit.inputType = InputType.TYPE_NULL
            }
        } while (false)
    }

    fun hideSystemInputMethod(target: View) {
        val imm = (target.context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        imm.hideSoftInputFromWindow(target.windowToken, 0)
    }

    private class BackspaceAction(private val keyboard: IDKeyboard) : Runnable {
        override fun run() {
            keyboard.sendKeyEvent(KeyEvent.KEYCODE_DEL, 0)
        }
    }

    fun findCachedView(id: Int): View? {
        return viewCache.let {
            if (it == null) {
                val map = HashMap<Int, View?>()
                viewCache = map
                map
            } else {
                it
            }
        }.let {
            var view = it[id]
            // A missing id stays mapped to null, so it is looked up again on every call.
            if (view == null) {
                view = findViewById(id)
                it[id] = view
            }

            view
        }
    }

}
