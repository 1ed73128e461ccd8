package com.syvonix.lib.applet.webview

import android.view.ViewGroup

// Supplies a new empty list of hole views on every invocation
internal object HoleViewsInitializer: () -> MutableList<ViewGroup> {
    /**
     * Returns a new list on each call, so no two callers share one instance.
     */
    override fun invoke() = mutableListOf<ViewGroup>()
}
