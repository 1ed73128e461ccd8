/*
 * A base for memory listeners: subclasses supply only onTrimMemory, and configuration changes and
 * the low-memory call are ignored.
 */
package com.syvonix.lib.applet.api.memory

import android.content.ComponentCallbacks2
import android.content.res.Configuration

/** Memory callbacks that answer only onTrimMemory; the other calls do nothing. */
abstract class BaseMemoryCallbacks : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
    }
}
