/*
 * Handles the result of the camera scope request as a (Boolean) -> Unit, so it can be passed
 * wherever such a lambda is expected. It keeps the view, scope manager, params and callback id
 * that the granted and denied paths need.
 */
package com.syvonix.lib.applet.camera2

import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.utils.MainHandler

/**
 * The answer to the camera scope request of [cameraView]: granted inserts the camera on the main
 * thread ([ScopeGrantedAction]); denied answers the page's call with "fail auth deny".
 */
class CameraScopeCallback(
    val cameraView: CameraView,
    val scopeManager: AppletScopeManager,
    val params: String,
    val callbackId: String?,
    private val eventName: String
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            // Posting moves the insert onto the main thread, whatever thread delivers the result.
            MainHandler.getHandler().post(ScopeGrantedAction(this))
        } else {
            scopeManager.authResultCallback("scope.camera", false)
            cameraView.pageCore.cameraCommander.sendCallbackResult(callbackId, "$eventName:fail auth deny")
        }
    }
}
