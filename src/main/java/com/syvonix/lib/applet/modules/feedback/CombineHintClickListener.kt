/*
 * Opens the feedback combine-hint screen for the activity's applet. It ignores taps on the guarded
 * view until delay ms have passed.
 */
package com.syvonix.lib.applet.modules.feedback

import android.view.View
import com.syvonix.lib.applet.main.startFeedBackCombineHintActivity

/**
 * Opens the hint on what evidence pictures to attach, and blocks repeat taps on the view for delay ms.
 */
class CombineHintClickListener(
    private val view: View,
    private val delay: Long,
    private val activity: FeedBackSubmitActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The view given at construction is the one disabled, whatever v is.
        view.isClickable = false
        activity.startFeedBackCombineHintActivity(activity.appId)
        // Posted to the view's own queue, so it runs on the main thread.
        view.postDelayed({
            view.isClickable = true
        }, delay)
    }
}
