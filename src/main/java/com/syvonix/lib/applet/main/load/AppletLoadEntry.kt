/*
 * Decides, on each load request for an applet, whether to start it from the locally cached package
 * or to move the router into a download or launcher state. Every public load method goes through
 * one of two paths, normal or crypt/direct. Both look up the cached applet by appId and appType
 * and check it with isCacheInvalid. A usable cache goes through loadFromCache, which sets up the
 * package manager, checks the project type, may show custom content, marks the controller ready
 * and moves the router to the local applet state.
 */
package com.syvonix.lib.applet.main.load

import android.app.Activity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.download.AppletInfoLoader
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.PageRouter
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.main.loader.IAppletLoader

class AppletLoadEntry(
    private val activity: Activity,
    private val host: Host,
    private val finAppletEventCallback: AppletEventCallback
) : LoadStrategy {

    /**
     * Captured once in init, so if host.finAppInfo is later replaced, this object does not see the
     * new value.
     */
    private val appInfo: FinAppInfo
    /**
     * Like controller and loader, this is resolved through host on every read and never stored
     * here, so it always follows the current host.appletLoader.
     */
    private val appletCache: FinAppDownloader
        get() = controller.downloader
    private val controller: IAppletLoader
        get() = host.appletLoader
    private val loader: PageRouter
        get() = controller.router

    init {
        appInfo = host.finAppInfo
    }

    /**
     * 加载加密小程序
     */
    private fun loadCryptApplet() {
        AppletAnalytics.recordLoadStart(appInfo.appId)
        loadCryptOrDirectDownloadApplet(true)
    }

    /**
     * 加载普通小程序
     */
    private fun loadNormalApplet() {
        AppletAnalytics.recordLoadStart(appInfo.appId)

        val applet = appletCache.getAvailableApplet(appInfo.appId, appInfo.appType)
        if (applet != null && !isCacheInvalid(applet, appInfo)) {
            FLog.d(TAG, "loadNormalDownloadApplet, load with cache")
            loadFromCache(applet, appInfo)
        } else {
            FLog.d(TAG, "loadNormalDownloadApplet, load without cache")
            // On an invalid cache the stale applet, or null, is still handed to the normal
            // download state.
            loader.moveToNormalDownloadState(applet, finAppletEventCallback)
        }
    }

    /**
     * 加载普通小程序
     */
    override fun loadNormal() {
        loadNormalApplet()
    }

    /**
     * 加载加密小程序
     */
    override fun loadCrypt() {
        loadCryptApplet()
    }

    /**
     * 加载加密小程序兜底策略
     */
    override fun loadCryptFallback() {
        // The fallback behaves the same as loadCrypt.
        loadCryptApplet()
    }

    /**
     * 取消加载
     */
    override fun cancelLoad() {
        resetLoadState()
    }

    /**
     * 加载普通小程序兜底策略
     */
    override fun loadNormalFallback() {
        loadNormalApplet()
    }

    /**
     * 直接下载加载小程序
     */
    override fun loadDirect() {
        // Direct loads use the same launcher state as crypt loads when opened from the manager or
        // as a component, and the simple launcher state otherwise.
        loadCryptOrDirectDownloadApplet(appInfo.isFromManager || host.isComponent)
    }

    /**
     * 重试/重启加载普通小程序
     */
    override fun loadNormalRetry() {
        loadNormalApplet()
    }

    /**
     * 重试/重启加载加密小程序
     */
    override fun loadCryptRetry() {
        loadCryptApplet()
    }

    /**
     * 判断缓存是否无效
     * @return true:无效；false:有效
     */
    private fun isCacheInvalid(applet: FinApplet, info: FinAppInfo): Boolean {
        // The checks run in priority order. A forced update always invalidates, and a local
        // interface applet is otherwise always valid. A change of API server invalidates any other
        // applet.
        if (info.isForceUpdate) {
            return true
        }
        if (info.isLocalInterfaceApplet) {
            return false
        }

        if (applet.apiUrl != info.finStoreConfig.apiServer) {
            return true
        }

        var isInvalid: Boolean
        // TEMPORARY, REMOTE_DEBUG and REVIEW builds need a non-null sequence that matches the
        // cached one. For example, sequence null means invalid, even for an identical package.
        if (info.appType == FinAppletType.TEMPORARY.value ||
            info.appType == FinAppletType.REMOTE_DEBUG.value ||
            info.appType == FinAppletType.REVIEW.value
        ) {
            isInvalid = info.sequence == null || info.sequence != applet.sequence
        } else {
            isInvalid = false
        }

        if (!isInvalid) {
            // Only TRIAL and DEVELOPMENT compare codeId, because the sequence-checked types above
            // never match here. Any other type is valid once the API server matches.
            if (info.appType == FinAppletType.TRIAL.value
                || info.appType == FinAppletType.DEVELOPMENT.value
            ) {
                isInvalid = info.codeId != applet.codeId
            }
        }

        return isInvalid
    }

    /**
     * Used by cancelLoad. For an AppHost the capsule is refreshed after the host state is cleared.
     * The controller then ends up not loaded, with no error and not cancelled.
     */
    override fun resetLoadState() {
        host.clearState()
        val currentHost = host
        if (currentHost is AppHost) {
            currentHost.capsuleView.updateCapsule(false, !currentHost.isTransitionCloseButtonHidden())
        }
        controller.setLoadingState(hasLoaded = false, hasError = false)
        controller.setLoadingCancelled(false)
    }

    /**
     * 加载加密或直接下载的小程序
     */
    private fun loadCryptOrDirectDownloadApplet(crypt: Boolean) {
        val applet = appletCache.getAvailableApplet(appInfo.appId, appInfo.appType)
        if (applet != null) {
            // Framework data is copied from the cached applet before the validity check, so
            // appInfo carries it even when the cache is rejected and a launcher state is entered.
            appInfo.frameworkVersion = applet.frameworkVersion
            appInfo.frameworkInfo = applet.frameworkInfo
        }

        if (applet != null && !isCacheInvalid(applet, appInfo)) {
            FLog.d(TAG, "loadCryptOrDirectDownloadApplet, crypt:$crypt, load whit cache")
            loadFromCache(applet, appInfo)
        } else {
            FLog.d(TAG, "loadCryptOrDirectDownloadApplet, crypt:$crypt, load without cache")
            if (crypt) {
                loader.moveToAppletLauncherState(finAppletEventCallback)
            } else {
                loader.moveToSimpleLauncherState(finAppletEventCallback)
            }
        }
    }

    private fun loadFromCache(applet: FinApplet, info: FinAppInfo) {
        // A non-empty packages list turns on pre-download, and a non-empty ftpkgUrl turns on ftpkg
        // and is reported to analytics.
        val hasPackage = !applet.packages.isNullOrEmpty()
        val ftpkgEnabled = StringUtils2.isNotEmptyText(applet.ftpkgUrl)
        host.appletContext.packageManager.setPreDownloadEnabled(hasPackage)
        host.appletContext.packageManager.setFtpkgEnabled(ftpkgEnabled)
        AppletAnalytics.updateFtpkgState(info.appId, ftpkgEnabled)

        /* 判断承载小程序类型是否与配置中一致 */
        if (AppletInfoLoader.isIncorrectProjectType(
                host.isComponent,
                info._componentAllowLoadApplet,
                applet
            )
        ) {
            val text = activity.getString(R.string.fat_incorrect_project_type, applet.projectType)
            // A project-type mismatch ends loading in a closeable error with code 11013, and
            // setReady is never reached.
            loader.moveToCloseableState(Error(11013, "", text), false)
            return
        }

        val callback = FinAppProcessClient.appletLoadingCallback
        if (callback != null) {
            val appletInfo = applet.toFinAppInfo()
            if (callback.shouldShowCustomContent(appletInfo)) {
                // The custom content is posted to the UI thread, and routing below continues
                // without waiting for it.
                activity.runOnUiThread {
                    callback.showCustomContent(
                        appletInfo,
                        activity,
                        FinAppProcessClient.AppletCustomContentHandler()
                    )
                }
            }
        }

        // The controller is marked ready before the router switches to the local applet state.
        controller.setReady(true)

        loader.moveToLocalAppletState(applet, finAppletEventCallback)
    }

    companion object {
        private const val TAG = "FinAppletLoadEntry"
    }

}
