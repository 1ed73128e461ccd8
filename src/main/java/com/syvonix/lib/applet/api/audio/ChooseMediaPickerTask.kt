package com.syvonix.lib.applet.api.audio

// The second class of the two that ChooseMediaTask.kt and ChooseMediaTask.2.kt both named ChooseMediaTask: the
// media-picker task of MediaPickerApi (the ImageModuleHandler one keeps the name ChooseMediaTask).

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler

class ChooseMediaPickerTask(
    val outer: MediaPickerApi,
    private val handler: IMediaPickerAppletHandler,
    private val mediaType: List<String>?,
    private val sourceType: List<String>?,
    val callback: ICallback,
    val eventName: String?
) : () -> Unit {
    override fun invoke() {
        handler.chooseMedia(
            outer.activity,
            outer.host.appId,
            outer.getChooseCount(),
            (mediaType?.size == 2),
            sourceType,
            ChooseMediaResultHandler(this)::onMediaChosen,
            ChooseMediaCancelTask(this),
            ChooseMediaErrorTask(this)
        )
    }
}
