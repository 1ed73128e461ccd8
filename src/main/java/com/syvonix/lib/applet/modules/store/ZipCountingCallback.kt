/*
 * Counts down a counter shared by all the unpacks; the call that brings it to zero finishes the
 * preload and reports success.
 */
package com.syvonix.lib.applet.modules.store

import kotlin.jvm.internal.Ref

/** Counts the packages of a preloaded applet as each is unpacked; after the last one the preload is done. */
internal class ZipCountingCallback(
    private val parent: AppletZipUnzipCallback,
    private val counter: Ref.IntRef,
    private val zipFinishCallback: ZipFinishCallback
) : () -> Unit {

    override fun invoke() {
        // The decrement and the read happen under one lock, so two unpacks ending together never
        // both see zero.
        val left = synchronized(counter) { --counter.element }
        if (left == 0) {
            zipFinishCallback.onFinish(true)
            parent.parent.callback.onSuccess("")
        }
    }
}
