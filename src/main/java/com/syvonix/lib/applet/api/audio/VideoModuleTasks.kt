/*
 * Callback objects for the video flows. Permission and scope outcomes either fail the applet call
 * or start the camera or the host's media picker, and a picked file goes on to the module's
 * executor. Compression and album-save outcomes become the applet's success or failure answer.
 * Each object holds the ICallback of one applet call. The camera and picker paths write the call's
 * "compressed" flag onto the module before handing control away.
 */
package com.syvonix.lib.applet.api.audio

import android.os.Environment
import com.syvonix.lib.applet.api.apiDenied
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.compress.VideoCompressor
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.ext.StringUtils
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.utils.FileSaveUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.MediaChooser
import com.syvonix.lib.applet.utils.MediaType
import org.json.JSONObject

/*
 * VideoModule's steps (chooseVideo, saveVideoToPhotosAlbum, compressVideo), as ImageModuleTasks.kt holds chooseImage's.
 */

/** The album could not be opened for chooseVideo. */
internal class OpenAlbumFailCallback(private val callback: ICallback, private val event: String) : (Array<String>) -> Unit {
    override fun invoke(denied: Array<String>) = unauthorized(callback, event, denied)
}

/** The camera scope of chooseVideo: allowed, the camera records the video (request code 1020). */
internal class VideoCameraScopeCallback(
    private val module: VideoModule,
    private val param: JSONObject,
    private val scopeManager: AppletScopeManager,
    private val appId: String,
    private val callback: ICallback,
    private val event: String
) : AppletScopeRequestCallback {
    override fun onAuthorized(scopes: List<String?>) {
        // Stored on the module because this callback ends once the camera is started; a missing
        // key reads as false.
        module.compressed = param.optBoolean("compressed")
        MediaChooser.takePhoto(module.activity, 1020, "video", param.optString("camera"), appId)
    }

    /**
     * A user denial gets a plain failure, while a disallowed scope reports the scopes the scope
     * manager finds invalid.
     */
    override fun onDenied(scopes: List<String?>) = callback.onFail(apiFail(event))

    override fun onDisallowed(scopes: List<String?>) = callback.onFail(apiDenied(event, scopeManager.getInvalidScope(scopes)))

    override fun onLocalDisallowed() {}
}

/** The read permission is there: the host's media picker picks one video, which is then processed as an album pick. */
internal class MediaPickerGrantedCallback(
    private val module: VideoModule,
    private val picker: IMediaPickerAppletHandler,
    private val types: List<String>,
    private val callback: ICallback,
    private val param: JSONObject,
    private val event: String
) : () -> Unit {
    override fun invoke() {
        module.compressed = param.optBoolean("compressed")
        // Asks for at most one file. Of the three trailing handlers, the second answers a cancel
        // as a failure and the third gives a plain failure.
        picker.chooseMedia(module.activity, module.host.appId, 1, false, types, { _, files: List<FileInfo>? ->
            val file = files?.firstOrNull()
            // A null or empty list from the picker fails the call without a message.
            if (file == null) {
                callback.onFail()
            } else {
                // Copying or compressing the pick is moved onto the module's executor instead of
                // running inside the picker's result handler.
                module.executor.execute { module.processPickedFile(file, callback) }
            }
        }, { callback.cancelAsFail() }, { callback.onFail() })
    }
}

internal class MediaPickerDeniedCallback(private val callback: ICallback, private val event: String) : (Array<String>) -> Unit {
    override fun invoke(denied: Array<String>) = unauthorized(callback, event, denied)
}

internal class MediaPickerDisallowCallback(private val callback: ICallback, private val event: String) : (List<String>) -> Unit {
    override fun invoke(disallowed: List<String>) = callback.onFail(apiDenied(event, disallowed))
}

/** The picked video, copied (or compressed) into the temp dir, answered with its cover, duration, size and dimensions. */
internal class PickedFileSuccessCallback(private val callback: ICallback) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) = callback.onSuccess(result)
}

internal class PickedFileFailCallback(private val callback: ICallback) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = fail(callback, error.message)
}

/** compressVideo's answer: the compressed file in the temp dir and its size in kB. */
internal class CompressSuccessCallback(private val callback: ICallback) : (VideoCompressor.CompressResult) -> Unit {
    override fun invoke(result: VideoCompressor.CompressResult) {
        if (!result.success) {
            callback.onFail(apiFail("compressVideo"))
            return
        }
        callback.onSuccess(
            JSONObject().put("tempFilePath", "finfile://${result.output.name}").put("size", result.output.length() / 1024)
        )
    }
}

internal class CompressFailCallback(private val callback: ICallback) : (Throwable) -> Unit {
    /**
     * The failure always carries the compressVideo event name.
     */
    override fun invoke(error: Throwable) = callback.onFail(apiFail("compressVideo", error.message))
}

/** saveVideoToPhotosAlbum with the write-storage permission granted: the applet's video is copied into the camera album. */
internal class AlbumResultCallback(
    private val module: VideoModule,
    private val params: JSONObject,
    private val callback: ICallback
) : () -> Unit {
    override fun invoke() {
        val filePath = params.optString("filePath")
        // isEmpty is the SDK's JSONObject extension. An empty params object, or a filePath that is
        // missing or blank, fails without a message.
        if (params.isEmpty() || filePath.isNullOrBlank()) {
            callback.onFail()
            return
        }
        val activity = module.activity
        val localFile = module.appConfig.getLocalFile(activity, filePath)
        val mimeType = FileUtils2.getMimeType(localFile.path)
        // The MIME type is looked up from the local path. A type such as "image/jpeg", or no known
        // type at all, fails just as a missing file does.
        if (!localFile.exists() || mimeType == null || !mimeType.startsWith("video/")) {
            callback.onFail()
            return
        }
        // The saved name is the current time in milliseconds, a dot and the source extension; a
        // clock of 12345 and "a/b.mp4" give "12345.mp4".
        val fileName = System.currentTimeMillis().toString() + "." + StringUtils.getFileExtension(filePath)
        // Saved as video media under DCIM/Camera. A null result means nothing was saved, and the
        // call fails.
        val targetFile = FileSaveUtils.saveFile(localFile, activity, MediaType.VIDEO, fileName, Environment.DIRECTORY_DCIM, "Camera")
        if (targetFile != null) {
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }
}
