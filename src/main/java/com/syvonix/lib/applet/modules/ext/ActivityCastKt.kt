package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context is, or wraps, as [T]; throws if there is none of that type. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> Context.asActivity(): T {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context as T
        context = context.baseContext
    }
    throw IllegalStateException("$this is no activity")
}
