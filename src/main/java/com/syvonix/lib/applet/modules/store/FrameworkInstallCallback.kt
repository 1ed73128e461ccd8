/*
 * Turns FrameworkManager's install result into the caller's FinCallback: success passes on the
 * FrameworkInfo from the store reply, and failure becomes error 13013.
 */
package com.syvonix.lib.applet.modules.store

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo

/** The end of FinStoreImpl.copyFramework: the preloaded base library is installed, or not. */
internal class FrameworkInstallCallback(
    private val apiServer: String,
    private val callback: FinCallback<FrameworkInfo>,
    private val data: ApiResponse<FrameworkInfo>,
    private val context: Context
) : FrameworkManager.InstallCallback {

    override fun onSuccess() {
        callback.onSuccess(data.data)
    }

    override fun onFailure() {
        // The message is read from the app's string resources through getLocalResString.
        callback.onError(13013, context.getLocalResString(R.string.fin_applet_offline_framework_unzip_failed))
    }
}
