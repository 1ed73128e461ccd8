/*
 * Declares the callback for applet scope status changes and creates its implementation by
 * reflection from a configured class name. Inside the applet process the name comes from the
 * current home activity's host config; elsewhere it comes from the client's global config. A
 * missing name or a failed instantiation yields null, and a failure is logged.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.log.FLog

interface IScopeStatusChangeHandler {
    fun onScopeStatusChange(
        context: Context?,
        appId: String,
        scope: String,
        status: AppletScopeBean.Status?
    )

    companion object {
        private const val TAG = "IScopeStatusChangeHandler"

        internal fun getInstance(context: Context): IScopeStatusChangeHandler? {
            var classPath: String? = null

            if (FinAppClient.isFinAppProcess(context)) {
                classPath =
                    (FinAppProcessClient.appletProcessActivity as? FinAppHomeActivity)?.getHost()?.finAppConfig?.scopeStatusChangeHandlerClass
            } else {
                classPath = FinAppClient.getFinAppConfig()?.scopeStatusChangeHandlerClass
            }

            classPath?.let {
                try {
                    // This return leaves getInstance at once with the new instance, so the null
                    // below is reached only on failure or a missing class path.
                    return Class.forName(it).newInstance() as IScopeStatusChangeHandler
                } catch (e: Exception) {
                    FLog.e(TAG, e.message, e)
                }
            }
            return null
        }
    }
}
