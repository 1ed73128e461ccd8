/*
 * Shows short or long toasts from text or a string resource. A null text shows an empty toast.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.widget.Toast

/**
 * Short and long toasts of the SDK.
 */
object ToastHelper {

    /**
     * Toast.makeText needs a thread with a Looper, so callers normally use the main thread.
     */
    @JvmStatic
    fun showToast(context: Context, message: CharSequence?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }

    /**
     * resId must name a string resource, or the resource lookup throws.
     */
    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLongToast(context: Context, message: CharSequence?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showLongToast(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }
}
