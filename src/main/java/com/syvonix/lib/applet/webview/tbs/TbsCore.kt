/*
 * Coordinates a single, process-wide initialization of the QbSdk web engine and passes the outcome
 * to every caller that asked for it. init queues the caller's callback in the shared companion
 * list under a lock, and only the first caller while no round is running does any work. An already
 * installed core (version above zero) finishes at once. Otherwise one of two paths runs: either a
 * self-hosted core archive is fetched, checked by ETag against a cached JSON record, copied and
 * installed, or the SDK's own download and environment setup runs. Both install paths end in a
 * once-a-second version poll, and InitFinishCallback.onViewInitFinished is where the final result
 * is delivered, the list is cleared and the initializing flag is reset so a later init can run
 * again.
 */
package com.syvonix.lib.applet.webview.tbs

import android.content.Context
import android.os.Build

import com.syvonix.lib.applet.client.FinAppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.StreamUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.utils.TbsLog
import com.tencent.smtt.utils.TbsLogClient

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Supplies the Context for every QbSdk call and file location. All instances share the callback
 * list and flag held in the companion object, so separate TbsCore instances still coordinate one
 * initialization.
 */
internal class TbsCore(private val context: Context) {

    /**
     * Built on first use, so no client is created when the core is already installed or the engine
     * is disabled.
     */
    private val okHttpClient: OkHttpClient by lazy { OkHttpClient() }
    /**
     * Every failure path here reports onViewInitFinished(false), which is what releases the shared
     * initializing flag; the nested tasks are the cached-record check, HEAD revalidation and full
     * download.
     */
    private fun initLocalTbsCore(config: FinAppConfig, callback: TbsInitCallback?) {
        FLog.d("Tbs", "initLocalTbsCore")
        // The configured base gets an ABI-specific name appended with nothing in between, so the
        // base must end with a separator. For example, "arm64-v8a" gives base +
        // "arm64-v8a_release.tbs", and every other ABI falls back to the armeabi archive.
        val url = buildString {
            append(config.tbsCoreUrl)
            when (Build.CPU_ABI) {
                "arm64-v8a" -> append("arm64-v8a_release.tbs")
                else -> append("armeabi_release.tbs")
            }
        }
        val tbsDir = FileConstants.tbsDir(context)
        // Holds the last fully downloaded archive; the download only creates it by renaming a
        // completed temp file.
        val tbsCoreFile = File(tbsDir, "tbs_core_release.apk")
        // JSON record of the URL and ETag that produced tbsCoreFile, used to skip downloading
        // again.
        val tbsCoreDownloadInfoCacheFile = FileConstants.tbsCacheDir(context)

        // Installs from a copy so the downloaded archive stays on disk for reuse on later starts,
        // whatever the installer does with the file it receives.
        fun installTask() {
            FLog.d("Tbs", "initLocalTbsCore install")
            val installFile = File(tbsDir, "tbs_core_install.apk")
            try {
                installFile.delete()
                tbsCoreFile.copyTo(installFile, overwrite = true)
                installLocalTbsCore(installFile, callback)
            } catch (e: Exception) {
                e.printStackTrace()
                // A copy failure, such as a missing file or full disk, ends the round with
                // failure.
                callback?.onViewInitFinished(false)
            }
        }

        // The old archive and record are deleted first, and the new archive appears only after a
        // complete write. This way a download cut off midway never leaves a record pointing at a
        // mismatched file.
        fun downloadTask() {
            FLog.d("Tbs", "initLocalTbsCore download")
            tbsCoreFile.delete()
            tbsCoreDownloadInfoCacheFile.delete()

            val tempFile = File(tbsDir, "tbs_core_release.apk.tmp")
            if (!tempFile.exists() || !tempFile.isFile) {
                try {
                    FLog.d(
                        "Tbs",
                        "initLocalTbsCore download tempFile isSuccess:${tempFile.createNewFile()} exists:${tempFile.exists()}"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // enqueue runs the callbacks on OkHttp's background threads, so the file writes and
            // installTask below happen off the calling thread.
            okHttpClient.newCall(
                Request.Builder()
                    .url(url)
                    .build()
            ).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    FLog.e("Tbs", "initLocalTbsCore download failed: ${e.message}")
                    tempFile.delete()
                    callback?.onDownloadFinished(false)
                    callback?.onViewInitFinished(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    FLog.d("Tbs", "initLocalTbsCore download code: $code")
                    // Any status other than 200 ends the round with failure after removing the
                    // temp file.
                    if (code != 200) {
                        tempFile.delete()
                        callback?.onDownloadFinished(false)
                        callback?.onViewInitFinished(false)
                        return
                    }
                    var inputStream: InputStream? = null
                    var outputStream: BufferedOutputStream? = null
                    try {
                        val body = response.body!!
                        val contentLength = body.contentLength()
                        inputStream = body.byteStream()
                        val tempFileExists = tempFile.exists()
                        FLog.d("Tbs", "initLocalTbsCore download tempFile exists = $tempFileExists")
                        if (!tempFileExists) {
                            tempFile.parentFile?.mkdirs()
                            tempFile.createNewFile()
                            FLog.d("Tbs", "initLocalTbsCore download tempFile exists = ${tempFile.exists()}")
                        }
                        outputStream = BufferedOutputStream(FileOutputStream(tempFile))
                        val buff = ByteArray(8192)
                        var sum = 0
                        var lastProgress = -1
                        var len = inputStream.read(buff)
                        while (len != -1) {
                            outputStream.write(buff, 0, len)
                            sum += len
                            // Whole-percent progress, e.g. 4,096,000 of 8,192,000 bytes gives 50.
                            // The callback fires only when that integer changes, so listeners see
                            // at most about one event per percent rather than one per 8 KB chunk.
                            val progress = (sum * 1.0f / contentLength * 100).toInt()
                            if (progress != lastProgress) {
                                FLog.d("Tbs", "initLocalTbsCore Tbs onDownloadProgress : $progress")
                                callback?.onDownloadProgress(progress)
                                lastProgress = progress
                            }
                            len = inputStream.read(buff)
                        }
                        outputStream.flush()
                        tempFile.renameTo(tbsCoreFile)
                        callback?.onDownloadFinished(true)
                        val eTag = response.header("Etag")
                        FLog.d("Tbs", "initLocalTbsCore download eTag: $eTag")
                        // Storing the exact URL beside the ETag means a changed base URL or ABI
                        // invalidates the record at the check before the cached path.
                        val cache = TbsCacheInfo(url, eTag)
                        if (tbsCoreDownloadInfoCacheFile.exists()) {
                            if (!tbsCoreDownloadInfoCacheFile.isFile) {
                                tbsCoreDownloadInfoCacheFile.createNewFile()
                            }
                        } else {
                            tbsCoreDownloadInfoCacheFile.createNewFile()
                        }
                        tbsCoreDownloadInfoCacheFile.writeText(gSon.toJson(cache))
                        FLog.d("Tbs", "initLocalTbsCore download success")
                        // Install begins on this network thread; installLocalTbsCore then hands
                        // the SDK work to doAsync.
                        installTask()
                    } catch (e: Exception) {
                        // Any failure, including a null body, removes all three files so the next
                        // init starts with a fresh download.
                        e.printStackTrace()
                        tempFile.delete()
                        tbsCoreFile.delete()
                        tbsCoreDownloadInfoCacheFile.delete()
                        callback?.onDownloadFinished(false)
                        callback?.onViewInitFinished(false)
                    } finally {
                        StreamUtils.closeQuietly(inputStream, outputStream)
                    }
                }
            })
        }

        // Only a 200 whose ETag differs from the stored one triggers a new download. Network
        // errors and other statuses fall back to installing the archive already on disk, so a
        // device without network access can still install.
        fun onCacheLoaded(cache: TbsCacheInfo) {
            FLog.d("Tbs", "initLocalTbsCore checkDownload")
            okHttpClient.newCall(
                Request.Builder()
                    .url(url)
                    .method("HEAD", null)
                    .build()
            ).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    FLog.e("Tbs", "initLocalTbsCore checkDownload failed: ${e.message}")
                    installTask()
                }

                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    FLog.d("Tbs", "initLocalTbsCore checkDownload code: $code")
                    if (code == 200) {
                        val eTag = response.header("Etag")
                        FLog.d("Tbs", "initLocalTbsCore checkDownload eTag: $eTag")
                        // A missing header gives null, which cannot equal the stored non-blank
                        // ETag, so it forces a download.
                        if (eTag == cache.eTag) {
                            installTask()
                        } else {
                            downloadTask()
                        }
                    } else {
                        installTask()
                    }
                }
            })
        }

        // The cached path needs a non-empty archive plus a parseable record with the current URL
        // and a non-blank ETag. A first run, corrupt JSON or a changed URL falls through to a full
        // download.
        if (tbsCoreFile.exists()
            && tbsCoreFile.length() > 0
            && tbsCoreDownloadInfoCacheFile != null
            && tbsCoreDownloadInfoCacheFile.exists()
        ) {
            val cacheInfoStr = tbsCoreDownloadInfoCacheFile.readText()
            if (cacheInfoStr.isNotBlank()) {
                val cache = try {
                    gSon.fromJson(
                        cacheInfoStr,
                        TbsCacheInfo::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                FLog.d("Tbs", "initLocalTbsCore cache: $cache")
                if (cache != null && cache.url == url && !cache.eTag.isNullOrBlank()) {
                    onCacheLoaded(cache)
                    return
                }
            }
        }

        downloadTask()
    }

    /**
     * May be called repeatedly and from several threads; each callback joins the current round.
     * onDisabled reaches only this caller's callback, and queued callbacks are untouched.
     */
    fun init(finAppConfig: FinAppConfig, callback: TbsInitCallback? = null) {
        if (finAppConfig.isDisableTbs) {
            FLog.d("Tbs", "Tbs is disabled")
            callback?.onDisabled()
        } else {
            // Uses the same lock as InitFinishCallback.onViewInitFinished, so a callback added
            // here either joins the running round or starts a new one and is not dropped between
            // dispatch and clear.
            synchronized(Companion) {
                callback?.apply {
                    callbacks.add(this)
                }
                if (initializing) {
                    FLog.d("Tbs", "Tbs is initializing")
                    return
                }
                initializing = true
            }
            // Forwards each event to whatever the shared list holds at the moment it fires, so
            // callbacks queued mid-round also receive the result.
            val initFinishCallback = InitFinishCallback()
            QbSdk.disableSensitiveApi()
            TbsLog.setTbsLogClient(TbsLogClient(context))
            val version = QbSdk.getTbsVersion(context)
            FLog.d("Tbs", "tbsVersion: $version")
            // A positive version means a core is already installed, so both download paths are
            // skipped.
            if (version > 0) {
                initFinishCallback.onViewInitFinished(true)
            } else {
                if (finAppConfig.isUseLocalTbsCore) {
                    initLocalTbsCore(finAppConfig, initFinishCallback)
                } else {
                    // When the SDK reports it cannot load, it is reset before setup; the second
                    // canLoadX5 result is only logged.
                    val canLoadX5 = QbSdk.canLoadX5(context)
                    FLog.d("Tbs", "Tbs canLoadX5: $canLoadX5")
                    if (!canLoadX5) {
                        QbSdk.reset(context)
                        FLog.d("Tbs", "Tbs reset canLoadX5: ${QbSdk.canLoadX5(context)}")
                    }

                    // Lets the SDK download its core over mobile data as well as Wi-Fi.
                    QbSdk.setDownloadWithoutWifi(true)
                    // This listener forwards only progress; download and install completion are
                    // just logged, and the result comes from onViewInitFinished or the poll.
                    QbSdk.setTbsListener(TbsListenerAdapter(initFinishCallback))
                    QbSdk.initX5Environment(
                        context,
                        object : QbSdk.PreInitCallback {
                            override fun onCoreInitFinished() {
                                FLog.d("Tbs", "onCoreInitFinished")
                            }

                            override fun onViewInitFinished(isX5Core: Boolean) {
                                FLog.d("Tbs", "onViewInitFinished isX5Core: $isX5Core")
                                if (isX5Core) {
                                    initFinishCallback.onViewInitFinished(true)
                                } else {
                                    // A non-X5 result may mean the core is still downloading or
                                    // installing, so the outcome is left to the version poll
                                    // instead of failing now.
                                    pollCheckTbsInstall(initFinishCallback, false)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * On a doAsync task, hands the archive to QbSdk and starts environment setup with empty
     * callbacks; the result comes only from pollCheckTbsInstall or the catch below.
     */
    private fun installLocalTbsCore(file: File, callback: TbsInitCallback?) {
        FLog.d("Tbs", "installLocalTbsCore start")

        doAsync {
            try {
                QbSdk.installLocalTbsCore(context, 1, file.absolutePath)
                // The install result is checked by polling below
                QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
                    override fun onCoreInitFinished() {
                    }

                    override fun onViewInitFinished(isX5Core: Boolean) {
                    }
                })
                // 轮询检查x5是否加载
                pollCheckTbsInstall(callback, true)
            } catch (e: Exception) {
                FLog.d("Tbs", "installLocalTbsCore：${e.message}")
                callback?.onViewInitFinished(false)
            }
        }

    }

    /**
     * Checks the version immediately and then every 1000 ms. It reports success at the first
     * positive version, or failure on the 60th check (about 59 seconds in), and cancels the timer
     * either way. Each call owns its Timer, and count is touched only on that timer's thread.
     */
    private fun pollCheckTbsInstall(callback: TbsInitCallback?, isLocalTbsCore: Boolean) {
        try {
            // 轮询检查x5是否加载
            val timer = Timer()
            var count = 0
            timer.schedule(object : TimerTask() {
                override fun run() {
                    count++
                    val version = QbSdk.getTbsVersion(context)
                    FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore  pollCheckTbsInstall version: $version")
                    if (version > 0) {
                        FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore pollCheckTbsInstall success")
                        callback?.onViewInitFinished(true)
                        timer.cancel()
                    } else if (count >= 60) {
                        callback?.onViewInitFinished(false)
                        timer.cancel()
                    }
                }
            }, 0, 1000)
        } catch (e: Exception) {
            // A failure to create or schedule the timer reports failure directly, so the round
            // still ends.
            FLog.d("Tbs", "isLocalTbsCore=$isLocalTbsCore pollCheckTbsInstall：${e.message}")
            callback?.onViewInitFinished(false)
        }
    }

    /**
     * Passes SDK download progress through to the round's dispatcher.
     */
    private class TbsListenerAdapter(private val callback: TbsInitCallback) : TbsListener {

        override fun onDownloadFinish(code: Int) {
            FLog.d("Tbs", "onDownloadFinish: $code")
        }

        override fun onInstallFinish(code: Int) {
            FLog.d("Tbs", "onInstallFinish: $code")
        }

        override fun onDownloadProgress(progress: Int) {
            callback.onDownloadProgress(progress)
        }
    }

    // Dispatches the shared initialization result to every registered callback
    private class InitFinishCallback : TbsInitCallback {

        override fun onDisabled() {
            callbacks.forEach {
                it.onDisabled()
            }
        }

        /**
         * The terminal event of a round. Dispatching, clearing the list and resetting initializing
         * all happen under one lock, so the next init after this starts a new round with an empty
         * list.
         */
        override fun onViewInitFinished(success: Boolean) {
            synchronized(Companion) {
                callbacks.forEach {
                    it.onViewInitFinished(success)
                }
                callbacks.clear()
                initializing = false
            }
            FLog.d("Tbs", "InitFinishCallback onViewInitFinished: $success")
        }

        /**
         * Not locked: CopyOnWriteArrayList iterates a snapshot, so an init adding a callback at
         * the same time does not disturb this loop.
         */
        override fun onDownloadFinished(success: Boolean) {
            callbacks.forEach {
                it.onDownloadFinished(success)
            }
        }

        override fun onDownloadProgress(progress: Int) {
            callbacks.forEach {
                it.onDownloadProgress(progress)
            }
        }

        override fun onCancelled() {
            callbacks.forEach {
                it.onCancelled()
            }
        }
    }

    /**
     * onViewInitFinished ends a round. Download events and progress arrive before it, and
     * onDisabled is sent instead of any round when the engine is disabled.
     */
    interface TbsInitCallback {
        fun onDisabled()
        fun onViewInitFinished(success: Boolean)
        fun onDownloadFinished(success: Boolean)
        fun onDownloadProgress(progress: Int)
        fun onCancelled()

    }

    companion object {

        /**
         * Shared by every TbsCore instance. Copy-on-write lets the unlocked forwarding methods
         * iterate while init adds entries under the lock.
         */
        private val callbacks: CopyOnWriteArrayList<TbsInitCallback> by lazy { CopyOnWriteArrayList<TbsInitCallback>() }

        /**
         * True from the first non-disabled init until the result is dispatched; read and written
         * only while holding the companion lock.
         */
        private var initializing = false

    }
}
