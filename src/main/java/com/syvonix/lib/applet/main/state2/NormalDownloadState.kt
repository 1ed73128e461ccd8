/*
 * Resolves an applet's latest info, its package and its framework, then starts or prepares the
 * applet. loadApplet checks the network, then builds a ParallelGetter with three pieces: an info
 * task that copies server fields into finAppInfo, a download task that reuses the held package or
 * downloads a new one, and either a framework task or an already usable local FrameworkInfo. The
 * start listener merges the results into finAppInfo and the applet, then opens or prepares the
 * applet and saves it. Each task reports its result before counting down the CountDownLatch it was
 * given. onCreate runs this flow.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.load.ParallelGetter
import com.syvonix.lib.applet.main.load.TaskResult
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.FileConstants
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Load state for applets that go through the normal fetch-and-download path; the nullable applet
 * is the package already held, and it is passed to the info request and checked for reuse before
 * any download.
 */
internal class NormalDownloadState(
    host: Host,
    private val applet: FinApplet?,
    finAppletEventCallback: FinAppletEventCallback
) :
    AppletLoadTask(host, finAppletEventCallback) {

    /**
     * Builds the ParallelGetter pipeline and starts it, with no return value; results reach the UI
     * only through the show* calls and the listener below.
     */
    private fun loadApplet() {
        // Without a connection, error 10001 is shown with an empty title and the
        // applet-text-adjusted message, and the method returns before any task is built.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            val msg = activity.getString(R.string.fin_applet_network_cannot_connect)
            showError(
                10001,
                "",
                StringUtils2.replaceAppletText(msg, finAppConfig.appletText)
            )
            return
        }
        // A null appId becomes empty, and this value is also the fallback when the server returns
        // an empty id.
        val appId = StringUtils2.nullToEmpty(finAppInfo.appId)
        val appType = finAppInfo.appType
        val sequence = finAppInfo.sequence
        // These are read into locals before the request starts because the success callback
        // overwrites finAppInfo.sequence and other fields; the request keeps the values it started
        // with.
        val grayAppletVersionConfigs = finAppInfo.grayAppletVersionConfigs

        // Each task or value handed to the builder becomes one part of the load, and start at the
        // end runs them and reports through one listener.
        val appletTask = ParallelGetter(host)
            .setAppletInfoTask(object : ParallelGetter.AppletInfoTask<FinApplet, ApiError>() {
                override fun execute(
                    onSuccess: (FinApplet) -> Unit,
                    onFailure: (ApiError) -> Unit
                ) {
                    // The info fetch is bracketed by the start event here and the done event in
                    // the success callback; a failure sends no done event.
                    eventCallback.onEvent("get_applet_info_start", true)
                    // The gray-release lookup gets the host's component status and the current
                    // start parameters, so the server can pick a version for this caller.
                    finAppInfoManager.fetchGrayAppletInfo(
                        finAppInfo.from,
                        host.isComponent(),
                        finAppInfo._componentAllowLoadApplet,
                        finAppInfo.isLocalInterfaceApplet,
                        appId,
                        appType,
                        sequence,
                        applet,
                        grayAppletVersionConfigs,
                        finAppInfo.startParams,
                        finAppInfo.extraData,
                        { result ->
                            FLog.d(TAG, "setPreGetAppletInfoTask onSuccess ")
                            eventCallback.onEvent("get_applet_info_done", true)
                            // The server's id replaces the requested one only when it is
                            // non-empty, so finAppInfo.appId never loses the value it was started
                            // with.
                            finAppInfo.appId = StringUtils2.orDefault(result.id, appId)
                            // Apart from appId, each field is a plain assignment, so a null from
                            // the server replaces whatever finAppInfo held before.
                            finAppInfo.codeId = result.codeId
                            finAppInfo.userId = result.developer
                            finAppInfo.developerStatus = result.developerStatus
                            finAppInfo.appAvatar = result.icon
                            finAppInfo.appDescription = result.description
                            finAppInfo.coreDescription = result.coreDescription
                            finAppInfo.appTitle = result.name
                            finAppInfo.appThumbnail = result.thumbnail
                            finAppInfo.appVersion = result.version
                            finAppInfo.appVersionDescription = result.versionDescription
                            finAppInfo.sequence = result.sequence
                            finAppInfo.isGrayVersion = result.inGrayRelease
                            finAppInfo.groupId = result.groupId
                            finAppInfo.groupName = result.groupName
                            finAppInfo.info = result.info
                            finAppInfo.createdBy = result.createdBy
                            finAppInfo.createdTime = result.createdTime
                            finAppInfo.md5 = result.fileMd5
                            finAppInfo.packages = result.packages
                            finAppInfo.wechatLoginInfo = result.wechatLoginInfo
                            finAppInfo.appTag = result.appTag
                            finAppInfo.privacySettingType = result.privacySettingType
                            finAppInfo.projectType = result.projectType
                            finAppInfo.packageConfig = result.packageConfig
                            // extraData is replaced with the server's value; getFramework below
                            // reads finAppInfo.extraData, so it sees this value if it runs after
                            // this callback.
                            finAppInfo.extraData = result.extraData
                            finAppInfo.ftpkgUrl = result.ftpkgUrl
                            finAppInfo.ftpkgSha256 = result.ftpkgSha256
                            finAppInfo.preFetchUrl = result.preFetchUrl
                            finAppInfo.backgroundFetchUrl = result.backgroundFetchUrl
                            // Pre-download is enabled only for a non-null, non-empty package list;
                            // for example, an empty list gives false.
                            val hasPackages = !result.packages.isNullOrEmpty()
                            host.appletContext.packageManager.setPreDownloadEnabled(hasPackages)
                            // This reads the ftpkgUrl just assigned, so the package manager flag
                            // and the analytics state both follow the server's answer.
                            val hasFtpkg = StringUtils2.isNotNullOrEmpty(finAppInfo.ftpkgUrl)
                            host.appletContext.packageManager.setFtpkgEnabled(hasFtpkg)
                            AppletAnalytics.updateFtpkgState(finAppInfo.appId, hasFtpkg)
                            // The overload with the info flag true is called here, once the info
                            // is in finAppInfo; onLoaded calls it again with false.
                            loadApplet(finAppInfo, true)
                            // Domain certificates for the group are fetched when the server
                            // requires them and cleared otherwise, so a group that stops needing
                            // them drops stale ones.
                            if (result.isNeedCrt) {
                                fetchDomainCrts(result.groupId)
                            } else {
                                clearDomainCrts(result.groupId)
                            }
                            // onSuccess is called last, after every finAppInfo update and side
                            // effect above.
                            onSuccess(result)
                        },
                        {
                            // On failure the error is shown first, then onFailure passes the same
                            // ApiError on to ParallelGetter.
                            showError(
                                it.getErrorLocalCode(activity),
                                it.getErrorTitle(activity),
                                it.getErrorMsg(activity)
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
                        // Reuse result: AppletStats(false, null) with no error.
                        val downloadResult =
                            TaskResult<ParallelGetter.AppletStats, ApiError>(
                                ParallelGetter.AppletStats(
                                    false,
                                    null
                                ),
                                null
                            )
                        appletDownloadResult.onResult(downloadResult)
                        // Each of the three exits of download calls onResult and then countDown
                        // once.
                        cd.countDown()
                        return
                    }

                    eventCallback.onEvent("download_applet_start", true)
                    // The package is requested with the framework version named by the fetched
                    // applet.
                    appletStore.downloadApplet(
                        finAppInfo.from,
                        params,
                        params.frameworkVersion,
                        object :
                            FinSimpleCallback<File>() {
                            override fun onError(code: Int, error: String?) {
                                FLog.d(TAG, "downloadApplet onFailure code:$code error:$error")
                                // A null message gives no ApiError, so the alert falls back to
                                // code 9000 with empty title and text, and the TaskResult carries
                                // neither a value nor an error.
                                val apiError = if (error != null) ApiError.withError(error, code) else null
                                showErrorAlert(
                                    apiError?.getErrorLocalCode(activity) ?: 9000,
                                    StringUtils2.nullToEmpty(apiError?.getErrorTitle(activity)),
                                    StringUtils2.nullToEmpty(apiError?.getErrorMsg(activity))
                                )
                                val downloadResult = TaskResult<ParallelGetter.AppletStats, ApiError>(null, apiError)
                                appletDownloadResult.onResult(downloadResult)
                                cd.countDown()
                            }

                            override fun onSuccess(result: File) {
                                FLog.d(TAG, "downloadApplet onSuccess")
                                // packageSize is the downloaded file's length in bytes.
                                eventCallback.onEvent(
                                    "download_applet_done", true, mapOf(
                                        "packageSize" to result.length()
                                    )
                                )
                                // The file is non-null and isSubPackaged is false, so onLoaded
                                // sets the new path and takes the open branch.
                                val downloadResult =
                                    TaskResult<ParallelGetter.AppletStats, ApiError>(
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
        val frameworkInfo = if (finAppInfo.isForceUpdate || finAppInfo.isLocalInterfaceApplet) {
            // A forced update or a local-interface applet never uses the stored framework; null
            // here makes the framework task below run.
            null
        } else {
            val storeName = storeConfig.storeName
            val info = FrameworkManager.loadFrameworkInfo(activity, storeName)
            // The saved info alone is not enough; without the files for info.version on disk the
            // result is null and a fetch follows.
            if (info != null && FileConstants.isFrameworkExists(activity, storeName, info.version)) info else null
        }

        // With a usable local framework the info is handed over directly and no fetch task is set.
        if (finAppInfo.isForceUpdate || frameworkInfo == null) {
            appletTask.setFrameworkTask(
                object : ParallelGetter.FrameworkTask<FinApplet>() {
                    override fun fetchFramework(
                        params: FinApplet,
                        frameworkCallback: ParallelGetter.FrameworkCallback,
                        cd: CountDownLatch
                    ) {
                        // The fetched framework is tied to this applet's params and the current
                        // store configuration.
                        frameworkManager.getFramework(
                            finAppInfo.from,
                            params,
                            storeConfig,
                            true,
                            finAppInfo.extraData,
                            { frameworkInfo ->
                                FLog.d(TAG, "getFramework onSuccess")
                                // finAppInfo.frameworkInfo is set as soon as the fetch succeeds;
                                // onLoaded assigns it again from the merged result.
                                finAppInfo.frameworkInfo = frameworkInfo
                                val downloadResult =
                                    TaskResult<FrameworkInfo, ApiError>(
                                        frameworkInfo,
                                        null
                                    )
                                frameworkCallback.onSuccess(downloadResult)
                                cd.countDown()
                            },
                            {
                                // Here msg is the message and error the code, matching the order
                                // ApiError.withError takes elsewhere in this class.
                                msg, error ->
                                val apiError = ApiError.withError(msg, error)
                                showError(
                                    apiError.getErrorLocalCode(activity),
                                    apiError.getErrorTitle(activity),
                                    apiError.getErrorMsg(activity)
                                )
                                val downloadResult = TaskResult<FrameworkInfo, ApiError>(null, apiError)
                                frameworkCallback.onError(downloadResult)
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
                // loader returned, so finAppInfo.frameworkInfo is never null for them.
                if (finAppInfo.isOfflineWeb) {
                    finAppInfo.frameworkInfo = FrameworkInfo(version = "0.0.0")
                } else {
                    finAppInfo.frameworkInfo = frameworkInfo
                }
                // The applet gets the same framework object as finAppInfo, so an offline web
                // applet also carries the placeholder.
                applet.frameworkInfo = finAppInfo.frameworkInfo
                val appletFile = appletResult.file
                // A null file (the reuse case) leaves applet.path and finAppInfo.appPath as they
                // were.
                if (appletFile != null) {
                    applet.path = appletFile.absolutePath
                    finAppInfo.appPath = applet.path
                }
                // Only a result with isSubPackaged builds a new instance; otherwise the held applet
                // is started, params are updated without the second flag, and the state is
                // released.
                if (appletResult.isSubPackaged) {
                    prepareApplet(finAppInfo, applet)
                } else {
                    applyCustomAppInfo(applet)
                    loadApplet(finAppInfo, false)
                    openApplet(finAppInfo)
                }
                // Saving comes after the path and framework updates on both branches, so the
                // stored applet includes them.
                saveApplet(applet)
            }

            // Applet failures are shown with showErrorAlert, while framework failures below go
            // through showError.
            override fun onAppletError(apiError: ApiError) {
                FLog.d(TAG, "onGetAppletException $apiError")
                showErrorAlert(
                    apiError.getErrorLocalCode(activity),
                    apiError.getErrorTitle(activity),
                    apiError.getErrorMsg(activity)
                )
            }

            override fun onFrameworkError(apiError: ApiError) {
                FLog.d(TAG, "onGetFrameworkException $apiError")
                showError(
                    apiError.getErrorLocalCode(activity),
                    apiError.getErrorTitle(activity),
                    apiError.getErrorMsg(activity)
                )
            }
        })
    }

    /**
     * The load starts only after the superclass has run its own onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        loadApplet()
    }

    companion object {
        /**
         * Tag for every FLog call in this class.
         */
        private const val TAG = "NormalDownloadState"
    }
}
