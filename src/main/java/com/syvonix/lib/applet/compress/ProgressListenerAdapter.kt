/*
 * Adapts a Kotlin progress lambda to the engine's listener interface and hands each progress value
 * on unchanged.
 */
package com.syvonix.lib.applet.compress

/** Hands the engine's progress (0..1) to a compression's progress function. */
internal class ProgressListenerAdapter(private val progressChanged: (Float) -> Unit) : VideoCompressEngine.ProgressListener {
    override fun onProgress(progress: Float) = progressChanged(progress)
}
