/*
 * Reports whether the embedded canvas can be used, deciding only by TbsChecker.isTbsAvailable().
 * It wraps the answer as the text the page script reads.
 */
package com.syvonix.lib.applet.canvas.support

import android.content.Context
import com.syvonix.lib.applet.webview.TbsChecker

/** Whether the page's new (embedded) canvas can be used: it draws in the X5 web view. */
object CanvasSupportChecker {

    /** The outcome of the check, as the page script reads it. */
    class Result(private val supported: Boolean) {
        fun supportStatus(): String = if (supported) "supported" else "unsupported"
    }

    @JvmStatic
    fun check(context: Context): Result = Result(TbsChecker.isTbsAvailable())
}
