/*
 * Starts remote debugging of a mini program from a QR code sent by the caller. If the host is
 * resumed, the code opens at once through the navigation handler. Otherwise it is parked in
 * pendingQrCode, onResume opens it half a second later, and onDestroy drops it.
 */
package com.syvonix.lib.applet.api.debug

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.navigate.NavigateModuleHandler
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.Lifecycle
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.MainHandler

import org.json.JSONObject

class RemoteDebugApi(
        private val host: Host
) : BaseApi(host.activity) {

    /**
     * Holds at most one code, so a second request while the host is not resumed replaces the
     * first.
     */
    private var pendingQrCode: String? = null
    private val appletNavigateModuleHandler by lazy { NavigateModuleHandler(host) }

    override fun apis(): Array<String> = arrayOf(
            "startRemoteDebugMiniProgram"
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "startRemoteDebugMiniProgram" -> startRemoteDebug(event, param, callback)
        }
    }

    override fun onDestroy() {
        pendingQrCode = null
    }

    override fun onResume() {
        pendingQrCode?.apply {
            // Cleared before posting so that a further onResume does not open the same code twice.
            pendingQrCode = null
            MainHandler.instance().postDelayed({
                appletNavigateModuleHandler.navigateToAppletFromQrCode(this, null)
            } , 500L)
        }
    }

    private fun startRemoteDebug(method: String, param: JSONObject, callback: ICallback) {
        val qrCode = param.optString("qrCode")
        // optString yields an empty string for a missing key, so an absent qrCode also fails here.
        if (qrCode.isEmpty()) {
            callback.onFail(apiFail(method))
        } else {
            if (!host.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // app 处于 后台 或者 正在进行动画切换
                pendingQrCode = qrCode
            } else {
                appletNavigateModuleHandler.navigateToAppletFromQrCode(qrCode, null)
            }
        }
    }
}
