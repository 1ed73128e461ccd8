/*
 * Builds a centred, translucent black, rounded panel holding a system ProgressBar above a white
 * TextView, in a titleless window with a transparent background. The window is marked secure
 * unless the applet's config allows screenshots. The user cannot cancel the dialog, so whoever
 * shows it must dismiss it.
 */
package com.syvonix.lib.applet.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.syvonix.lib.applet.config.AppConfig

/**
 * A modal spinner with a line of text, shown while an applet screen waits on work (an upload...).
 * It follows the applet's screenshot setting.
 */
class LoadingDialog(context: Context, appConfig: AppConfig) : Dialog(context) {

    private val textView: TextView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val density = context.resources.displayMetrics.density
        // At density 2.0, for example, the panel padding is 32 px and the text sits 16 px below
        // the spinner.
        val padding = (16 * density).toInt()
        textView = TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(0, padding / 2, 0, 0)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 8 * density
            }
            addView(ProgressBar(context))
            addView(textView)
        }
        setContentView(content)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (!appConfig.enableScreenShot) {
            // FLAG_SECURE keeps this window out of screenshots and screen recordings.
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * textId is a string resource id; returning this lets the call be chained before show().
     */
    fun setLoadingText(textId: Int): LoadingDialog {
        textView.setText(textId)
        return this
    }
}
