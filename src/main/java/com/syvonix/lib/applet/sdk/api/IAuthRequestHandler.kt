/*
 * Lets the host run its own check before a scope is requested.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.auth.constant.AuthEnum

/** The host's outside authentication asked before a scope is requested; [callback] says if it passed. */
interface IAuthRequestHandler {
    /**
     * callback takes true when the host's check passed; the answer may come after this call
     * returns.
     */
    fun onAuthRequest(context: Context, appInfo: FinAppInfo, authEnum: AuthEnum, callback: (Boolean) -> Unit)
}
