/*
 * Applies a page's camera update requests to the host's shared CameraManager and reports back
 * through sendCallbackResult. handleOperation parses the request JSON and checks that its
 * webviewId is registered with the manager; any id passes while the manager is empty. It then
 * dispatches on "cname" to hide or show, flash, device position or frame size. Each branch limits
 * its option to a fixed set, stores it in that webview's params and applies it to the current
 * camera or controller. Callbacks are posted to the main thread, so they arrive after
 * handleOperation has returned.
 */
package com.syvonix.lib.applet.camera2

import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.camera5.CameraManager
import com.syvonix.lib.applet.camera.core.CameraController
import com.syvonix.lib.applet.camera.core.first
import com.syvonix.lib.applet.camera.core.second
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONException
import org.json.JSONObject

class CameraOperationHandler(private val pageCore: PageCore) {

    /**
     * The manager is fetched for the page's host on the first operation, not at construction.
     */
    private val cameraManagerLazy = lazy { CameraManager.getInstance(pageCore.host) }
    private val cameraManager by cameraManagerLazy


    @Throws(JSONException::class)
    fun handleOperation(data: String?, callbackId: String?): Boolean {
        if (data != null) {
            var handled = false
            JSONObject(data).also {
                // A missing webviewId reads as 0.
                val webviewId = it.optInt("webviewId")
                if (!cameraManager.isEmpty() && !cameraManager.contains(webviewId)) {
                    // also is inline, so this return leaves handleOperation itself, not just the
                    // lambda.
                    return false
                }
                val cname = it.optString("cname")
                when (cname) {
                    "updateTCCamera" -> {
                        // Hiding pauses the current camera and showing resumes it; no callback is
                        // sent for this cname.
                        val hide = it.optBoolean("hide", false)
                        cameraManager.setHidden(webviewId, hide)
                        if (hide) {
                            cameraManager.getCamera()?.pause()
                        } else {
                            cameraManager.getCamera()?.resume()
                        }
                        handled = true
                    }
                    "flash" -> {
                        // Unknown flash modes fall back to "auto", e.g. "blink" becomes "auto".
                        val dataValue = it.optString("data", "auto").let { value ->
                            return@let when (value) {
                                "on", "off", "auto", "torch" -> value
                                else -> "auto"
                            }
                        }
                        // With no camera, or an id that is not an Int, the request returns false
                        // before any settings or params change.
                        val cameraId = cameraManager.getCamera()?.getCameraId() as? Int
                                ?: return false
                        // Flash settings are kept per camera id, while the params below are kept
                        // per webviewId.
                        cameraManager.getCameraSettings(cameraId).setFlash(dataValue)
                        cameraManager.getParams(webviewId)?.also { params ->
                            params.put("flash", dataValue)
                        }
                        // The flash is applied only when webviewId is registered; any other one
                        // answers "updateCamera:fail" after the settings change.
                        if (cameraManager.contains(webviewId)) {
                            cameraManager.getCamera()?.applyFlash(dataValue)
                            sendCallbackResult(callbackId, "updateCamera:ok")
                        } else {
                            sendCallbackResult(callbackId, "updateCamera:fail")
                        }
                        handled = true
                    }
                    "devicePosition" -> {
                        // Any value other than "front" or "back" becomes "back".
                        val device = it.optString("data", "back").let { value ->
                            return@let when (value) {
                                "front", "back" -> value
                                else -> "back"
                            }
                        }
                        cameraManager.getParams(webviewId)?.also { params ->
                            params.put("devicePosition", device)
                        }
                        // An unregistered webviewId returns false here after its params were stored,
                        // and no callback is sent.
                        if (!cameraManager.contains(webviewId)) {
                            return false
                        }
                        val controller = cameraManager.getController() as CameraController?
                        if (controller != null) {
                            // "back" selects the first of the controller's camera ids and "front"
                            // the second.
                            if (device != "front") {
                                controller.setCameraId(controller.getCameraIds().first)
                            } else {
                                controller.setCameraId(controller.getCameraIds().second)
                            }
                        }
                        // The ok callback is sent even when there is no controller and no camera
                        // switch took place.
                        sendCallbackResult(callbackId, "updateCamera:ok")
                        handled = true
                    }
                    "frameSize" -> {
                        // Unlike flash and devicePosition, the value is read from the "frameSize"
                        // key rather than "data"; unknown sizes become "medium".
                        val value = it.optString("frameSize", "medium").let { value ->
                            return@let when (value) {
                                "small", "medium", "large" -> value
                                else -> "medium"
                            }
                        }
                        cameraManager.getParams(webviewId)?.also { params ->
                            params.put("frameSize", value)
                        }
                        if (!cameraManager.contains(webviewId)) {
                            return false
                        }
                        if (value.isNotEmpty()) {
                            cameraManager.getCamera()?.setFrameSize(value)
                            sendCallbackResult(callbackId, "updateCamera:ok")
                        }
                        handled = true
                    }
                }
            }
            return handled
        }
        return false
    }

    // Sends the result back to the page on the main thread.
    fun sendCallbackResult(callbackId: String?, msg: String, callback: ((JSONObject) -> Unit)? = null) {
        // The result is built later on the main thread. The optional callback may add fields to it
        // before it is serialized and passed to pageCore.invokeCallback.
        MainHandler.get().post {
            val result = JSONObject()
            result.put("errMsg", msg)
            callback?.invoke(result)
            pageCore.invokeCallback(callbackId, result.toString())
        }
    }

    companion object

}
