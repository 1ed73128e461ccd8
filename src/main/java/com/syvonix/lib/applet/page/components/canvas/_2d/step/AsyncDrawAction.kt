/*
 * Guards a one-time asynchronous load behind the started flag. Implementations do the work in
 * execute and call onResult, which here only triggers onReady.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.content.Context

/**
 * A drawing action whose content arrives later (an image to load): [start] runs [execute] once, and
 * each result asks the canvas to draw again.
 */
abstract class AsyncDrawAction<T> : OnDrawAction {

    private var started = false

    abstract fun execute(context: Context, onResult: (T) -> Unit)

    fun start(context: Context, onReady: () -> Unit) {
        if (started) return
        started = true
        execute(context) { onReady() }
    }
}
