/*
 * Defines the progress callback shared by ProgressRequestBody uploads and the response wrapper in
 * OkHttpClientBuilderUtils.
 */
package com.syvonix.lib.applet.utils

/** Progress of a transfer: [progress] of [total] bytes ([total] is -1 when unknown); [done] at the end. */
interface ProgressListener {
    fun onProgress(progress: Long, total: Long, done: Boolean)
}
