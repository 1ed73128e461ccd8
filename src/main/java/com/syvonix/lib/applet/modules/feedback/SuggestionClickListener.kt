package com.syvonix.lib.applet.modules.feedback

import android.app.Activity
import android.view.View
import com.syvonix.lib.applet.main.startFeedBackSubmitActivity

/**
 * Opens the suggestion form for the applet, and blocks repeat taps on the row for delay ms.
 */
class SuggestionClickListener(
    private val view: View,
    private val delay: Long,
    private val activity: Activity,
    private val appId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        activity.startFeedBackSubmitActivity(appId, "proSuggestion")
        view.postDelayed({
            view.isClickable = true
        }, delay)
    }
}
