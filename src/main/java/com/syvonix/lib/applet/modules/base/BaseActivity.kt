package com.syvonix.lib.applet.modules.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the SDK's screens: each one names the status bar it wants, and the base applies it
 * as the screen is created.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** How the status bar looks: the system default, or transparent over the content. */
    enum class StatusBarStyle {
        DEFAULT,
        TRANSPARENT_FRONT_LIGHT
    }

    open fun initStatusBarStyle(): StatusBarStyle = StatusBarStyle.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (initStatusBarStyle() == StatusBarStyle.TRANSPARENT_FRONT_LIGHT) {
            // The content is drawn under a transparent status bar with light icons.
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
