package com.syvonix.lib.applet.sdk.component

/** What the host app hears of an applet it shows as a view (a ComponentHost). */
interface ComponentCallback {

    /** The applet's content (its service and first page) has loaded. */
    fun onContentLoaded()

    /** The applet asked for another size of its view (setWindowSize), in px. */
    fun onContentSizeChanged(width: Int, height: Int)
}
