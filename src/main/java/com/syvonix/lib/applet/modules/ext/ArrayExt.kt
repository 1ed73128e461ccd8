package com.syvonix.lib.applet.modules.ext

import android.os.Looper

/** Thread checks of the SDK's views. */
object ArrayExt {

    /** Whether the caller runs on the main (UI) thread. */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
