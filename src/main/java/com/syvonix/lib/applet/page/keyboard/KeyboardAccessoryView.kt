/*
 * Only switches visibility and swaps params: show ignores its trigger, dismiss uses GONE so the
 * view frees its space, and update stores the new params without redrawing anything.
 */
package com.syvonix.lib.applet.page.keyboard

import android.content.Context
import android.widget.FrameLayout
import com.syvonix.lib.applet.model.KeyboardAccessoryParams

/** The accessory of one input's keyboard; the page renders its content. */
class KeyboardAccessoryView(context: Context, var params: KeyboardAccessoryParams) : FrameLayout(context) {

    fun show(trigger: Int) {
        visibility = VISIBLE
    }

    fun dismiss() {
        visibility = GONE
    }

    fun update(params: KeyboardAccessoryParams) {
        this.params = params
    }
}
