/*
 * Asks the adapter to drop one picture item, with the same tap guard as CombineHintClickListener.
 */
package com.syvonix.lib.applet.modules.feedback

import android.view.View

/**
 * Removes the tapped picture from the form (the adapter's deleteClick), and blocks repeat taps on the view for delay ms.
 */
class DeleteClickListener(
    private val view: View,
    private val delay: Long,
    private val adapter: FeedBackImageAdapter,
    private val item: FeedBackImageItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isClickable = false
        // The item is fixed when the listener is made, so a view showing a new item needs a new
        // listener.
        adapter.deleteClick(item)
        view.postDelayed({
            view.isClickable = true
        }, delay)
    }
}
