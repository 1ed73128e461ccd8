/*
 * Runs with the result of an authorization prompt for a user-profile request. A denial or an
 * unconfigured profile handler class each end the call through the callback; otherwise the request
 * goes to the remote getUserProfile API.
 */
package com.syvonix.lib.applet.api.profile

import com.syvonix.lib.applet.api.apiUnimplemented
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.interfaces.ICallback

internal class AuthLambda(val apiName: String, val callback: ICallback, private val outer:AppletApi2) : (Boolean) -> Unit {
    override fun invoke(isAuth: Boolean) {
        if (!isAuth) {
            callback.authDeny(apiName)
            return
        }
        val handlerClass = outer.host.finAppConfig.getUserProfileHandlerClass
        if (handlerClass.isNullOrEmpty()) {
            callback.apiUnimplemented(apiName)
            return
        }

        // 直接调用
        outer.host.invokeRemoteApi("getUserProfile", UserProfileRequest(this))
    }
}
