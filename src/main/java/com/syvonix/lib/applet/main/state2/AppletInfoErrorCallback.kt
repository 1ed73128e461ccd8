/*
 * Handles a failed applet-info fetch. It always marks the update check as finished and only logs
 * most errors. A dialog with localized title and message appears only when the local code needs an
 * alert and the raw error code is 4 or 5.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.modules.ext.isEqualTo
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError

internal class AppletInfoErrorCallback constructor(private val task: CheckUpdateTask) : Function1<ApiError, Unit> {

    override fun invoke(it: ApiError) {
        FLog.e("CheckUpdateState", "startAppThenCheckUpdate getAppletInfo error : ${it.errorMsg}")
        task.updater.apply {
            host.setUpdateChecked(true)
            host.onUpdateChecked()
            val errorCode = it.getErrorLocalCode(currentActivity())
            if (ApiError.isNeedAlert(errorCode)) {
                if (it.errorCode.isEqualTo(4) ||
                    it.errorCode.isEqualTo(5)
                ) {
                    showErrorDialog(
                        errorCode,
                        it.getErrorTitle(currentActivity()),
                        it.getErrorMsg(currentActivity())
                    )
                }
            }

        }
    }
}
