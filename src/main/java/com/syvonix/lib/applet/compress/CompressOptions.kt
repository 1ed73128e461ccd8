/*
 * Holds the settings for one video compression. The constructor is private, so the object can only
 * come from Builder or the companion factories. The Builder collects the output path, bitrate,
 * frame rate and a scale. build passes bitrate and frame rate through unchanged and turns the
 * scale into a concrete width and height by reading the source's dimensions.
 */
package com.syvonix.lib.applet.compress

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

/**
 * What one video compression reads and writes: the input (a path, or a content uri's text), the
 * output path, and the target bitrate, frame rate and size. 0 keeps the source's value.
 */
class CompressOptions private constructor(
    private val inputPath: String,
    private val outputPath: String,
    private val bitrate: Int,
    private val frameRate: Int,
    private val width: Int,
    private val height: Int
) {

    fun inputPath() = inputPath

    fun outputPath() = outputPath

    fun bitrate() = bitrate

    fun frameRate() = frameRate

    fun width() = width

    fun height() = height

    class Builder internal constructor(private val inputPath: String, private val context: Context? = null) {
        private var outputPath = ""
        private var bitrate = 0
        private var frameRate = 0
        /**
         * 1 means no scaling, and build then skips reading the source entirely, which leaves width
         * and height at 0.
         */
        private var scale = 1f

        fun output(path: String) = apply { outputPath = path }

        fun bitrate(bitrate: Int) = apply { this.bitrate = bitrate }

        fun frameRate(frameRate: Int) = apply { this.frameRate = frameRate }

        /** Scales the source's width and height by [scale]. */
        fun scale(scale: Float) = apply { this.scale = scale }

        fun build(): CompressOptions {
            var width = 0
            var height = 0
            if (scale != 1f) {
                val retriever = MediaMetadataRetriever()
                try {
                    // With a context, the input text is parsed as a uri; without one, it is used
                    // as a file path. A failure here leaves the size at 0.
                    if (context != null) retriever.setDataSource(context, Uri.parse(inputPath)) else retriever.setDataSource(inputPath)
                    // A missing or non-numeric dimension becomes 0, and 0 times any scale stays 0.
                    val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                    val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                    // encoders take even sizes
                    width = (w * scale).toInt() / 2 * 2
                    height = (h * scale).toInt() / 2 * 2
                } catch (e: Exception) {
                    // unknown size: keep the source's
                } finally {
                    // Released in finally, so the retriever is freed after both success and
                    // failure.
                    retriever.release()
                }
            }
            return CompressOptions(inputPath, outputPath, bitrate, frameRate, width, height)
        }
    }

    companion object {
        /** [input] to [output] at the recording default: 1280 kbps, 25 fps, source size. */
        @JvmStatic
        fun create(input: String, output: String): CompressOptions = builder(input).bitrate(1280000).frameRate(25).output(output).build()

        /**
         * Builders made here have no context, so a scaled build reads the input as a file path.
         * forUri is the only factory here that passes a context.
         */
        @JvmStatic
        fun builder(input: String) = Builder(input)

        @JvmStatic
        fun customBuilder(input: String) = Builder(input)

        /** A picked video read through its content [uri]. */
        @JvmStatic
        fun forUri(context: Context, uri: Uri, output: String): CompressOptions = Builder(uri.toString(), context).output(output).build()
    }
}
