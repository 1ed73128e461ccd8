package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.main.state.finish.CloseableState
import com.syvonix.lib.applet.main.state.finish.FinishState
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.FileUtils2
import java.io.File

/**
 * Handles a successful applet info response: copies the display fields, decides whether a new
 * version exists, then downloads or loads the framework and subscribes to the group.
 */
class AppletInfoCallback constructor(private val task: CheckUpdateTask) : Function1<FinApplet, Unit> {

    override fun invoke(result: FinApplet) {
        FLog.d("CheckUpdateState", "startAppThenCheckUpdate getAppletInfo onSuccess")
        task.updater.apply {
            val pageState = stateManager().stateHolder().currentState()

            // The check counts as finished only if the page is already closing or finished.
            host().setUpdateChecked(
                pageState is CloseableState || pageState is FinishState
            )
            host().onUpdateChecked()
            eventCallback().onEvent("get_applet_info_done", false)
            // These fields are written to both appInfo and local without waiting for any download,
            // so they take effect even when the version is unchanged.
            appInfo().run {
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
            // The new hashcode is kept only when the package stays the same; otherwise
            // finishDownload copies it together with the new package.
            if (!result.hashcode.isNullOrEmpty() && !hasNewVersion) {
                local.hashcode = result.hashcode
            }
            saveApplet(local)

            FLog.d("CheckUpdateState", "applet checkUpdate," + result.id + ",hasNewVersion:$hasNewVersion")
            notifyHostUpdate(appInfo(), hasNewVersion)
            // Offline web applets skip framework loading entirely. A new version with packages
            // goes straight to finishDownload without downloading anything.
            if (appInfo().isOfflineWeb) {
                if (hasNewVersion) {
                    if (result.packages.isNullOrEmpty()) {
                        downloadApplet(appInfo().from, result, null)
                    } else {
                        finishDownload(result, null, null, true)
                    }
                }
                if (result.isNeedCrt) {
                    subscribeWithCrt(result.groupId)
                } else {
                    subscribe(result.groupId)
                }
                return
            }
            if (appInfo().frameworkInfo?.ftpkgUrl.isNotNullOrEmpty()) {
                val storeName = finStoreConfig().storeName
                val frOldVersion = appInfo().frameworkInfo.version
                val versionFile =
                    FileConstants.getFrameworkVersionFile(currentActivity(), storeName, frOldVersion)
                // An empty or missing version file means the cached framework for that version is
                // unusable, so the framework and the LKG version file are removed as well.
                if (versionFile.length() <= 0L) {
                    versionFile.delete()
                    // 版本文件为空时清除对应的框架文件
                    FrameworkManager.deleteFramework(currentActivity(), storeName, frOldVersion)
                    val lkgVersionFile = FileConstants.getLkgVersionFile(currentActivity(), storeName)
                    lkgVersionFile.delete()

                }
            }
            frameworkLoader().loadFramework(
                appInfo().from,
                result,
                finStoreConfig(),
                false,
                appInfo().extraData,
                { frameworkInfo ->
                    if (appInfo().frameworkInfo == null) {
                        appInfo().frameworkInfo = frameworkInfo
                    }
                    val version = frameworkInfo.version
                    if (hasNewVersion) {
                        if (result.packages.isNullOrEmpty()) {
                            downloadApplet(appInfo().from, result, frameworkInfo)
                        } else {
                            downloadPackages(true, version, result, appInfo().startParams) {
                                finishDownload(result, null, frameworkInfo, true)
                            }
                        }
                    } else {
                        // When the framework version changed but the package did not, existing
                        // packages are copied into the new framework's package directory, and only
                        // if analytics is enabled for this appId.
                        if (local.frameworkVersion != version && AppletAnalytics.isEnabled(appInfo().appId)) {
                            appInfo().packages.forEach { jsPackage ->
                                val packageFile = appletContext().packageManager.getPackageFile(jsPackage.name)
                                if (packageFile.exists()) {
                                    val newPackFile = FileConstants.getFrameworkPackageDir(
                                        currentActivity(),
                                        local.finStoreName,
                                        version,
                                        appInfo().appId
                                    )
                                    val savePath =
                                        newPackFile.absolutePath + File.separator + jsPackage.name + FileConstants.PACKAGE_EXTENSION
                                    FileUtils2.copyFile(packageFile.absolutePath, savePath)
                                }
                            }
                        }
                        saveFrameworkInfo(frameworkInfo)
                    }
                    // Group subscription runs whether or not an update was found.
                    if (result.isNeedCrt) {
                        subscribeWithCrt(result.groupId)
                    } else {
                        subscribe(result.groupId)
                    }
                },
                { }
            )
        }
    }
}
