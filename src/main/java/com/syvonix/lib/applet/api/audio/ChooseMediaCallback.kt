/*
 * Receives the media picker's result. A null or empty list fails the request's callback. A
 * non-empty list records the restart flag on the handler and is processed by ChooseResultTask on
 * the handler's executor.
 */
package com.syvonix.lib.applet.api.audio

import com.syvonix.lib.applet.model.FileInfo

internal class ChooseMediaCallback(val task: ChooseMediaTask) : (Boolean, List<FileInfo>?) -> Unit {

    override fun invoke(needRestart: Boolean, files: List<FileInfo>?) {
        onChooseResult(needRestart, files)
    }

    fun onChooseResult(needRestart: Boolean, files: List<FileInfo>?) {
        if (files.isNullOrEmpty()) {
            task.callback.onFail()
        } else {
            task.imageModuleHandler.markNeedRestart(needRestart)
            task.imageModuleHandler.executor.execute(ChooseResultTask(this, files))
        }
    }

}
