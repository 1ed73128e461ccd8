/*
 * Routes image-related applet calls by event name to a lazily created ImageModuleHandler, which
 * does the choosing, previewing, compressing, cropping and saving. Saving to the album first goes
 * through a scope request for photo-album writes and reaches the handler only once that scope is
 * granted. Activity results and destruction go to the same handler instance, so every call shares
 * its state.
 */
package com.syvonix.lib.applet.api.audio

import android.content.Intent

import com.syvonix.lib.applet.api.CallbackApi
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class ImageApi(private val host: Host) :
        CallbackApi(host.activity) {

    /**
     * The Lazy object itself is kept so that onDestroy can check isInitialized; reading the
     * delegate there would create a handler only to mark it finished.
     */
    private val handlerLazy = lazy { ImageModuleHandler(host) }
    private val imageModuleHandler by handlerLazy

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // Reading the delegate here creates the handler if no event has done so yet.
        imageModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
    }

    override fun onDestroy() {
        if (handlerLazy.isInitialized()) {
            imageModuleHandler.markFinished()
        }
    }

    override fun onInvoke(event: String?, param: JSONObject?, callback: CallbackApi.Callback) {
        FLog.d(TAG, "invoke event=$event param=$param callback=$callback")
        // A null param returns without calling the callback, so the caller gets neither success
        // nor failure.
        if (param == null) {
            return
        }
        when (event) {
            "chooseImage" -> {
                chooseImage(event, param, callback)
            }
            "previewImage" -> {
                previewImage(param, callback)
            }
            "previewMedia" -> {
                previewMedia(param, callback)
            }
            "compressImage" -> {
                compressImage(param, callback)
            }
            "saveImageToPhotosAlbum" -> {
                saveImageToAlbum(event, param, callback)
            }
            "cropImage" -> {
                // Cropping and editing both go through editImage and differ only in the mode
                // string passed in place of the event name.
                cropImage("fixedCrop", param, callback)
            }
            "editImage" -> {
                cropImage("unFixedCrop", param, callback)
            }
            else -> {
                // Events not matched above fail right away.
                callback.onFail()
            }
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(
                "chooseImage",
                "previewImage",
                "previewMedia",
                "compressImage",
                "saveImageToPhotosAlbum",
                "editImage",
                "cropImage"
        )
    }

    private fun compressImage(param: JSONObject, callback: ICallback) {
        imageModuleHandler.compressImage(param, callback)
    }

    private fun chooseImage(event: String?, param: JSONObject, callback: CallbackApi.Callback) {
        FLog.d(TAG, "chooseImage param=$param")
        imageModuleHandler.chooseImage(event.orEmpty(), param, callback)
    }

    private fun previewMedia(param: JSONObject, callback: ICallback) {
        imageModuleHandler.previewMedia(param, callback)
    }

    private fun previewImage(param: JSONObject, callback: ICallback) {
        imageModuleHandler.previewImage(param, callback)
    }

    private fun saveImageToAlbum(event: String, param: JSONObject, callback: ICallback) {
        val scopeManager = AppletScopeManager(context, host.appId)
        val deniedScope = ScopeRequest().apply {
            addScope("scope.writePhotosAlbum")
        }
        // On grant, the handler runs the save with this scope manager and request. On denial, the
        // scope is reported as refused and the call fails through authDeny with this event name.
        scopeManager.requestScope(host, deniedScope) {
            if (it) {
                imageModuleHandler.runWithScope(event, param, scopeManager, deniedScope, callback)
            } else {
                scopeManager.authResultCallback("scope.writePhotosAlbum", false)
                authDeny(callback, event)
            }
        }
    }

    private fun cropImage(event: String, param: JSONObject, callback: ICallback) {
        imageModuleHandler.editImage(event, param, callback)
    }

    companion object {
        private const val TAG = "ImageModule"
    }

}
