/*
 * Small callback objects for the image and media APIs: a scope-request listener that opens the
 * camera for chooseImage, Runnables that pass on compressImage's result and the media picker's
 * files, and function objects for the outcomes of the photo-album permission check and for the
 * picker's cancel or error. Each one holds the callback of the call it belongs to and, when
 * invoked, either answers it or starts the next step.
 */
package com.syvonix.lib.applet.api.audio

import android.graphics.Bitmap
import com.syvonix.lib.applet.api.ApiCallback
import com.syvonix.lib.applet.api.apiDenied
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.utils.MediaChooser
import org.json.JSONObject

/** The camera scope of chooseImage: allowed, the camera takes the photo (request code 1018). */
internal class CameraScopeCallback(
    private val handler: ImageModuleHandler,
    private val scopeManager: AppletScopeManager,
    private val camera: String,
    private val callback: ApiCallback,
    private val event: String
) : AppletScopeRequestCallback {
    override fun onAuthorized(scopes: List<String?>) {
        // Asks the temp dir for 1 * 1024 * 1024 = 1,048,576 bytes of free space, then starts the
        // camera under request code 1018. Nothing is sent to callback at this point.
        handler.tempDirProvider.requestFreeSpace(1 * 1024 * 1024)
        MediaChooser.takePhoto(handler.activity, 1018, "image", camera, handler.appId)
    }

    override fun onDenied(scopes: List<String?>) = callback.onFail(apiFail(event))

    /**
     * Disallowed scopes fail with a denied result that names the invalid scope scopeManager picks
     * out of the list.
     */
    override fun onDisallowed(scopes: List<String?>) = callback.onFail(apiDenied(event, scopeManager.getInvalidScope(scopes)))

    override fun onLocalDisallowed() {}
}

/** compressImage's answer: the compressed file, or a failure when the picture could not be written. */
internal class CompressImageTask(
    private val bitmap: Bitmap?,
    private val callback: ICallback,
    private val tempFilePath: String,
    private val originWidth: Int,
    private val originHeight: Int
) : Runnable {
    override fun run() {
        if (bitmap == null) {
            // A null bitmap means the picture was not written; onFail() is called with no result
            // object.
            callback.onFail()
        } else {
            // Width and height come from the compressed bitmap itself: a 400x300 result, for
            // example, answers width 400 and height 300.
            callback.onSuccess(JSONObject().put("tempFilePath", tempFilePath).put("width", bitmap.width).put("height", bitmap.height))
        }
    }
}

/** saveImageToPhotosAlbum with the write-storage permission granted: the picture is saved. */
internal class ScopeGrantedTask(
    private val scopeManager: AppletScopeManager,
    private val scopeRequest: ScopeRequest,
    private val task: () -> Unit
) : () -> Unit {
    override fun invoke() = task()
}

internal class ScopeDeniedTask(
    private val scopeManager: AppletScopeManager,
    private val scopeRequest: ScopeRequest,
    private val callback: ICallback,
    private val event: String
) : (Array<String>) -> Unit {
    /**
     * The permission names the check reports as denied are passed to unauthorized unchanged.
     */
    override fun invoke(denied: Array<String>) = unauthorized(callback, event, denied)
}

internal class ScopeDisallowedTask(
    private val scopeManager: AppletScopeManager,
    private val scopeRequest: ScopeRequest,
    private val callback: ICallback,
    private val event: String
) : () -> Unit {
    /**
     * This outcome comes with no names, so write-external-storage is reported as the missing
     * permission.
     */
    override fun invoke() = unauthorized(callback, event, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
}

internal class ChooseMediaCancel(private val task: ChooseMediaTask) : () -> Unit {
    /**
     * A cancelled picker is answered through cancelAsFail on the task's callback.
     */
    override fun invoke() = task.callback.cancelAsFail()
}

internal class ChooseMediaError(private val task: ChooseMediaTask) : () -> Unit {
    override fun invoke() = task.callback.onFail()
}

/** The media picker's files, copied into the applet's temp dir and answered. */
internal class ChooseResultTask(private val chosen: ChooseMediaCallback, private val files: List<FileInfo>) : Runnable {
    /**
     * The files go to the image module handler of the chooser's task, together with that task's
     * original callback.
     */
    override fun run() = chosen.task.imageModuleHandler.handleResult(files, chosen.task.callback)
}
