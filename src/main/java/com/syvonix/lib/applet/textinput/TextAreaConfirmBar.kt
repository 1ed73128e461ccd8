/*
 * A bar with a completion button that, on click, reports confirmation through its callback and
 * then hides the soft keyboard. setBottomOffset picks a dark or light background from the app UI
 * config and places the bar by its bottom margin, then requests layout. The callback is cleared on
 * detach, so later clicks or offsets run without it.
 */
package com.syvonix.lib.applet.textinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.page.components.keyboard.KeyboardBarView
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.ThemeModeUtil

/**
 * 文本编辑框确认条
 */
internal class TextAreaConfirmBar(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs), KeyboardBarView {

    var callback: Callback? = null

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.fin_applet_text_area_confirm_bar, this)
        findViewById<TextView>(R.id.tvComplete).setOnClickListener {
            callback?.onConfirm()
            // The callback runs before the keyboard is hidden, so the confirm is reported first.
            ActivityUtils.hideSoftInput(context)
        }
    }

    fun setBottomOffset(keyboardHeight: Int) {
        val uiConfig: FinAppConfig.UIConfig? = FinAppEnv.finAppConfig.uiConfig
        val isDark = ThemeModeUtil.isNeedSetDarkMode(uiConfig, context)
        if (isDark) {
            findViewById<FrameLayout>(R.id.flRoot)
                    .setBackgroundResource(R.drawable.fin_applet_selector_text_area_confirm_bar_dark)
        } else {
            findViewById<FrameLayout>(R.id.flRoot)
                    .setBackgroundResource(R.drawable.fin_applet_selector_text_area_confirm_bar_light)
        }
        // With no callback the bar height counts as 0. For a keyboard height of 800 px and a bar
        // height of 120, the margin is 680. The cast on the next line needs the bar to already
        // have FrameLayout layout params, otherwise it throws.
        val barHeight = callback?.getBarHeight() ?: 0
        (layoutParams as FrameLayout.LayoutParams).bottomMargin = keyboardHeight - barHeight
        requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
    }

    fun onHide() {

    }

    interface Callback {

        fun onConfirm()

        fun getBarHeight(): Int
    }
}
