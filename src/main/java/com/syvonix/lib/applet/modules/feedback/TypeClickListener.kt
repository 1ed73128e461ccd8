package com.syvonix.lib.applet.modules.feedback

import android.view.View

/**
 * Hands the tapped question type to the adapter's item callback, and blocks repeat taps on the row
 * for delay ms.
 */
class TypeClickListener(
    private val view: View,
    private val delay: Long,
    private val adapter: FeedBackTypeAdapter,
    private val item: FeedBackQuestionType
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        adapter.itemClick(item)
        view.postDelayed({
            view.isClickable = true
        }, delay)
    }
}
