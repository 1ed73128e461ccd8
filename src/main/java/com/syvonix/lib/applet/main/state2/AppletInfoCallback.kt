/*
 * Handles a successful applet-info fetch during the update check that CheckUpdateTask runs,
 * working through the task's AppletUpdater. It marks the check done on the host and copies
 * display, privacy and fetch fields from the fetched applet onto both the running FinAppInfo and
 * the stored local applet. It then decides with AppletUpdater.hasNewVersion whether a newer
 * package exists, saves the local record and notifies the host. Offline-web applets then download
 * or finish directly and return. Other applets first resolve the framework, and inside that
 * success callback they download or launch the new package, or for an unchanged version copy
 * cached packages into the new framework's directory. Both paths end by fetching or clearing the
 * group's domain certificates.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.main.failure.CloseableState
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.FileUtils2
import java.io.File

/**
 * Passed as the success callback to AppletUpdater.fetchAppletInfo; the task is held only to reach
 * its updater.
 */
internal class AppletInfoCallback constructor(private val task: CheckUpdateTask) : Function1<FinApplet, Unit> {

    override fun invoke(result: FinApplet) {
        FLog.d("CheckUpdateState", "startAppThenCheckUpdate getAppletInfo onSuccess")
        task.updater.apply {
            // Unlike the error callback, which always passes true, the checked flag here depends
            // on whether the router's current state is a CloseableState.
            val pageState = runtimeComponent.router.getCurrentState()

            host.setUpdateChecked(
                pageState is CloseableState
            )
            host.onUpdateChecked()
            eventCallback.onEvent("get_applet_info_done", false)
            // The same six fields go to both objects so the running app info and the persisted
            // record agree; version, packages and md5 are not touched, so hasNewVersion below
            // still compares the old local values against the result.
            finAppInfo.run {
                info = result.info
                privacySettingType = result.privacySettingType
                wechatLoginInfo = result.wechatLoginInfo
                backgroundFetchUrl = result.backgroundFetchUrl
                preFetchUrl = result.preFetchUrl
                appTag = result.appTag
            }
            local.run {
                info = result.info
                privacySettingType = result.privacySettingType
                wechatLoginInfo = result.wechatLoginInfo
                backgroundFetchUrl = result.backgroundFetchUrl
                preFetchUrl = result.preFetchUrl
                appTag = result.appTag
            }
            val hasNewVersion = AppletUpdater.hasNewVersion(local, result)
            // The hashcode is adopted here only when the version is unchanged; on a new version,
            // copyAppletFields takes it later together with all other fields.
            if (!result.hashcode.isNullOrEmpty() && !hasNewVersion) {
                local.hashcode = result.hashcode
            }
            // Saved before any download starts, so the refreshed metadata persists even if the
            // download later fails.
            saveApplet(local)

            FLog.d("CheckUpdateState", "applet checkUpdate," + result.id + ",hasNewVersion:$hasNewVersion")
            notifyHostUpdate(finAppInfo, hasNewVersion)
            if (finAppInfo.isOfflineWeb) {
                if (hasNewVersion) {
                    // With no package list, a single package is downloaded; with a package list,
                    // no download happens here and finishDownload runs with no file and no
                    // framework info.
                    if (result.packages.isNullOrEmpty()) {
                        downloadApplet(finAppInfo.from, result, null)
                    } else {
                        finishDownload(result, null, null, true)
                    }
                }
                // Offline-web applets skip framework handling entirely, so the certificate step
                // has to run here before the early return.
                if (result.isNeedCrt) {
                    fetchDomainCrts(result.groupId)
                } else {
                    clearDomainCrts(result.groupId)
                }
                return
            }
            // A version file that is empty or missing (File.length returns 0 for a nonexistent
            // file) is treated as a broken framework install for the current framework version.
            if (finAppInfo.frameworkInfo?.ftpkgUrl.isNotNullOrEmpty()) {
                val storeName = storeConfig.storeName
                val frOldVersion = finAppInfo.frameworkInfo?.version
                val versionFile =
                    FileConstants.getFrameworkVersionFile(currentActivity(), storeName, frOldVersion)
                if (versionFile.length() <= 0L) {
                    versionFile.delete()
                    // 版本文件为空时清除对应的框架文件
                    FrameworkManager.deleteFramework(currentActivity(), storeName, frOldVersion.orEmpty())
                    // The store's LKG version file is removed along with the framework.
                    val lkgVersionFile = FileConstants.getLkgVersionFile(currentActivity(), storeName)
                    lkgVersionFile.delete()

                }
            }
            // The error callback does nothing, so if the framework cannot be resolved, neither the
            // package handling nor the certificate step runs.
            frameworkManager.getFramework(
                finAppInfo.from,
                result,
                storeConfig,
                false,
                finAppInfo.extraData,
                { frameworkInfo ->
                    if (finAppInfo.frameworkInfo == null) {
                        finAppInfo.frameworkInfo = frameworkInfo
                    }
                    val version = frameworkInfo.version
                    if (hasNewVersion) {
                        if (result.packages.isNullOrEmpty()) {
                            downloadApplet(finAppInfo.from, result, frameworkInfo)
                        } else {
                            // For a new version with a package list, launchPage runs against the
                            // resolved framework version, and finishDownload follows only on its
                            // success.
                            launchPage(true, version.orEmpty(), result, finAppInfo.startParams, object : FinSimpleCallback<File>() {
                                override fun onSuccess(file: File) {
                                    finishDownload(result, null, frameworkInfo, true)
                                }
                            })
                        }
                    } else {
                        // For an unchanged applet whose framework version changed, with
                        // pre-download enabled, package files already on disk are copied into the
                        // new version's package directory; for example, package "main" goes to
                        // that directory as "main" plus PACKAGE_EXTENSION.
                        if (local.frameworkVersion != version && finContext.packageManager.isPreDownloadEnabled()) {
                            finAppInfo.packages?.forEach { jsPackage ->
                                val packageFile = finContext.packageManager.getPackageFile(jsPackage, null)
                                // Packages not yet on disk are skipped.
                                if (packageFile.exists()) {
                                    val newPackFile = FileConstants.getFrameworkPackageDir(
                                        currentActivity(),
                                        local.storeName,
                                        version,
                                        finAppInfo.appId
                                    )
                                    val savePath =
                                        newPackFile.absolutePath + File.separator + jsPackage.name + FileConstants.PACKAGE_EXTENSION
                                    FileUtils2.copyFile(packageFile.absolutePath, savePath)
                                }
                            }
                        }
                        // saveFrameworkInfo writes only when there is no stored info or its
                        // download md5 or sha256 differs.
                        saveFrameworkInfo(frameworkInfo)
                    }
                    // Runs only after the framework resolved, on both the new-version and
                    // unchanged paths.
                    if (result.isNeedCrt) {
                        fetchDomainCrts(result.groupId)
                    } else {
                        clearDomainCrts(result.groupId)
                    }
                },
                { _, _ -> }
            )
        }
    }
}
