/*
 * Notifies the host of how an outside authentication ended for the scope named by authEnum.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.auth.constant.AuthEnum

/** Told of the result of an outside authentication the applet went through. */
interface IAuthResultHandler {
    fun onAuthResult(context: Context, appInfo: FinAppInfo, authEnum: AuthEnum, result: Boolean)
}
