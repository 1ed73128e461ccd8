/*
 * Builds a simple about screen in code, with no layout resource. It finds the applet screen
 * currently shown and accepts its app info only if the appId there matches the intent extra. It
 * then stacks the icon, title, description and version in a centered vertical LinearLayout and
 * uses the title as the window title.
 */
package com.syvonix.lib.applet.modules.about

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * "About" of the open applet (from its more menu): its icon, name, description and version, taken
 * from the applet screen of the applet named by EXTRA_APP_ID.
 */
class AboutAppletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = intent.getStringExtra(FinAppHomeActivity.EXTRA_APP_ID)
        // Reads the info of the applet screen currently shown. A different applet, a screen of
        // another type, or no screen at all gives null.
        val info = (FinAppEnv.appletActivity as? FinAppHomeActivity)?.getAppHost()?.finAppInfo
            ?.takeIf { it.appId == appId }
        // With nothing to show, the activity closes at once instead of showing an empty screen.
        if (info == null) {
            finish()
            return
        }
        // 16 dp in pixels; for example, at density 2.0 the padding is 32 px and the icon, four
        // times that, is 128 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
        }
        val icon = ImageView(this)
        val size = pad * 4
        layout.addView(icon, LinearLayout.LayoutParams(size, size))
        // Without an avatar the icon stays empty. Otherwise Glide loads it asynchronously and ties
        // the load to this activity's lifecycle.
        if (!info.appAvatar.isNullOrEmpty()) {
            Glide.with(this).load(info.appAvatar).into(icon)
        }
        layout.addView(TextView(this).apply { text = info.appTitle; textSize = 18f; gravity = Gravity.CENTER })
        layout.addView(TextView(this).apply { text = info.appDescription; gravity = Gravity.CENTER })
        layout.addView(TextView(this).apply { text = info.appVersion; gravity = Gravity.CENTER })
        // The window title repeats the applet's title shown in the first text line.
        title = info.appTitle
        setContentView(layout)
    }
}
