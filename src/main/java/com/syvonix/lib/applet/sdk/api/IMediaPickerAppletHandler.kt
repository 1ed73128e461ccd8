package com.syvonix.lib.applet.sdk.api

import android.app.Activity
import com.syvonix.lib.applet.model.FileInfo

/**
 * The host's media picker, when it has one (its image engine): the applet's choose-media APIs pick
 * through it, else through the system album.
 */
interface IMediaPickerAppletHandler {

    /** Whether the host gave the picker an image engine to show media with. */
    fun hasImageEngineDelegate(): Boolean

    /**
     * Lets the user pick up to [maxCount] media of [types]; [onSelected] gets whether "original"
     * was ticked and the picked files, [onCancel] and [onError] the other endings.
     */
    fun chooseMedia(
        activity: Activity,
        appId: String,
        maxCount: Int,
        showOriginal: Boolean,
        types: List<String>?,
        onSelected: (Boolean, List<FileInfo>?) -> Unit,
        onCancel: () -> Unit,
        onError: () -> Unit
    )
}
