/*
 * Compresses a video by deleting any existing output file and then running the compression engine
 * synchronously with the bitrate, frame rate and size from the options. If a progress callback is
 * given, an adapter forwards progress to it. The result records the output file, the elapsed time,
 * and success, which means the output file exists afterwards. compressAsync runs the same work
 * through TaskChain.
 */
package com.syvonix.lib.applet.compress

import android.content.Context
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.TaskChain
import com.syvonix.lib.applet.utils.TaskResult
import java.io.File

object VideoCompressor {

    internal fun compress(
        context: Context,
        options: CompressOptions,
        progressChanged: ((pross: Float) -> Unit)? = null
    ): CompressResult {
        val start = System.currentTimeMillis()
        val output = File(options.outputPath())
        FileUtils2.ensureDirectory(output.parentFile)

        // The old output is removed first so that its existence afterwards reflects this run only.
        if (output.exists()) {
            output.delete()
        }

        // Runs synchronously; the output file exists afterwards on success
        VideoCompressEngine.with(context)
            .input(options.inputPath())
            .output(options.outputPath())
            .bitrate(options.bitrate())
            .frameRate(options.frameRate())
            .width(options.width()).height(options.height())
            .sync(true)
            .progressListener(
                if (progressChanged != null) {
                    ProgressListenerAdapter(progressChanged)
                } else null
            )
            .start()

        val timeCost = System.currentTimeMillis() - start
        // Success is judged only by whether the output file exists, not by its contents.
        val exists = output.exists()

        return CompressResult(output, timeCost, exists)
    }

    internal fun compressAsync(context: Context, options: CompressOptions): TaskResult<Unit, CompressResult> {
        return TaskChain.create { compress(context, options) }
    }

    class CompressResult(
        val output: File,
        private val timeCostMillis: Long,
        val success: Boolean
    ) {
        override fun toString(): String {
            // Integer division truncates the time, so 1,999 ms is shown as 1 sec.
            return "CompressResult(output=${output.absolutePath}, " +
                    "timeCostMills=${timeCostMillis / 1000} sec, " +
                    "success=$success)"
        }
    }
}
