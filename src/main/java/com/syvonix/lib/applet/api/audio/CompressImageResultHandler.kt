/*
 * Compression result handling: null or empty files fail the callback; otherwise only the first
 * file goes to CompressImageFileTask on the executor, after the params' "compressed" flag is
 * stored on the outer API.
 */
package com.syvonix.lib.applet.api.audio

import com.syvonix.lib.applet.model.FileInfo

class CompressImageResultHandler(private val task: CompressImageTask) : (Boolean, List<FileInfo>?) -> Unit {

    override fun invoke(completed: Boolean, files: List<FileInfo>?) {
        if (files.isNullOrEmpty()) {
            task.callback.onFail()
            return
        }
        val file = files.first()
        task.outer.compressed = task.params.optBoolean("compressed")
        task.outer.executor.execute(CompressImageFileTask(this, file))
    }

}
