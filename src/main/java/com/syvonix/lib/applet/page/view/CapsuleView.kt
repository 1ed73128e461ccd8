/*
 * Builds the capsule in code: a rounded pill background holding a row of two fixed-size text
 * buttons, the more button and the close button. The style setter repaints the buttons and the
 * pill together, and the visibility setters, all routed through one method, show or hide each
 * button on its own. Click listeners go straight onto the buttons. currentUsing is plain state
 * kept here for others to read and set; nothing in the view changes when it changes.
 */
package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The applet's capsule at the top right: the more button and the close button, light or dark to
 * suit the title bar under it. It also knows what the applet is using now (location, microphone).
 */
class CapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val moreButton = button(MORE_GLYPH)
    private val closeButton = button(CLOSE_GLYPH)
    /**
     * One GradientDrawable is kept so setButtonStyle can recolour the same background in place.
     */
    private val background = GradientDrawable()

    /** The row of the two buttons: the applet's "menu button", whose rect the applet asks for. */
    val buttonContainer = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }

    /** What the applet is using now. */
    var currentUsing: CapsuleUsingType = CapsuleUsingType.NONE

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The 16dp radius is half the 32dp button height, which rounds the ends into a pill.
        background.cornerRadius = dp(16f).toFloat()
        setBackground(background)
        buttonContainer.addView(moreButton, LayoutParams(dp(44f), dp(32f)))
        buttonContainer.addView(closeButton, LayoutParams(dp(44f), dp(32f)))
        addView(buttonContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Starts in the dark style: black buttons on a translucent white pill.
        setButtonStyle(STYLE_DARK)
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun button(glyph: String) = TextView(context).apply {
        text = glyph
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    /** "light": white buttons for a dark title bar; otherwise dark buttons. */
    fun setButtonStyle(style: String?) {
        val light = style == STYLE_LIGHT
        val fore = if (light) Color.WHITE else Color.BLACK
        moreButton.setTextColor(fore)
        closeButton.setTextColor(fore)
        // As a literal 0x99FFFFFF exceeds Int's range, so it is a Long and needs toInt(); the
        // light style uses a translucent black pill instead.
        background.setColor(if (light) 0x33000000 else 0x99FFFFFF.toInt())
        // The stroke width of 1 is in pixels, not dp.
        background.setStroke(1, if (light) 0x4DFFFFFF else 0x1A000000)
    }

    /** Shows or hides the more and the close button; null leaves one as it is. */
    fun setButtonVisibility(more: Boolean?, close: Boolean?) {
        more?.let { moreButton.visibility = if (it) View.VISIBLE else View.GONE }
        close?.let { closeButton.visibility = if (it) View.VISIBLE else View.GONE }
    }

    /**
     * This method and the three below it are aliases with the same rule that null keeps a button
     * as it is.
     */
    fun setButtons(more: Boolean?, close: Boolean?) = setButtonVisibility(more, close)

    fun setButtonsVisible(more: Boolean?, close: Boolean?) = setButtonVisibility(more, close)

    fun updateButtons(more: Boolean?, close: Boolean?) = setButtonVisibility(more, close)

    fun updateCapsule(more: Boolean?, close: Boolean?) = setButtonVisibility(more, close)

    fun areButtonsVisible(): Boolean =
        moreButton.visibility == View.VISIBLE || closeButton.visibility == View.VISIBLE

    fun setOnMoreButtonClickListener(listener: OnClickListener?) {
        moreButton.setOnClickListener(listener)
    }

    fun setOnCloseButtonClickListener(listener: OnClickListener?) {
        closeButton.setOnClickListener(listener)
    }

    companion object {
        const val STYLE_LIGHT = "light"
        const val STYLE_DARK = "dark"
        private const val MORE_GLYPH = "\u00B7\u00B7\u00B7"
        private const val CLOSE_GLYPH = "\u25CE"
    }
}
