/*
 * Lays out a 48dp bar in code: a square left button at the start, a single-line title centred over
 * the whole width, and a small spinner just after the left button. The left button's state lives
 * in two flags, backVisible and homeVisible, and every change to them goes through
 * updateLeftButton, which picks the glyph and the visibility. setNavigationStyle switches the
 * whole bar between shown, title-less and transparent, or gone. bindCapsule moves the applet's
 * capsule into this bar, and setAdaptToCapsule pads the title so the two do not overlap.
 */
package com.syvonix.lib.applet.page.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The title bar of an applet page and of the SDK's screens: a back (or home) button on the left,
 * the title in the middle with a spinner while the page loads. Its style follows the page config:
 * "default" shows the bar, "custom" leaves only the buttons over the page, "hide" hides it.
 */
class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val leftButton = TextView(context)
    private val titleView = TextView(context)
    private val loading = ProgressBar(context)
    private var navigationStyle: String? = STYLE_DEFAULT
    private var backVisible = true
    private var homeVisible = false
    private var leftListener: OnClickListener? = null

    init {
        val height = dp(48f)
        minimumHeight = height
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        leftButton.gravity = Gravity.CENTER
        // A registered listener replaces the default; without one, a tap calls onBackPressed when
        // the bar sits in an Activity and does nothing otherwise.
        leftButton.setOnClickListener { v ->
            val listener = leftListener
            if (listener != null) {
                listener.onClick(v)
            } else {
                (context as? Activity)?.onBackPressed()
            }
        }
        addView(leftButton, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.isSingleLine = true
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loading.visibility = View.GONE
        // marginStart equals the 48dp button width, so the spinner sits just after the left button
        // instead of under it.
        addView(loading, LayoutParams(dp(20f), dp(20f), Gravity.CENTER_VERTICAL or Gravity.START).apply {
            marginStart = height
        })
        setTitleTextColor(Color.BLACK)
        updateLeftButton()
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setTitleTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setLeftBtnColor(color: Int) {
        leftButton.setTextColor(color)
    }

    fun getNavigationStyle(): String? = navigationStyle

    fun setNavigationStyle(style: String?) {
        navigationStyle = style
        when (style) {
            STYLE_HIDE -> visibility = View.GONE
            STYLE_CUSTOM -> {
                visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the title's space, and the transparent
                // background lets the page show through behind the buttons.
                titleView.visibility = View.INVISIBLE
                setBackgroundColor(Color.TRANSPARENT)
            }
            else -> {
                visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Which button the left side shows: the back button of a page with pages under it, or the home
     * button of a page opened on its own; null leaves a choice as it was. [color] tints it.
     */
    fun setButtons(back: Boolean?, home: Boolean?, color: Int?) {
        // Example: with back shown, setButtons(null, true, null) keeps backVisible, sets
        // homeVisible, and updateLeftButton swaps the glyph to home.
        back?.let { backVisible = it }
        home?.let { homeVisible = it }
        color?.let { setLeftBtnColor(it) }
        updateLeftButton()
    }

    fun setLeftButtonVisible(visible: Boolean) {
        leftButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The left button goes back again (after it showed home). */
    fun resetBackButton() {
        backVisible = true
        homeVisible = false
        updateLeftButton()
    }

    /**
     * Same as resetBackButton followed by a new colour for the left button.
     */
    fun setBackButton(context: Context, color: Int) {
        resetBackButton()
        setLeftBtnColor(color)
    }

    fun setOnLeftButtonClickListener(listener: OnClickListener?) {
        leftListener = listener
    }

    /** Keeps the centred title clear of the applet's capsule (more and close buttons) on the right. */
    fun setAdaptToCapsule(adapt: Boolean) {
        // 96dp on both sides keeps the title centred while leaving room for the capsule at the
        // end; false removes both margins.
        val room = if (adapt) dp(96f) else 0
        (titleView.layoutParams as LayoutParams).apply { marginStart = room; marginEnd = room }
        // Changing the margins in place does not lay the view out again by itself, so a layout is
        // requested.
        titleView.requestLayout()
    }

    /**
     * Shows the applet's [capsule] at the bar's end (moved from the bar it was in); [layoutParams]
     * replace its default place when given.
     */
    fun bindCapsule(capsule: View, layoutParams: LayoutParams?) {
        (capsule.parent as? ViewGroup)?.removeView(capsule)
        // A view can have only one parent, so it is removed from its old one first or addView
        // throws; by default the capsule is pinned to the end and centred vertically.
        addView(capsule, layoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading.visibility = View.GONE
    }

    private fun updateLeftButton() {
        // Home wins over back: with both flags true the home glyph shows, and the button is gone
        // only when both are false.
        leftButton.text = if (homeVisible) HOME_GLYPH else BACK_GLYPH
        leftButton.visibility = if (backVisible || homeVisible) View.VISIBLE else View.GONE
    }

    companion object {
        const val STYLE_DEFAULT = "default"
        const val STYLE_CUSTOM = "custom"
        const val STYLE_HIDE = "hide"
        private const val BACK_GLYPH = "\u2039"
        private const val HOME_GLYPH = "\u2302"
    }
}
