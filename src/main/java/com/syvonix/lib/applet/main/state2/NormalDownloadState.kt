package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.load.ParallelGetter
import com.syvonix.lib.applet.main.load.TaskResult
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.FileConstants
import java.io.File
import java.util.concurrent.CountDownLatch

class NormalDownloadState(
    host: Host,
    private val applet: FinApplet?,
    finAppletEventCallback: FinAppletEventCallback
) :
    AppletLoadTask(host, finAppletEventCallback) {

    private fun loadApplet() {
        // Without a connection the load stops here with code 10001 and an empty title; no loader
        // task is built or started.
        if (!NetworkUtils2.isNetworkConnected(activityOf)) {
            val msg = activityOf.getString(R.string.fin_applet_network_cannot_connect)
            onError(
                10001,
                "",
                StringUtils2.replaceAppletText(msg, config.appletText)
            )
            return
        }
        // A null appId becomes an empty string, which is also the fallback when the server returns
        // no id.
        val appId = StringUtils2.nullToEmpty(params.appId)
        val appType = params.appType
        val sequence = params.sequence
        val grayAppletVersionConfigs = params.grayAppletVersionConfigs

        val appletTask = ParallelGetter(host)
            .setAppletInfoTask(object : ParallelGetter.AppletInfoTask<FinApplet, ApiError>() {
                override fun execute(
                    onSuccess: (FinApplet) -> Unit,
                    onFailure: (ApiError) -> Unit
                ) {
                    event.onEvent("get_applet_info_start", true)
                    apiManager.setPreGetAppletInfoTask(
                        params.from,
                        host.isComponent(),
                        params._componentAllowLoadApplet,
                        params.isLocalInterfaceApplet(),
                        appId,
                        appType,
                        sequence,
                        applet,
                        grayAppletVersionConfigs,
                        params.startParams,
                        params.extraData,
                        { result ->
                            FLog.d(TAG, "setPreGetAppletInfoTask onSuccess ")
                            event.onEvent("get_applet_info_done", true)
                            // The server's id replaces the requested one only when it is
                            // non-empty, so params.appId never loses the value it was started
                            // with.
                            params.appId = StringUtils2.orDefault(result.id, appId)
                            params.codeId = result.codeId
                            params.userId = result.developer
                            params.developerStatus = result.developerStatus
                            params.appAvatar = result.icon
                            params.appDescription = result.description
                            params.coreDescription = result.coreDescription
                            params.appTitle = result.name
                            params.appThumbnail = result.thumbnail
                            params.appVersion = result.version
                            params.appVersionDescription = result.versionDescription
                            params.sequence = result.sequence
                            params.grayVersion = result.inGrayRelease
                            params.groupId = result.groupId
                            params.groupName = result.groupName
                            params.info = result.info
                            params.createdBy = result.createdBy
                            params.createdTime = result.createdTime
                            params.md5 = result.fileMd5
                            params.packages = result.packages
                            params.wechatLoginInfo = result.wechatLoginInfo
                            params.appTag = result.appTag
                            params.privacySettingType = result.privacySettingType
                            params.projectType = result.projectType
                            params.packageConfig = result.packageConfig
                            params.extraData = result.extraData
                            params.ftpkgUrl = result.ftpkgUrl
                            params.ftpkgSha256 = result.ftpkgSha256
                            params.preFetchUrl = result.preFetchUrl
                            params.backgroundFetchUrl = result.backgroundFetchUrl
                            // Package and ftpkg state are pushed to the package manager here,
                            // before onSuccess, so later download and load steps see the
                            // sub-package mode of this applet.
                            val hasPackages = !result.packages.isNullOrEmpty()
                            host.parentEngine.packageManager.setHasPackages(hasPackages)
                            val hasFtpkg = StringUtils2.isNotNullOrEmpty(params.ftpkgUrl)
                            host.parentEngine.packageManager.setFtpkgEnabled(hasFtpkg)
                            AppletAnalytics.updateFtpkgState(params.appId, hasFtpkg)
                            // Params are stored before login handling runs, so login code reads
                            // the applet info just copied in.
                            updateParams(params, true)
                            // Applets needing certification take the WeChat user-info path instead
                            // of the plain login, both keyed by the group id.
                            if (result.isNeedCrt) {
                                onAppletRequiredWxUserInfo(result.groupId)
                            } else {
                                onAppletLogin(result.groupId)
                            }
                            onSuccess(result)
                        },
                        {
                            // The error is shown first and then passed to the loader through
                            // onFailure, so the loader can stop the download and framework tasks.
                            onError(
                                it.getErrorLocalCode(activityOf),
                                it.getErrorTitle(activityOf),
                                it.getErrorMsg(activityOf)
                            )
                            onFailure(it)
                        }
                    )
                }
            })
            .setDownloadAppletTask(object : ParallelGetter.AppletDownloadTask() {
                override fun download(
                    params: FinApplet,
                    appletDownloadResult:
                    ParallelGetter.AppletDownloadCallback,
                    cd: CountDownLatch
                ) {
                    // The package already held by this state is the requested one: no download needed.
                    val hashcode = applet?.hashcode
                    // Reuse needs a non-empty hashcode on the held applet that equals the one just
                    // fetched; a null or empty hashcode always forces a download. The result
                    // carries no file and isSubPackaged false, so onLoaded keeps the current path
                    // and skips doCreate.
                    if (StringUtils2.isNotNullOrEmpty(hashcode) && hashcode == params.hashcode) {
                        val downloadResult =
                            TaskResult(
                                ParallelGetter.AppletStats(
                                    false,
                                    null
                                ),
                                null
                            )
                        appletDownloadResult.onResult(downloadResult)
                        // Every branch of this task must count the latch down exactly once, after
                        // onResult, or the loader waiting on it never proceeds.
                        cd.countDown()
                        return
                    }

                    event.onEvent("download_applet_start", true)
                    downloadManager.downloadApplet(
                        this@NormalDownloadState.params.from,
                        params,
                        params.frameworkVersion,
                        object :
                            FinSimpleCallback<File>() {
                            override fun onError(code: Int, error: String?) {
                                FLog.d(TAG, "downloadApplet onFailure code:$code error:$error")
                                // A null error message yields no ApiError, so the failure is
                                // reported with code 9000 and empty title and message, and the
                                // TaskResult carries no error.
                                val apiError = if (error != null) ApiError.withError(error, code) else null
                                onLoadFailure(
                                    apiError?.getErrorLocalCode(activityOf) ?: 9000,
                                    StringUtils2.nullToEmpty(apiError?.getErrorTitle(activityOf)),
                                    StringUtils2.nullToEmpty(apiError?.getErrorMsg(activityOf))
                                )
                                val downloadResult = TaskResult(null, apiError)
                                appletDownloadResult.onResult(downloadResult)
                                cd.countDown()
                            }

                            override fun onSuccess(result: File) {
                                FLog.d(TAG, "downloadApplet onSuccess")
                                event.onEvent(
                                    "download_applet_done", true, mapOf(
                                        "packageSize" to result.length()
                                    )
                                )
                                val downloadResult =
                                    TaskResult(
                                        ParallelGetter.AppletStats(
                                            false,
                                            result
                                        ),
                                        null
                                    )
                                appletDownloadResult.onResult(downloadResult)
                                cd.countDown()
                            }
                        }
                    )
                }
            })
        // A locally stored framework is reused only when its files for this version are present.
        val frameworkInfo = if (params.isForceUpdate() || params.isLocalInterfaceApplet()) {
            null
        } else {
            val storeName = appletInfo.storeName
            val info = FrameworkManager.loadFrameworkInfo(activityOf, storeName)
            // Stored info whose version directory is missing counts as absent, so a half-removed
            // framework is fetched again instead of loaded from missing files.
            if (info != null && FileConstants.isFrameworkExists(activityOf, storeName, info.version)) info else null
        }

        // The isForceUpdate check repeats the one above; either way a null frameworkInfo here
        // means the framework must be fetched, otherwise the stored info is handed over directly.
        if (params.isForceUpdate() || frameworkInfo == null) {
            appletTask.setFrameworkTask(
                object : ParallelGetter.FrameworkTask<FinApplet>() {
                    override fun fetchFramework(
                        params: FinApplet,
                        frameworkCallback: ParallelGetter.FrameworkCallback,
                        cd: CountDownLatch
                    ) {
                        frameworkManager.getFramework(
                            this@NormalDownloadState.params.from,
                            params,
                            appletInfo,
                            true,
                            this@NormalDownloadState.params.extraData,
                            { frameworkInfo ->
                                FLog.d(TAG, "getFramework onSuccess")
                                // The fetched framework is written into this state's params as
                                // well as the result, because the inner params shadows the outer
                                // one in this scope.
                                this@NormalDownloadState.params.frameworkInfo = frameworkInfo
                                val downloadResult =
                                    TaskResult(
                                        frameworkInfo,
                                        null
                                    )
                                frameworkCallback.onSuccess(downloadResult)
                                cd.countDown()
                            },
                            {
                                msg, error ->
                                val apiError = ApiError.withError(msg, error)
                                onError(
                                    apiError.getErrorLocalCode(activityOf),
                                    apiError.getErrorTitle(activityOf),
                                    apiError.getErrorMsg(activityOf)
                                )
                                val downloadResult = TaskResult(null, apiError)
                                frameworkCallback.onError(downloadResult)
                                // The latch is counted down after the failure callback, matching
                                // the success branch, so the loader is released either way.
                                cd.countDown()
                            }
                        )
                    }
                }
            )
        } else {
            appletTask.setFrameworkInfo(frameworkInfo)
        }

        appletTask.start(object : ParallelGetter.LoadListener {
            override fun onLoaded(
                applet: FinApplet,
                frameworkInfo: FrameworkInfo?,
                appletResult: ParallelGetter.AppletStats
            ) {
                // Offline web applets get a placeholder framework of version 0.0.0 whatever the
                // loader returned, so params.frameworkInfo is never null for them.
                if (params.isOfflineWeb) {
                    params.frameworkInfo = FrameworkInfo(version = "0.0.0")
                } else {
                    params.frameworkInfo = frameworkInfo
                }
                // The applet object takes the same framework as params, keeping both in step for
                // doCreate or onStartApplet.
                applet.frameworkInfo = params.frameworkInfo
                val appletFile = appletResult.file
                // A null file means the held package was reused; the existing path on the applet
                // and in params stays as it was.
                if (appletFile != null) {
                    applet.path = appletFile.absolutePath
                    params.appPath = applet.path
                }
                // Only a result with isSubPackaged builds a new instance; otherwise the held applet
                // is started, params are updated without the second flag, and the state is
                // released.
                if (appletResult.isSubPackaged) {
                    doCreate(params, applet)
                } else {
                    onStartApplet(applet)
                    updateParams(params, false)
                    doRelease(params)
                }
                onSuccess(applet)
            }

            // An applet-info or package failure goes through onLoadFailure, while a framework
            // failure below goes through onError, as the download task also does.
            override fun onAppletError(apiError: ApiError) {
                FLog.d(TAG, "onGetAppletException $apiError")
                onLoadFailure(
                    apiError.getErrorLocalCode(activityOf),
                    apiError.getErrorTitle(activityOf),
                    apiError.getErrorMsg(activityOf)
                )
            }

            override fun onFrameworkError(apiError: ApiError) {
                FLog.d(TAG, "onGetFrameworkException $apiError")
                onError(
                    apiError.getErrorLocalCode(activityOf),
                    apiError.getErrorTitle(activityOf),
                    apiError.getErrorMsg(activityOf)
                )
            }
        })
    }

    override fun onStart() {
        super.onStart()
        loadApplet()
    }

    companion object {
        private const val TAG = "NormalDownloadState"
    }
}
