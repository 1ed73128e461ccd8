/*
 * Fetches applet info, then fetches framework info and downloads the package in parallel on a
 * thread pool, and reports one combined outcome to a LoadListener on the main thread. Callers set
 * the tasks with chained setters and then call start. The applet-info and download tasks are
 * required, and the framework task is optional. A CountDownLatch joins the two parallel jobs, and
 * each task implementation must count it down once, or the await never returns. A second latch
 * holds the download back until framework info arrives when the applet is not subpackaged and has
 * an ftpkg url.
 */
package com.syvonix.lib.applet.main.load

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.MainHandler
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * 并行获取器
 */
class ParallelGetter(host: Host) {

    companion object {
        private const val TAG = "ParallelGetter"
    }

    private val activity: FragmentActivity = host.activity
    /**
     * The outer job blocks on latches while the framework and download jobs run. A pool that adds
     * threads on demand lets them all run at once instead of queueing behind the blocked job.
     */
    private val executor = Executors.newCachedThreadPool()
    private var appletInfoTask: AppletInfoTask<FinApplet, ApiError>? = null
    private var frameworkTask: FrameworkTask<FinApplet>? = null
    private var downloadAppletTask: AppletDownloadTask? = null
    /**
     * This preset is used as the framework result only when no framework fetch happens.
     */
    private var frameworkInfo: FrameworkInfo? = null

    /************************************* Setter *******************************************/

    fun setAppletInfoTask(task: AppletInfoTask<FinApplet, ApiError>): ParallelGetter {
        this.appletInfoTask = task
        return this
    }

    fun setFrameworkTask(task: FrameworkTask<FinApplet>): ParallelGetter {
        this.frameworkTask = task
        return this
    }

    fun setDownloadAppletTask(task: AppletDownloadTask): ParallelGetter {
        this.downloadAppletTask = task
        return this
    }

    fun setFrameworkInfo(frameworkInfo: FrameworkInfo): ParallelGetter {
        this.frameworkInfo = frameworkInfo
        return this
    }

    /************************************* Task *******************************************/

    /**
     * 获取小程序 Framework 信息
     */
    abstract class FrameworkTask<P> {

        /**
         * This only forwards to fetchFramework. The FrameworkCallback built in start never touches
         * cd, so fetchFramework itself must count it down.
         */
        fun execute(
            params: P,
            frameworkCallback: FrameworkCallback,
            cd: CountDownLatch
        ) {
            fetchFramework(params, frameworkCallback, cd)
        }

        abstract fun fetchFramework(
            params: P,
            frameworkCallback: FrameworkCallback,
            cd: CountDownLatch
        )

    }

    interface FrameworkCallback {
        fun onSuccess(result: TaskResult<FrameworkInfo, ApiError>)
        fun onError(result: TaskResult<FrameworkInfo, ApiError>)
    }

    /**
     * 获取 FinApplet
     */
    abstract class AppletInfoTask<R, E> {
        /**
         * start posts an onError result straight to the listener as an applet error, and no other
         * task runs.
         */
        abstract fun execute(
            onSuccess: (R) -> Unit,
            onError: (E) -> Unit
        )

    }

    /**
     * 下载小程序文件
     */
    abstract class AppletDownloadTask {

        /**
         * Despite its name, this runs execute on the calling thread. start calls it from a pool
         * thread.
         */
        fun executeAsync(
            params: FinApplet,
            appletDownloadResult: AppletDownloadCallback,
            cd: CountDownLatch
        ) {
            execute(params, appletDownloadResult, cd)
        }

        fun execute(
            params: FinApplet,
            appletDownloadResult: AppletDownloadCallback,
            cd: CountDownLatch
        ) {
            // A subpackaged applet skips the download. The result has isSubPackaged set, no file,
            // and an error object with code 0. The latch is counted down here, so download() must
            // do it on every other path.
            if (!params.packages.isNullOrEmpty()) {
                appletDownloadResult.onResult(
                    TaskResult(
                        value = AppletStats(isSubPackaged = true, file = null),
                        error = ApiError.withError("", 0)
                    )
                )
                cd.countDown()
            } else {
                download(params, appletDownloadResult, cd)
            }
        }

        abstract fun download(
            params: FinApplet,
            appletDownloadResult: AppletDownloadCallback,
            cd: CountDownLatch
        )

    }

    interface AppletDownloadCallback {
        fun onResult(result: TaskResult<AppletStats, ApiError>)
    }

    interface LoadListener {
        fun onLoaded(applet: FinApplet, frameworkInfo: FrameworkInfo?, stats: AppletStats)
        fun onFrameworkError(error: ApiError)
        fun onAppletError(error: ApiError)
    }

    /************************************* Executor *******************************************/

    data class AppletStats(
        val isSubPackaged: Boolean,
        val file: File?
    )

    fun start(listener: LoadListener) {
        /**
         * The check throws before any work is queued. Leaving frameworkTask unset only skips the
         * framework fetch.
         */
        if (appletInfoTask == null || downloadAppletTask == null) {
            throw IllegalStateException("You must call setGetAppletInfoAsyncTask and setDownloadAppletTask before start")
        }

        FLog.d(TAG, "getAppletInfoAsyncTask before execute")
        executor.execute {
            FLog.d(TAG, "getAppletInfoAsyncTask execute")
            appletInfoTask!!.execute({ applet ->
                FLog.d(TAG, "getAppletInfoAsyncTask execute success")

                //  离线框架离线小程序不需要下载框架
                val needFetchFramework = frameworkTask != null && !applet.isOfflineWeb
                // For example, with frameworkTask set and an applet that is not offline web, the
                // count is 2 (framework plus download). Otherwise it is 1 (download only).
                val cd = CountDownLatch(if (needFetchFramework) 2 else 1)

                var frameworkResult: TaskResult<FrameworkInfo, ApiError>? = null
                var appletResult: TaskResult<AppletStats, ApiError>? = null
                if (needFetchFramework) {
                    FLog.d(TAG, "getFrameworkTask before execute")
                    //  未分包且有 ftpkg 地址时，需等待框架信息返回
                    val incremental = (!applet.packages.isNullOrEmpty() || !StringUtils2.isNotEmptyText(
                        applet.ftpkgUrl
                    ))
                    val cdFile: CountDownLatch? = if (incremental) {
                        null
                    } else {
                        CountDownLatch(1)
                    }
                    executor.execute {
                        try {
                            // The callbacks only record the result and release cdFile, and cd is
                            // left to fetchFramework.
                            frameworkTask?.execute(applet, object : FrameworkCallback {
                                override fun onSuccess(result: TaskResult<FrameworkInfo, ApiError>) {
                                    frameworkResult =
                                        TaskResult(value = result.value, error = null)
                                    cdFile?.countDown()
                                }

                                override fun onError(result: TaskResult<FrameworkInfo, ApiError>) {
                                    frameworkResult = TaskResult(
                                        value = null,
                                        error = result.error
                                    )
                                    cdFile?.countDown()
                                    FLog.d(
                                        TAG,
                                        "getFrameworkTask execute result " + frameworkResult
                                    )
                                }
                            }, cd)
                        } catch (e: Throwable) {
                            val error = ApiError.withError(
                                activity.getString(R.string.fin_applet_error_code_get_framework_info_task_error),
                                13029
                            )
                            // If fetchFramework throws, the result becomes error 13029 and both
                            // latches are released, so neither wait hangs.
                            frameworkResult = TaskResult(value = null, error = error)
                            cd.countDown()
                            cdFile?.countDown()
                            FLog.d(
                                TAG,
                                "getFrameworkTask execute Throwable $e $frameworkResult"
                            )
                        }
                    }
                    cdFile?.await()
                } else {
                    // If the preset frameworkInfo is also null, frameworkResult stays null and the
                    // outcome check below treats the framework as failed.
                    frameworkInfo?.let {
                        frameworkResult = TaskResult(value = it, error = null)
                    }
                }

                FLog.d(TAG, "downloadAppletTask before execute")
                executor.execute {
                    try {
                        // An offline web applet gets a placeholder version. In incremental mode
                        // the framework job may still be running, so the value read here can be
                        // null.
                        applet.frameworkInfo = if (applet.isOfflineWeb) {
                            FrameworkInfo(version = "0.0.0")
                        } else {
                            frameworkResult?.value
                        }
                        downloadAppletTask!!.executeAsync(
                            applet,
                            object : AppletDownloadCallback {
                                override fun onResult(result: TaskResult<AppletStats, ApiError>) {
                                    appletResult = result
                                }
                            },
                            cd
                        )
                        // appletResult is set here only if download() called back before
                        // returning.
                        FLog.d(TAG, "downloadAppletTask execute result " + appletResult)
                    } catch (e: Throwable) {
                        // If the download throws, the result becomes error 13030 and the latch is
                        // counted down so cd.await returns.
                        appletResult = TaskResult(
                            value = null,
                            error = ApiError.withError(
                                StringUtils2.valueOrDefault(
                                    activity.getString(R.string.fin_applet_error_code_download_applet_task_error), ""
                                ).orEmpty(),
                                13030
                            )
                        )
                        FLog.d(
                            TAG,
                            "downloadAppletTask execute Throwable $e $appletResult"
                        )
                        cd.countDown()
                    }
                }

                // This waits for both parallel jobs while blocking the pool thread that runs the
                // applet-info success callback.
                cd.await()
                FLog.d(TAG, "await $frameworkResult, $appletResult")

                MainHandler.post {
                    // Offline web always counts as framework OK. If the framework fails but the
                    // download succeeds, onFrameworkError is called. If both fail, only the
                    // framework error is reported. Missing errors fall back to 12004 or 12024.
                    val frameworkOk =
                        applet.isOfflineWeb || frameworkResult?.isSuccess == true
                    val appletOk = appletResult?.isSuccess == true
                    when {
                        frameworkOk && appletOk -> {
                            // Reaching this branch assumes that a successful applet result carries
                            // a non-null value.
                            listener.onLoaded(applet, frameworkResult?.value, appletResult!!.value!!)
                        }
                        appletOk -> {
                            listener.onFrameworkError(frameworkResult?.error ?: frameworkInfoError())
                        }
                        frameworkOk -> {
                            listener.onAppletError(appletResult?.error ?: downloadFileError())
                        }
                        else -> {
                            listener.onFrameworkError(frameworkResult?.error ?: frameworkInfoError())
                        }
                    }
                }
            }, { error ->
                MainHandler.post {
                    // The applet-info error goes to the listener as it is, on the main thread.
                    listener.onAppletError(error)
                }
            })
        }
    }

    private fun downloadFileError(): ApiError {
        val str = activity.getString(R.string.fin_applet_error_code_download_applet_file_failed)
        // The 12024 message has the applet name filled in from the configured appletText.
        return ApiError.withError(
            StringUtils2.replaceAppletName(str, FinAppEnv.finAppConfig.appletText),
            12024
        )
    }

    private fun frameworkInfoError(): ApiError {
        val str = activity.getString(R.string.fin_applet_framework_info_failed)
        return ApiError.withError(
            str,
            12004
        )
    }
}
