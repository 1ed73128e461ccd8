/*
 * Owns one TextAreaConfirmBar, created lazily and added at construction to the given container,
 * full width and pinned to the bottom. Its callback forwards confirmation to the page core.
 * Showing makes the container visible and then offsets the bar by the given height. Hiding sets
 * the container to GONE, so keyboardHeight reports 0 until the next show.
 */
package com.syvonix.lib.applet.textinput

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.modules.ext.DimenUtils

/**
 * [TextAreaConfirmBar] 持有者
 */
internal class TextAreaConfirmBarHolder(
    pageCore: PageCore,
    private val confirmBarLayout: FrameLayout
) : ConfirmBarHolder {

    private val context by lazy { confirmBarLayout.context }
    private val confirmBarView by lazy { TextAreaConfirmBar(context) }
    /**
     * This is the bar view's own measured height, or 0 whenever the container is not VISIBLE.
     */
    override val keyboardHeight: Int
        get() = if (confirmBarLayout.visibility == View.VISIBLE) confirmBarView.height else 0
    /**
     * This falls back to 49 dp in pixels when the height is 0, for example before the bar has been
     * laid out or while it is hidden.
     */
    override val keyboardHeightOrDefault: Int
        get() = keyboardHeight.takeIf { it > 0 } ?: DimenUtils.dp2px(context, 49)

    init {
        confirmBarView.callback = object : TextAreaConfirmBar.Callback {

            override fun onConfirm() {
                pageCore.notifyTextAreaConfirm()
            }

            override fun getBarHeight(): Int {
                // This reads the height of the page core's textAreaConfirmBar, not this holder's
                // confirmBarView.
                return pageCore.textAreaConfirmBar.height
            }
        }
        confirmBarLayout.addView(
            confirmBarView,
            FrameLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply { gravity = Gravity.BOTTOM })
    }

    override fun showConfirmBar(height: Int) {
        confirmBarLayout.visibility = View.VISIBLE
        confirmBarView.setBottomOffset(height)
    }

    override fun hideConfirmBar() {
        confirmBarLayout.visibility = View.GONE
        confirmBarView.onHide()
    }

    override fun getConfirmBar(): TextAreaConfirmBar {
        return confirmBarView
    }
}
