/*
 * Builds its whole layout in code in init: a white vertical LinearLayout holding the title, the
 * message, the check box and a row of two equal-width text buttons, in a window with a transparent
 * background. Setters change those views after construction. Both buttons dismiss the dialog
 * before calling the caller's action, and the check box state is read at the moment of the click.
 */
package com.syvonix.lib.applet.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The SDK's confirm dialog: an optional title, a message (optionally with a check box), and a
 * confirm button with, unless in single-button mode, a cancel button. The confirm action is told
 * the button's text and whether the box was checked.
 */
class AppDialog(context: Context) : Dialog(context) {

    /** What the confirm button does. */
    interface DialogAction {
        fun onAction(text: String, isChecked: Boolean)
    }

    /**
     * Converts dp to px; for example, 20 dp at density 3.0 is 60 px.
     */
    private val density = context.resources.displayMetrics.density

    private val titleView = TextView(context).apply {
        textSize = 17f
        setTextColor(Color.BLACK)
        gravity = Gravity.CENTER
        // Hidden until setTitleText gets non-empty text.
        visibility = View.GONE
    }
    private val messageView = TextView(context).apply {
        textSize = 15f
        setTextColor(Color.DKGRAY)
        gravity = Gravity.CENTER
    }
    private val checkBox = CheckBox(context).apply { visibility = View.GONE }
    /**
     * Built by button(), which reads density, during property initialisation, so density must be
     * declared above them.
     */
    private val negativeButton = button()
    private val positiveButton = button()

    init {
        val pad = (20 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad / 2)
            addView(titleView)
            addView(messageView)
            addView(checkBox)
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                // A width of 0 with weight 1 splits the row evenly; when the cancel button is
                // GONE, the confirm button takes the whole row.
                addView(negativeButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(positiveButton, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            })
        }
        // The cancel button starts hidden, so a new dialog is in single-button mode until
        // setNegativeButton.
        negativeButton.visibility = View.GONE
        // Default clicks only dismiss, so a button with no action set still closes the dialog.
        negativeButton.setOnClickListener { dismiss() }
        positiveButton.setOnClickListener { dismiss() }
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun button() = TextView(context).apply {
        textSize = 16f
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#4285F4"))
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun setTitleText(title: CharSequence?) {
        titleView.text = title
        // Empty or null text hides the title, so it leaves no blank line.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMessage(message: CharSequence?) {
        // Unlike the title, the message view stays visible when empty.
        messageView.text = message
    }

    /** The message, with a check box labelled [checkText] when [showCheckBox]. */
    fun setContent(message: CharSequence?, showCheckBox: Boolean, checkText: String?) {
        setMessage(message)
        // The label is set even when the box stays hidden.
        checkBox.text = checkText
        checkBox.visibility = if (showCheckBox) View.VISIBLE else View.GONE
    }

    /** Only the confirm button. */
    fun setSingleButtonMode() {
        // A later setNegativeButton shows the cancel button again.
        negativeButton.visibility = View.GONE
    }

    fun setPositiveButton(text: String, action: DialogAction?) {
        positiveButton.text = text
        positiveButton.setOnClickListener {
            // Dismissal comes first, so the action may show another dialog; text is the string
            // passed here, not read back from the view.
            dismiss()
            action?.onAction(text, checkBox.isChecked)
        }
    }

    /**
     * Resolves the string resource at call time.
     */
    fun setPositiveButton(@StringRes text: Int, action: DialogAction?) =
        setPositiveButton(context.getString(text), action)

    fun setConfirmButton(text: String, action: (String, Boolean) -> Unit) {
        setPositiveButton(text, object : DialogAction {
            override fun onAction(text: String, isChecked: Boolean) = action(text, isChecked)
        })
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener?) {
        negativeButton.text = text
        negativeButton.visibility = View.VISIBLE
        // The listener receives the cancel button view.
        negativeButton.setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }
    }

    fun setNegativeButton(@StringRes text: Int, listener: View.OnClickListener?) =
        setNegativeButton(context.getString(text), listener)
}
