/*
 * A load task bound to the persisted local applet record. On creation it posts a CheckUpdateTask
 * to the main handler after 1.5 seconds. That task fetches the applet info through
 * UpdateHelper.fetchAppletInfo, and the two callback classes drive the rest through this class's
 * internal methods. A new package ends in finishDownload, which copies the fetched applet onto
 * local, saves it, re-applies app info on the host and, for new versions, applies custom app info.
 * Failures reach the runtime component as errors or alerts, and known framework info is saved
 * first.
 */
package com.syvonix.lib.applet.main.state2

import android.app.Activity
import com.syvonix.lib.applet.download.AppletInfoLoader
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.MainHandler
import java.io.File

/**
 * The local record is changed in place and saved several times during one check, so every caller
 * shares this same instance.
 */
internal class AppletUpdater(host: Host, internal val local: FinApplet, finAppletEventCallback: FinAppletEventCallback) :
    AppletLoadTask(host, finAppletEventCallback) {

    companion object UpdateHelper {

        /**
         * Release and review applets, and local-interface applets, go to the gray lookup, which
         * also receives the local applet and gray version configs; every other type goes to the
         * code-based lookup using codeId and cryptInfo. Both callbacks are passed through
         * unchanged.
         */
        fun fetchAppletInfo(
            host: Host,
            finAppInfoManager: AppletInfoLoader,
            localApplet: FinApplet,
            onSuccess: (FinApplet) -> Unit,
            onError: (ApiError) -> Unit
        ) {
            val finAppInfo = host.finAppInfo
            val appType = finAppInfo.appType
            if (appType == FinAppletType.RELEASE.value
                || appType == FinAppletType.REVIEW.value
                || finAppInfo.isLocalInterfaceApplet
            ) {
                finAppInfoManager.fetchGrayAppletInfo(
                    finAppInfo.from,
                    host.isComponent,
                    finAppInfo._componentAllowLoadApplet,
                    finAppInfo.isLocalInterfaceApplet,
                    finAppInfo.appId.nullToEmpty(),
                    appType,
                    finAppInfo.sequence,
                    localApplet,
                    finAppInfo.grayAppletVersionConfigs,
                    finAppInfo.startParams,
                    finAppInfo.extraData,
                    onSuccess,
                    onError
                )
            } else {
                finAppInfoManager.fetchAppletInfoByCode(
                    finAppInfo.from,
                    host.isComponent,
                    finAppInfo._componentAllowLoadApplet,
                    finAppInfo.codeId.nullToEmpty(),
                    finAppInfo.sequence,
                    appType,
                    finAppInfo.cryptInfo.nullToEmpty(),
                    null,
                    onSuccess,
                    onError
                )
            }
        }

        /**
         * Any one difference counts: local packages null and remote packages [a] give true even
         * when versions match, and versions 1.0.0 against 1.0.1 give true.
         */
        fun hasNewVersion(localApplet: FinApplet, finApplet: FinApplet): Boolean {
            return (localApplet.packages.isNullOrEmpty()) != (finApplet.packages.isNullOrEmpty())
                || localApplet.version != finApplet.version
                || localApplet.fileMd5.nullToEmpty() != finApplet.fileMd5
        }

    }

    private fun startCheckUpdate() {
        FLog.d("CheckUpdateState", "checkUpdate start")
        local.requestType = finAppInfo.requestType
        // CheckUpdateTask runs on the main thread 1500 ms after creation, with the local request
        // type already set.
        MainHandler.getHandler().postDelayed(CheckUpdateTask(this), 1500)
    }

    override fun onCreate() {
        super.onCreate()
        startCheckUpdate()
    }

    /**
     * Does not start anything itself: it pushes the new app info to the host and reports the
     * update as applied to the runtime component.
     */
    override fun openApplet(finAppInfo: FinAppInfo) {
        host.updateFinAppInfo(finAppInfo)
        runtimeComponent.onUpdateApplied(true)
    }

    internal fun notifyHostUpdate(info: FinAppInfo, hasNewVersion: Boolean) {
        // The check result reaches the runtime component only from within updateAppInfo's
        // callback.
        updateAppInfo(info) {
            runtimeComponent.onCheckUpdateResult(true, hasNewVersion)
        }
    }

    internal fun downloadApplet(type: Int, applet: FinApplet, info: FrameworkInfo?) {
        eventCallback.onEvent("download_applet_start", false)
        // Falls back to an empty version when no framework info is known, as on the offline-web
        // path.
        val version = info?.version ?: ""
        appletStore.downloadApplet(type, applet, version, object : FinSimpleCallback<File>() {
            override fun onSuccess(result: File) {
                eventCallback.onEvent("download_applet_done", false, mapOf("packageSize" to result.length()))
                FLog.d("CheckUpdateState", "startAppThenCheckUpdate downloadApplet onSuccess")
                finishDownload(applet, result, info, true)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                // The message doubles as both title and message when reportDownloadError calls
                // showError.
                reportDownloadError(errorCode, errorMessage.nullToEmpty(), info)
            }
        })
    }

    internal fun finishDownload(applet: FinApplet, file: File?, info: FrameworkInfo?, hasNewVersion: Boolean) {
        // Framework info and path are set on the applet before copyAppletFields, so they reach
        // local; openApplet then uses the running finAppInfo.
        info?.let { applet.frameworkInfo = it }
        applet.timeLastUsed = System.currentTimeMillis()
        file?.let { applet.path = it.absolutePath }
        copyAppletFields(applet)
        openApplet(finAppInfo)
        if (hasNewVersion) {
            // Runs after copyAppletFields, so it receives local with the new fields already
            // applied.
            applyCustomAppInfo(local)
        }
    }

    /**
     * Overwrites nearly every field of local from the fetched applet. timeLastUsed ends as the
     * current time. Local's frameworkInfo is kept when local is offline web, and its hashcode is
     * kept when the incoming one is null or empty.
     */
    private fun copyAppletFields(applet: FinApplet) {
        local.run {
            requestType = applet.requestType
            id = applet.id
            description = applet.description
            coreDescription = applet.coreDescription
            appletType = applet.appletType
            developer = applet.developer
            developerStatus = applet.developerStatus
            groupId = applet.groupId
            groupName = applet.groupName
            icon = applet.icon
            info = applet.info
            name = applet.name
            thumbnail = applet.thumbnail
            timeLastUsed = applet.timeLastUsed
            url = applet.url
            timeLastUsed = System.currentTimeMillis()
            version = applet.version
            versionDescription = applet.versionDescription
            sequence = applet.sequence
            fileMd5 = applet.fileMd5.nullToEmpty()
            apiUrl = applet.apiUrl
            if (!isOfflineWeb) {
                frameworkInfo = applet.frameworkInfo
            }
            inGrayRelease = applet.inGrayRelease
            path = applet.path
            isNeedCrt = applet.isNeedCrt
            packages = applet.packages
            createdBy = applet.createdBy
            createdTime = applet.createdTime
            wechatLoginInfo = applet.wechatLoginInfo
            appTag = applet.appTag
            privacySettingType = applet.privacySettingType
            projectType = applet.projectType
            packageConfig = applet.packageConfig
            extraData = applet.extraData
            ftpkgSha256 = applet.ftpkgSha256
            ftpkgUrl = applet.ftpkgUrl
            preFetchUrl = applet.preFetchUrl
            backgroundFetchUrl = applet.backgroundFetchUrl
            if (!applet.hashcode.isNullOrEmpty()) {
                hashcode = applet.hashcode
            }
        }
        saveApplet(local)
    }

    internal fun saveFrameworkInfo(info: FrameworkInfo) {
        val oldInfo = local.frameworkInfo
        // Example: same downMd5 and same ftpkgSha256 as stored means no write and no save.
        if (oldInfo == null || oldInfo.downMd5 != info.downMd5 || oldInfo.ftpkgSha256 != info.ftpkgSha256) {
            local.frameworkInfo = info
            saveApplet(local)
        }
    }

    internal fun reportDownloadError(code: Int, message: String, info: FrameworkInfo?) {
        // Keeps the resolved framework info on record even though the package download failed.
        info?.apply { saveFrameworkInfo(this) }
        showError(code, message, message)
    }

    /**
     * Shown as an alert dialog, while showError goes through the runtime component's plain error
     * path; both pass true.
     */
    internal fun showErrorDialog(code: Int, title: String, message: String) {
        runtimeComponent.showErrorAlert(true, code, title, message)
    }

    override fun showError(code: Int, title: String, message: String) {
        runtimeComponent.showError(true, code, title, message)
    }

    /**
     * Gives the callback classes access to the task's activity for file paths and localized error
     * text.
     */
    internal fun currentActivity(): Activity = activity

}
