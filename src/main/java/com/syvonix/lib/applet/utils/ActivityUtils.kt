/*
 * Shows and hides the soft keyboard through InputMethodManager, doing nothing when that service is
 * unavailable.
 */
package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The soft keyboard of the applet's screens. */
object ActivityUtils {

    /** Hides the keyboard from [view], else from the focused view of [context]'s screen. */
    @JvmStatic
    @JvmOverloads
    fun hideSoftInput(context: Context, view: View? = null) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Falls back to the activity's focused view, then to its decor view; a context that is not
        // an activity, with no view given, hides nothing.
        val target = view ?: (context as? Activity)?.let { it.currentFocus ?: it.window?.decorView } ?: return
        imm.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /** Gives [view] the focus and shows the keyboard for it. */
    @JvmStatic
    fun showSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Focus is requested first so the keyboard has a focused view to attach to.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
