/*
 * Runs the same launch steps as AppletLauncher but skips the server metadata fetch, so finAppInfo
 * must already hold the applet's packages, ftpkg URL and other fields. The FinApplet is built
 * straight from finAppInfo and passes through framework lookup, then prepareApplet, then either
 * subpackage preparation or a full download and open. Unlike AppletLauncher, it has no domain
 * certificate step, reports framework errors with showError, and calls loadApplet only after the
 * framework is settled.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

internal class SimpleAppletLauncher(host: Host, finAppletEventCallback: FinAppletEventCallback) : AppletLoadTask(host, finAppletEventCallback) {
    override fun onCreate() {
        super.onCreate()
        launchApplet()
    }

    private fun launchApplet() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showErrorAlert(10001, "", StringUtils2.replaceAppletName(activity.getString(R.string.fin_applet_network_cannot_connect), finAppConfig.appletText))
            return
        }

        // Everything after this reads finAppInfo as given, because no server data is merged in.
        val app = finAppInfo.toFinApplet()

        val loadPkg = !finAppInfo.packages.isNullOrEmpty()
        host.appletContext.packageManager.setPreDownloadEnabled(loadPkg)
        val loadFtpkg = StringUtils2.isNotEmptyText(finAppInfo.ftpkgUrl)
        host.appletContext.packageManager.setFtpkgEnabled(loadFtpkg)
        AppletAnalytics.updateFtpkgState(finAppInfo.appId, loadFtpkg)

        if (finAppInfo.isOfflineWeb) {
            prepareApplet(app, null)

        } else {
            // A framework failure goes to showError here, not showErrorAlert.
            frameworkManager.getFramework(finAppInfo.from, app, storeConfig, true, null,
                    {
                        prepareApplet(app, it)
                    }) { msg, code ->
                showError(code, msg, msg)
            }
        }
    }

    private fun prepareApplet(app: FinApplet, info: FrameworkInfo?) {
        if (finAppInfo.isOfflineWeb) {
            finAppInfo.frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            finAppInfo.frameworkInfo = info
        }
        app.frameworkInfo = finAppInfo.frameworkInfo
        // loadApplet runs here, after the framework is settled, rather than before the framework
        // request.
        if (!finAppInfo.packages.isNullOrEmpty()) {
            loadApplet(finAppInfo, true)
            prepareApplet(finAppInfo, app)
            saveApplet(app)
        } else {
            eventCallback.onEvent("download_applet_start", true)
            // The version passed is info?.version, which is null on the offline-web path because
            // info is null there.
            appletStore.downloadApplet(finAppInfo.from, app, info?.version, object : FinSimpleCallback<File>() {
                override fun onError(code: Int, message: String?) {
                    // A null message becomes empty text for both the title and the message.
                    showError(code, StringUtils2.emptyIfNull(message), StringUtils2.emptyIfNull(message))
                }

                override fun onSuccess(result: File) {
                    eventCallback.onEvent("download_applet_done", true, mapOf("packageSize" to result.length()))
                    app.path = result.absolutePath
                    applyCustomAppInfo(app)
                    finAppInfo.appPath = app.path
                    // Here loadApplet is called with true after download, not with false as in
                    // AppletLauncher.
                    loadApplet(finAppInfo, true)
                    openApplet(finAppInfo)
                    saveApplet(app)
                }
            })
        }
    }

    companion object
}
