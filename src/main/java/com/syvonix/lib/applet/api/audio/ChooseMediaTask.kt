/*
 * Starts a media pick by passing the handler's activity, app id and maximum count to the picker.
 * The result, cancel and error callbacks each hold this task so they can reach its callback and
 * handler. The boolean argument is true only when sizes has exactly two entries, and null sizes
 * gives false.
 */
package com.syvonix.lib.applet.api.audio

import com.syvonix.lib.applet.api.CallbackApi
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler

import org.json.JSONArray

internal class ChooseMediaTask(
    val imageModuleHandler: ImageModuleHandler,
    private val pickerHandler: IMediaPickerAppletHandler,
    private val sizes: JSONArray?,
    private val selectedFiles: List<String>,
    val callback: CallbackApi.Callback,
    val sourceType: String
) : Function0<Unit> {

    override fun invoke() {
        pickerHandler.chooseMedia(
            imageModuleHandler.activity,
            imageModuleHandler.appId,
            imageModuleHandler.maxCount,
            sizes?.length() == 2,
            selectedFiles,
            ChooseMediaCallback(this),
            ChooseMediaCancel(this),
            ChooseMediaError(this)
        )
    }

}
