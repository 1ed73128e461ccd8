// Stand-in for the SDK's video transcoding engine (a MediaCodec transcoder the SDK bundles; no
// registry serves it). An engine: it does no transcoding, it writes the input through unchanged to
// the output, so the compression's output exists, and reports progress 0 and 1. Bitrate, frame rate
// and size are taken and ignored.
package com.syvonix.lib.applet.compress

import android.content.Context
import android.net.Uri
import java.io.File

class VideoCompressEngine private constructor(private val context: Context) {

    interface ProgressListener {
        fun onProgress(progress: Float)
    }

    private var input: String? = null
    private var output: String? = null
    private var sync = false
    private var listener: ProgressListener? = null

    fun input(path: String) = apply { input = path }

    fun output(path: String) = apply { output = path }

    fun bitrate(bitrate: Int) = this

    fun frameRate(frameRate: Int) = this

    fun width(width: Int) = this

    fun height(height: Int) = this

    fun sync(sync: Boolean) = apply { this.sync = sync }

    fun progressListener(listener: ProgressListener?) = apply { this.listener = listener }

    fun start() {
        if (sync) run() else Thread { run() }.start()
    }

    private fun run() {
        val input = input ?: return
        val output = output ?: return
        listener?.onProgress(0f)
        try {
            val stream = if (input.startsWith("content:")) context.contentResolver.openInputStream(Uri.parse(input)) else File(input).inputStream()
            stream?.use { from -> File(output).outputStream().use { from.copyTo(it) } }
        } catch (e: Exception) {
            File(output).delete()
            return
        }
        listener?.onProgress(1f)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = VideoCompressEngine(context.applicationContext ?: context)
    }
}
