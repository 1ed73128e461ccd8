/*
 * Picker result handling: null or empty files fail the task's callback; otherwise the original
 * flag is saved on the outer API and ChooseMediaResultTask runs on its executor.
 */
package com.syvonix.lib.applet.api.audio

import com.syvonix.lib.applet.model.FileInfo

class ChooseMediaResultHandler(private val task: ChooseMediaPickerTask) {

    fun onMediaChosen(original: Boolean, files: List<FileInfo>?) {
        if (files.isNullOrEmpty()) {
            task.callback.onFail()
            return
        }
        task.outer.original = original
        task.outer.executor.execute(ChooseMediaResultTask(this, files))
    }

}
