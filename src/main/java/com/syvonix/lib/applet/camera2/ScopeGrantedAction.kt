/*
 * Marks the camera scope as granted, then inserts the camera from the callback's stored params and
 * callback id.
 */
package com.syvonix.lib.applet.camera2

class ScopeGrantedAction(
    private val callback: CameraScopeCallback
) : () -> Unit {
    override fun invoke() {
        callback.scopeManager.authResultCallback("scope.camera", true)
        callback.cameraView.insertCamera(callback.params, callback.callbackId)
    }
}
