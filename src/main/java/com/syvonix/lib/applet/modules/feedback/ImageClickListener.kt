/*
 * Passes a tapped tile to the adapter, and keeps that tile unclickable for delay ms so one tap
 * cannot open two pickers or viewers.
 */
package com.syvonix.lib.applet.modules.feedback

import android.view.View

/**
 * Views the tapped picture, or on the add tile picks new ones (the adapter's itemClick), and blocks repeat taps on the view for delay ms.
 */
class ImageClickListener(
    private val view: View,
    private val delay: Long,
    private val adapter: FeedBackImageAdapter,
    private val item: FeedBackImageItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Disables the view before itemClick runs, so a quick second tap during the call is
        // already ignored.
        view.isClickable = false
        adapter.itemClick(item)
        view.postDelayed({
            view.isClickable = true
        }, delay)
    }
}
