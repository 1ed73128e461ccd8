/*
 * Handles a tap on the function-error row by opening the type list for the applet with the
 * category "dysfunction", and keeps the row unclickable until delay ms have passed.
 */
package com.syvonix.lib.applet.modules.feedback

import android.app.Activity
import android.view.View
import com.syvonix.lib.applet.main.startFeedBackTypeListActivity

/**
 * Opens the function-error types for the applet, and blocks repeat taps on the row for delay ms.
 */
class FunctionErrorClickListener(
    private val view: View,
    private val delay: Long,
    private val activity: Activity,
    private val appId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Disables the row given at construction, not the clicked v, so any tap in the window is
        // ignored; with delay 500 the row stays dead for half a second.
        view.isClickable = false
        activity.startFeedBackTypeListActivity(appId, "dysfunction")
        view.postDelayed({
            view.isClickable = true
        }, delay)
    }
}
