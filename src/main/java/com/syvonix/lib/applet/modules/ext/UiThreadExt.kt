/*
 * Runs code on the main thread through MainHandler, and skips it for an activity that is finishing
 * or destroyed.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.os.Looper
import com.syvonix.lib.applet.utils.MainHandler

/** Runs [action] on the main thread: at once when already there, else posted to it. */
fun Context.runOnUiThread(action: Context.() -> Unit) {
    // On the main thread the action runs before this returns. Otherwise it runs later, in order
    // with other posts to that handler.
    if (Looper.myLooper() == Looper.getMainLooper()) action() else MainHandler.getHandler().post { action() }
}

/** Runs [action] on the main thread while the context (an activity) is still alive. */
fun Context.runWithContext(action: Context.() -> Unit) {
    // Checked once, at call time. A context that is not an activity is never skipped.
    if (this is android.app.Activity && (isFinishing || isDestroyed)) {
        return
    }
    runOnUiThread(action)
}

/** Runs [action] on the main thread of [context] (at once when already there). */
fun runOnUi(context: Context, action: () -> Unit) = context.runOnUiThread { action() }
