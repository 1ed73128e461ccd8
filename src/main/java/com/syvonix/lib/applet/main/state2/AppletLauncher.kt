/*
 * Starts an applet when the task is created: it checks connectivity, fetches the applet's metadata
 * by code, copies it into finAppInfo, then gets the framework (except for offline web) and either
 * prepares from subpackages or downloads the whole package before opening. The steps run as a
 * chain of callbacks, and each step reads finAppInfo fields that the step before it wrote. Any
 * failure is reported through showErrorAlert or showError, and the chain stops there.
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

internal class AppletLauncher(host: Host, finAppletEventCallback: FinAppletEventCallback) : AppletLoadTask(host, finAppletEventCallback) {
    override fun onCreate() {
        super.onCreate()
        launchApplet()
    }

    /**
     * With no network, this returns after showing an alert and sends no request. The alert text is
     * the network string with the configured applet name put into it.
     */
    private fun launchApplet() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showErrorAlert(10001, "", StringUtils2.replaceAppletName(activity.getString(R.string.fin_applet_network_cannot_connect), finAppConfig.appletText))
            return
        }

        // 获取小程序信息
        val appId = finAppInfo.appId ?: ""
        val codeId = finAppInfo.codeId ?: ""
        // The merged id is written back at once, so finAppInfo.appId is set even before the server
        // replies.
        var appletId = StringUtils2.orDefault(appId, codeId)
        finAppInfo.appId = appletId
        val appType = finAppInfo.appType
        val cryptInfo = finAppInfo.cryptInfo ?: ""

        // The start and done events bracket the info request; the done event fires only on
        // success.
        eventCallback.onEvent("get_applet_info_start", true)
        finAppInfoManager.fetchAppletInfoByCode(finAppInfo.from,
                host.isComponent,
                finAppInfo._componentAllowLoadApplet,
                codeId,
                finAppInfo.sequence,
                appType,
                cryptInfo,
                null, { app ->
            eventCallback.onEvent("get_applet_info_done", true)

            // A blank server id is replaced by the locally resolved id, so appletId and
            // finAppInfo.appId always end up with the same value.
            if (app.id.isNullOrBlank()) {
                app.id = appletId
            }
            appletId = app.id
            finAppInfo.appId = appletId
            finAppInfo.codeId = StringUtils2.valueOrDefault(app.codeId, codeId)
            finAppInfo.userId = app.developer
            finAppInfo.developerStatus = app.developerStatus
            finAppInfo.appAvatar = app.icon
            finAppInfo.appDescription = app.description
            finAppInfo.coreDescription = app.coreDescription
            finAppInfo.appTitle = app.name
            finAppInfo.appThumbnail = app.thumbnail
            finAppInfo.appVersion = app.version
            finAppInfo.appVersionDescription = app.versionDescription
            finAppInfo.sequence = app.sequence
            finAppInfo.isGrayVersion = app.inGrayRelease
            finAppInfo.groupId = app.groupId
            finAppInfo.groupName = app.groupName
            finAppInfo.info = app.info
            finAppInfo.createdBy = app.createdBy
            finAppInfo.createdTime = app.createdTime
            finAppInfo.md5 = app.fileMd5
            finAppInfo.packages = app.packages
            finAppInfo.wechatLoginInfo = app.wechatLoginInfo
            finAppInfo.appTag = app.appTag
            finAppInfo.privacySettingType = app.privacySettingType
            finAppInfo.projectType = app.projectType
            finAppInfo.packageConfig = app.packageConfig
            finAppInfo.ftpkgUrl = app.ftpkgUrl
            finAppInfo.ftpkgSha256 = app.ftpkgSha256
            finAppInfo.preFetchUrl = app.preFetchUrl
            finAppInfo.backgroundFetchUrl = app.backgroundFetchUrl

            // Having subpackages turns on pre-download, and having an ftpkg URL turns on ftpkg
            // loading; the analytics record uses the final appId.
            val loadPkg = !app.packages.isNullOrEmpty()
            host.appletContext.packageManager.setPreDownloadEnabled(loadPkg)
            val loadFtpkg = StringUtils2.isNotEmptyText(finAppInfo.ftpkgUrl)
            host.appletContext.packageManager.setFtpkgEnabled(loadFtpkg)
            AppletAnalytics.updateFtpkgState(finAppInfo.appId, loadFtpkg)

            // Only when no appId was given originally
            if (appId.isBlank()) {
                updateAppletId(codeId, appletId)
            }

            // This first loadApplet call passes true and runs before the framework is known; the
            // download-success path calls it again with false.
            loadApplet(finAppInfo, true)

            // Offline web applets skip the framework fetch and the certificate handling;
            // prepareApplet gives them a fixed framework version.
            if (finAppInfo.isOfflineWeb) {
                prepareApplet(app, null)

            } else {
                frameworkManager.getFramework(finAppInfo.from, app, storeConfig, true, null,
                        {
                            prepareApplet(app, it)
                        }) { msg, code ->
                    showErrorAlert(code, msg, msg)
                }

                // This runs right after the framework request starts, without waiting for its
                // result, and is keyed by groupId.
                if (app.isNeedCrt) {
                    fetchDomainCrts(app.groupId)
                } else {
                    clearDomainCrts(app.groupId)
                }
            }
        }, {
            // A failed info fetch takes its code, title and message from the error, using the
            // activity.
            showErrorAlert(it.getErrorLocalCode(activity), it.getErrorTitle(activity), it.getErrorMsg(activity))
        })
    }

    /**
     * With subpackages, the base prepareApplet overload is given finAppInfo and the applet, and no
     * download happens; otherwise the full package is downloaded first.
     */
    private fun prepareApplet(app: FinApplet, info: FrameworkInfo?) {
        if (finAppInfo.isOfflineWeb) {
            finAppInfo.frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            finAppInfo.frameworkInfo = info
        }
        app.frameworkInfo = finAppInfo.frameworkInfo
        if (!finAppInfo.packages.isNullOrEmpty()) {
            prepareApplet(finAppInfo, app)
            saveApplet(app)
        } else {
            eventCallback.onEvent("download_applet_start", true)
            // The download is given finAppInfo.frameworkVersion, which depends on the
            // frameworkInfo set just above.
            appletStore.downloadApplet(finAppInfo.from, app, finAppInfo.frameworkVersion, object : FinSimpleCallback<File>() {
                override fun onError(code: Int, message: String?) {
                    showError(code, message ?: "", message ?: "")
                }

                // The path is set before applyCustomAppInfo and then copied into finAppInfo, so
                // loadApplet and openApplet see the downloaded location; saveApplet runs last.
                override fun onSuccess(result: File) {
                    eventCallback.onEvent("download_applet_done", true, mapOf("packageSize" to result.length()))
                    app.path = result.absolutePath
                    applyCustomAppInfo(app)
                    finAppInfo.appPath = app.path
                    loadApplet(finAppInfo, false)
                    openApplet(finAppInfo)
                    saveApplet(app)
                }
            })
        }
    }

    companion object
}
