/*
 * Downloads applet archives, either a whole package or a named subpackage, into per-store archive
 * directories and checks each file against its expected hash. Public entry points build an OkHttp
 * request with common headers and an organId header, wrap it with the caller's callback in a
 * DownloadTask, and pass it to FinRequestManager.requestWithoutDuplicate, whose block runs
 * downloadAppletFile, downloadSubpackage or downloadLocalInterfaceSubpackage. HTTP bodies are
 * streamed into a ".downloading" file, hashed, then renamed to their final name. Every outcome
 * goes back to FinRequestManager, and each failure passes a lambda that reruns the same download
 * with a new task. getAvailableApplet and removeOldArchives read and prune the same archive
 * layout.
 */
package com.syvonix.lib.applet.download

import android.app.Application
import android.text.TextUtils
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import com.syvonix.lib.applet.modules.ext.addHttpLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.deleteFiles
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.ignoreNull
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.listAllFiles
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logDownloadRequest
import com.syvonix.lib.applet.modules.log.logDownloadResponse
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.request.dedup.DownloadTask
import com.syvonix.lib.applet.request.dedup.FinRequestManager
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.sdk.api.ILocalInterfaceAppletHandler
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.LocalInterfaceFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchPackage
import com.syvonix.lib.applet.handler.FetchAppletInfoConverter
import com.syvonix.lib.applet.handler.HandlerLoader
import com.syvonix.lib.applet.privatereport.EventReporter
import com.syvonix.lib.applet.cache.FinAppletStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.StreamUtils
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Each constructor argument is used for a distinct job: application resolves the store, string
 * resources and archive folders; finAppConfig supplies the debug flag and the local-interface
 * handler class; finStoreConfig supplies header values, the store name used in archive paths, the
 * API server and the offline flag.
 */
internal class FinAppDownloader(
        private val application: Application,
        private val finAppConfig: FinAppConfig,
        private val finStoreConfig: FinStoreConfig
) {
    companion object {
        /**
         * Tag passed to FLog for every debug line this class writes.
         */
        const val TAG = "FinAppDownloader"
    }

    /**
     * Resolved on each call, so appletDao below fetches the store again every time it is read
     * instead of caching one reference.
     */
    private fun getStoreManager(): StoreManager = StoreManager.getOrCreateInstance(application)

    private val appletDao: FinAppletStore
        get() = getStoreManager().appletStore

    /**
     * Built on first use and then shared by every download made through this instance. The
     * 100-second connect, read and write timeouts leave room for large archives, and the logging
     * interceptor is given the config's debug flag.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .addHttpLoggingInterceptor(finAppConfig.isDebugMode)
                .sslSocketCompat()
                .build()
    }

    /**
     * Returns a cached applet only when it can be launched without downloading, and null in every
     * other case, including a null or blank appId or type.
     */
    fun getAvailableApplet(appId: String?, appletType: String?): FinApplet? {
        if (appId.isNullOrBlank() || appletType.isNullOrBlank()) {
            return null
        }

        // The lookup always sets the cache flag argument to true; the type string is turned into a
        // FinAppletType first.
        val applet = appletDao.getAppletWithCacheFlag(appId, FinAppletType.parse(appletType), true)
        if (applet != null) {
            // An applet that lists subpackages is accepted only when frameworkVersion is set, and
            // the files behind its packages are not checked here.
            if (!applet.packages.isNullOrEmpty()) {
                return if (applet.frameworkVersion != null) applet else null
            }

            val path = applet.path
            if (!path.isNullOrEmpty() && applet.frameworkVersion != null) {
                // For a whole package, the stored path must end in the app's archive name and the
                // file must exist. For example, appId "a1" accepts ".../a1.zip" or
                // ".../a1.ftpkg.z" but not ".../b2.zip".
                if (path.endsWith("$appId.zip") || path.endsWith("$appId.ftpkg.z")) {
                    if (File(path).exists()) {
                        return applet
                    }
                }
            }
        }

        return null
    }

    /**
     * Downloads the whole package of finApplet. The result, an error or progress reaches callback
     * through the DownloadTask, not directly. from is only passed on to failure event reports.
     */
    fun downloadApplet(from: Int, finApplet: FinApplet, frameworkVersion: String?, callback: FinCallback<File>) {
        var url = finApplet.url.ignoreNull()
        var isFtpkg = false
        // A non-empty ftpkgUrl takes priority over url, and it also switches verification from MD5
        // to SHA-256 later on.
        if (!TextUtils.isEmpty(finApplet.ftpkgUrl)) {
            url = finApplet.ftpkgUrl.ignoreNull()
            isFtpkg = true
        }

        // When neither URL is usable, the caller gets 12012 right away, and no task is registered
        // with FinRequestManager.
        if (url.isBlank()) {
            callback.onError(
                    12012,
                    getLocalResString(application, R.string.fin_applet_applet_url_null).orDefault()
            )
            return
        }

        val groupId = finApplet.groupId.ignoreNull()
        val request = Request.Builder().apply {
            addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
            // organId carries the applet's groupId and is sent on every download request built
            // here.
            addHeader("organId", groupId)
            url(url)
        }.build()

        val downloadTask = DownloadTask(url, request, callback)

        // The block is the actual download. Its completion is reported through FinRequestManager's
        // success and failure calls, which receive the same downloadTask.
        FinRequestManager.requestWithoutDuplicate(downloadTask) {
            downloadAppletFile(from, finApplet, url, frameworkVersion, isFtpkg, downloadTask)
        }
    }

    /**
     * Collects files under the app's archive folder that do not belong to the applet's current
     * version and md5. It returns null if the applet, its id, type or md5 is missing, or if the
     * folder does not exist.
     */
    private fun getOldAppletArchiveFiles(applet: FinApplet?): List<File>? {
        if (applet == null) {
            return null
        }

        val appId = applet.id
        if (appId.isNullOrBlank()) {
            return null
        }

        val appletType = applet.appletType
        if (appletType.isNullOrBlank()) {
            return null
        }

        val md5 = applet.fileMd5
        if (md5.isNullOrBlank()) {
            return null
        }

        val dir = FileConstants.getAppArchiveDir(application, finStoreConfig.storeName, appId)
        if (!dir.exists() || !dir.isDirectory) {
            return null
        }

        // Only subdirectories are scanned, so files lying directly in the app's archive folder are
        // never returned.
        val subDirs = dir.listFiles { file -> file.isDirectory }
        if (subDirs.isNullOrEmpty()) {
            return null
        }

        val version = applet.version
        val allFiles = subDirs.map { subDir ->
            subDir.listAllFiles { file ->
                // 当前版本和md5对应的文件仍在使用，其余为旧文件
                val path = file.absolutePath
                // Both checks are plain substring matches on the absolute path. With version
                // "1.2.0" and md5 "abc", ".../1.2.0/abc/a.zip" is kept and ".../1.1.0/xyz/a.zip"
                // is returned for deletion.
                !(path.contains(version.ignoreNull()) && path.contains(md5))
            }
        }.flatten()
        FLog.d(TAG, "getOldAppletArchiveFiles ${allFiles.map { it.absolutePath }}")
        return allFiles
    }

    /**
     * Runs one attempt of a whole-package download. The call is enqueued, so both callbacks below
     * run on OkHttp's worker threads, and this method returns before any outcome is known.
     */
    private fun downloadAppletFile(
            from: Int,
            applet: FinApplet,
            url: String,
            frameworkVersion: String?,
            isFtpkg: Boolean,
            request: DownloadTask<File>
    ) {
        val appId = applet.id.ignoreNull()
        val md5 = applet.fileMd5.ignoreNull()
        // Holds the expected SHA-256 of the ftpkg archive, even though the name says md5.
        val packMd5 = applet.ftpkgSha256.ignoreNull()
        FLog.d(TAG, "downloadApplet frameworkVersion:$frameworkVersion;finRequest:$request")

        logDownloadRequest(appId, url)
        client.newCall(request.request).enqueue(object : Callback {
            // A transport failure, such as a timeout or DNS error, becomes code 12024 for the task
            // and is also sent as a download failure event.
            override fun onFailure(call: Call, e: IOException) {
                val errorMsg = e.message.ignoreNull()
                logDownloadResponse(false, appId, url, null, errorMsg)
                requestApplet(
                        from,
                        12024,
                        getLocalResString(application, R.string.fin_applet_error_code_download_applet_file_failed),
                        applet,
                        url,
                        frameworkVersion,
                        isFtpkg,
                        request
                )

                reportDownloadEvent(
                        applet.appletType,
                        appId,
                        applet.version,
                        applet.sequence,
                        applet.inGrayRelease,
                        frameworkVersion,
                        applet.groupId,
                        url,
                        errorMsg,
                        from
                )
            }

            override fun onResponse(call: Call, response: Response) {
                val statusCode = response.code
                FLog.d(TAG, "statusCode : $statusCode")

                // Only status 200 is treated as a file. Every other status is turned into an
                // ApiError in the else branch.
                if (statusCode == 200) {
                    // Uses the same inputs that saveResponseToFile uses, so the temporary file and
                    // the final file end up in the same directory and the rename stays within one
                    // folder.
                    val archiveDir = FileConstants.getAppArchivePath(application, finStoreConfig.storeName, appId,
                        applet.appletType.ignoreNull(),
                        applet.version.ignoreNull(),
                        md5
                    )

                    val dir = File(archiveDir)
                    if (!dir.exists()) {
                        try {
                            // A failure here is only printed. saveResponseToFile tries to create
                            // the directory again, and the write fails there if the directory is
                            // still missing.
                            dir.mkdirs()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val filename = FileUtil.getAppletFileName(appId, isFtpkg)
                    val targetFile = saveResponseToFile(
                            response,
                            request,
                            appId,
                            url,
                            filename,
                            applet.appletType.ignoreNull(),
                            applet.version.ignoreNull(),
                            md5
                    )

                    // A null or zero-length file means the body could not be stored, so this
                    // attempt ends with 12024.
                    if (targetFile == null || targetFile.length() <= 0L) {
                        requestApplet(
                                from,
                                12024,
                                getLocalResString(application, R.string.fin_applet_error_code_download_applet_file_failed),
                                applet,
                                url,
                                frameworkVersion,
                                false,
                                request
                        )
                        return
                    }

                    // An ftpkg archive is checked against ftpkgSha256 with SHA-256, and a zip
                    // against fileMd5 with MD5. If the expected value is empty, the check below is
                    // skipped.
                    val downMd5 = if (isFtpkg) {
                        packMd5
                    } else {
                        md5
                    }

                    val newMd5 = if (isFtpkg) {
                        FileUtil.getFileSha256(targetFile)
                    } else {
                        FileUtil.getFileMd5(targetFile)
                    }

                    // On a hash mismatch, the task fails with 12018 and the archive is not moved
                    // to its final name.
                    if (downMd5.isNotNullOrEmpty() && downMd5 != newMd5) {
                        logDownloadResponse(
                                false, appId, url, filename,
                                getLocalResString(application, R.string.fin_applet_applet_md5_failed)
                        )
                        requestApplet(
                                from,
                                12018,
                                getLocalResString(application, R.string.fin_applet_applet_md5_failed).orDefault(),
                                applet,
                                url,
                                frameworkVersion,
                                isFtpkg,
                                request
                        )
                        return
                    }

                    // The final name has no ".downloading" suffix. For example, archiveDir "/x/"
                    // and filename "a1.zip" give "/x/a1.zip".
                    val filePath = buildArchivePath(archiveDir, filename)

                    val file = File(filePath)
                    // An old file at the final path is removed first, because File.renameTo can
                    // fail when the destination already exists.
                    if (file.exists()) {
                        file.delete()
                    }

                    // Only a verified file reaches the final name, so a partial or corrupt
                    // download never sits where getAvailableApplet looks for it.
                    val rename = targetFile.renameTo(file)

                    if (!rename) {
                        requestApplet(
                                from,
                                12024,
                                getLocalResString(application, R.string.fin_applet_error_code_download_applet_file_failed),
                                applet,
                                url,
                                frameworkVersion,
                                isFtpkg,
                                request
                        )
                        return
                    }

                    logDownloadResponse(true, appId, url, file.name, null)

                    // The renamed final file, not the temporary one, is what the task's callback
                    // receives.
                    FinRequestManager.onRequestWithoutDuplicateSuccess(request, file)
                } else {
                    // The error body and status are converted to an ApiError. 12024 and the
                    // generic download message act as the fallback, and the local code and message
                    // decide what the caller sees.
                    val apiError = ApiError.convert(response).translateSpecificError(
                            12024,
                            getLocalResString(application, R.string.fin_applet_error_code_download_applet_file_failed),
                            application
                    )
                    val errorMsg = apiError.getErrorMsg(application).ignoreNull()
                    logDownloadResponse(false, appId, url, null, errorMsg)
                    requestApplet(
                            from,
                            apiError.getErrorLocalCode(application),
                            errorMsg,
                            applet,
                            url,
                            frameworkVersion,
                            isFtpkg,
                            request
                    )
                    reportDownloadEvent(
                            applet.appletType,
                            appId,
                            applet.version,
                            applet.sequence,
                            applet.inGrayRelease,
                            frameworkVersion,
                            applet.groupId,
                            url,
                            errorMsg,
                            from
                    )
                }
            }
        })
    }

    /**
     * Reports a failed whole-package attempt to FinRequestManager. If the manager runs the lambda,
     * downloadAppletFile is repeated with the same applet, URL and flags but with the new
     * DownloadTask it supplies.
     */
    private fun requestApplet(
            from: Int,
            code: Int,
            errorMsg: String,
            applet: FinApplet,
            url: String,
            frameworkVersion: String?,
            isFtpkg: Boolean,
            request: DownloadTask<File>
    ) {
        FinRequestManager.onRequestWithoutDuplicateFailure(code, errorMsg, request) { finRequest ->
            downloadAppletFile(
                    from, applet, url, frameworkVersion, isFtpkg, finRequest
            )
        }
    }

    /**
     * Joins a directory and a file name with exactly one slash. removeSuffix strips a single
     * trailing "/", so "/a/b/" and "/a/b" both give "/a/b/name".
     */
    fun buildArchivePath(
            archivePath: String,
            archiveFileName: String
    ): String {
        return "${archivePath.removeSuffix("/")}/$archiveFileName"
    }

    /**
     * Entry point for a subpackage described by FinAppInfo. It converts the info to a FinApplet
     * and starts with isRetry set to false.
     */
    fun downloadAppInfo(finAppInfo: FinAppInfo, pack: Package, callback: FinCallback<File>) {
        val from = finAppInfo.from

        val finApplet = finAppInfo.toFinApplet()

        downloadAppletPackage(from,
                false,
                finAppInfo.frameworkVersion,
                finApplet,
                pack, callback)
    }

    /**
     * Reads the identifying fields from finApplet once and passes them on one by one, so later
     * steps never read the applet for them again.
     */
    fun downloadAppletPackage(
            from: Int,
            isRetry: Boolean,
            frameworkVersion: String?,
            finApplet: FinApplet,
            pack: Package,
            callback: FinCallback<File>
    ) {
        val appId = finApplet.id.ignoreNull()
        val version = finApplet.version
        val sequence = finApplet.sequence
        val appletType = finApplet.appletType
        val md5 = finApplet.fileMd5.ignoreNull()
        val inGrayRelease = finApplet.inGrayRelease
        val groupId = finApplet.groupId

        downloadSubpackageRequest(
                from,
                isRetry,
                finApplet,
                appId,
                version,
                sequence,
                appletType,
                md5,
                inGrayRelease,
                frameworkVersion,
                groupId,
                pack,
                finApplet.extraData,
                callback
        )
    }

    /**
     * Checks the subpackage URL and name, builds the request, and registers it without duplicates.
     * The block then picks the local-interface path or the HTTP path.
     */
    private fun downloadSubpackageRequest(
            from: Int,
            isRetry: Boolean,
            applet: FinApplet,
            appId: String,
            version: String?,
            sequence: Int?,
            appletType: String?,
            md5: String,
            inGrayRelease: Boolean?,
            frameworkVersion: String?,
            groupId: String?,
            pack: Package,
            extraData: Map<String, Any?>?,
            callback: FinCallback<File>
    ) {
        var url = pack.fileUrl.ignoreNull()
        var isFtpkg = false
        // 如果ftpkgUrl不为空，就优先使用这个url去下载
        if (!TextUtils.isEmpty(pack.ftpkgUrl)) {
            isFtpkg = true
            url = pack.ftpkgUrl.toString()
        }

        // A blank URL fails with 12013 before any task is registered.
        if (url.isBlank()) {
            callback.onError(
                    12013,
                    getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_download_url_invalid).orDefault()
            )
            return
        }

        val name = pack.name
        // The pack name is used to build the file name, so a blank name fails with 12014 without
        // making a request.
        if (name.isNullOrBlank()) {
            callback.onError(
                    12014,
                    getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_filename_invalid).orDefault()
            )
            return
        }

        // Subpackage file names come from the pack name. For example, name "sub1" gives
        // "sub1.ftpkg.z" for ftpkg and "sub1.zip" otherwise.
        val filename = if (isFtpkg) {
            "$name.ftpkg.z"
        } else {
            "$name.zip"
        }
        val request = Request.Builder().apply {
            addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
            addHeader("organId", groupId.ignoreNull())
            url(url)
        }.build()

        val downloadTask = DownloadTask(url, request, callback)

        FinRequestManager.requestWithoutDuplicate(downloadTask) {
            // 本地接口小程序走本地回调的方式
            if (applet.isLocalInterfaceApplet) {
                downloadLocalInterfaceSubpackage(
                        applet, appId, appletType.ignoreNull(), version.ignoreNull(), md5, pack, url, filename, extraData,
                        downloadTask, callback
                )
            } else {
                downloadSubpackage(
                        from, applet, appId, version, sequence, appletType, md5, inGrayRelease, frameworkVersion, groupId,
                        pack, url, filename, isFtpkg, isRetry, downloadTask
                )
            }
        }
    }

    /**
     * Asks the host-supplied ILocalInterfaceAppletHandler to write the subpackage to its final
     * path, then checks the result by MD5. Each failure retry calls this method again with the
     * same arguments and a new task.
     */
    private fun downloadLocalInterfaceSubpackage(
            applet: FinApplet,
            appId: String,
            appletType: String,
            version: String,
            md5: String,
            pack: Package,
            url: String,
            filename: String,
            extraData: Map<String, Any?>?,
            finRequest: DownloadTask<File>,
            callback: FinCallback<File>
    ) {
        val handler: ILocalInterfaceAppletHandler? = HandlerLoader.loadHandler(
                finAppConfig.localInterfaceAppletHandlerClass
        )

        // When no handler can be loaded, the task fails with 13021. A retry runs this method
        // again, so the handler class is looked up once more.
        if (handler == null) {
            FinRequestManager.onRequestWithoutDuplicateFailure(
                    13021,
                    getLocalResString(
                            application,
                            R.string.fin_applet_error_code_local_interface_applet_handler_is_null
                    ),
                    finRequest
            ) { request ->
                downloadLocalInterfaceSubpackage(applet, appId, appletType, version, md5, pack, url, filename, extraData, request, callback)
            }
            return
        }

        // The request carries the API server and appId. appType is set only when the type string
        // is not blank, and extraData is always copied over, even when it is null.
        val request: LocalInterfaceFinAppletRequest =
                IFinAppletRequest.fromLocalInterface(finStoreConfig.apiServer, appId)
        if (!appletType.isBlank()) {
            request.appType = FinAppletType.parse(appletType)
        }
        request.extraData = extraData

        // The handler works with SDK model types, so both the applet and the Package are converted
        // before the call.
        val fetchAppletInfo = FetchAppletInfoConverter.convert(applet)

        // Page entries pass through ignoreNull one by one, while a null pages list stays null.
        val sdkPack = FetchPackage(
                md5 = pack.fileMd5,
                fileUrl = pack.fileUrl,
                filename = pack.filename,
                ftpkgUrl = pack.ftpkgUrl,
                ftpkgSha256 = pack.ftpkgSha256,
                independent = pack.independent,
                name = pack.name,
                pages = pack.pages?.map { page -> page.ignoreNull() },
                root = pack.root
        )

        val archiveDir = FileConstants.getAppArchivePath(application, finStoreConfig.storeName, appId, appletType,
                version, md5)

        // The check after the handler returns always uses MD5 against the pack's fileMd5, even for
        // ftpkg packs.
        val hash = pack.fileMd5.ignoreNull()

        val dir = File(archiveDir)
        if (!dir.exists()) {
            try {
                dir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The handler gets the final file path directly. Unlike the HTTP path, no ".downloading"
        // temporary file is used here.
        val file = File(buildArchivePath(archiveDir, filename))

        FLog.d(TAG, "downloadLocalInterfaceSubpackage, $appId, ${pack.filename}")

        handler.downloadApplet(
                application,
                request,
                fetchAppletInfo,
                sdkPack,
                file,
                object : FinCallback<File> {
                    // The result argument is ignored, and verification and success both use the
                    // file at the path given to the handler.
                    override fun onSuccess(result: File?) {
                        // 校验本地接口下载的分包
                        if (hash.isNotNullOrEmpty() && FileUtil.getFileMd5(file) != hash) {
                            file.delete()
                            FinRequestManager.onRequestWithoutDuplicateFailure(
                                    12019,
                                    getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_check_md5_failed).orDefault(),
                                    finRequest
                            ) { nextRequest ->
                                downloadLocalInterfaceSubpackage(applet, appId, appletType, version, md5, pack, url, filename, extraData, nextRequest, callback)
                            }
                            return
                        }
                        FinRequestManager.onRequestWithoutDuplicateSuccess(finRequest, file)
                    }

                    override fun onError(code: Int, error: String?) {
                        // Handler errors pass their own code to the task. A null message is passed
                        // through ignoreNull first.
                        FinRequestManager.onRequestWithoutDuplicateFailure(code, error.ignoreNull(), finRequest) { nextRequest ->
                            downloadLocalInterfaceSubpackage(applet, appId, appletType, version, md5, pack, url, filename, extraData, nextRequest, callback)
                        }
                    }

                    override fun onProgress(status: Int, info: String?) {
                        // Progress goes straight to the task's callback. It is not routed through
                        // FinRequestManager, unlike success and failure.
                        finRequest.callback?.onProgress(status, info)
                    }
                }
        )
    }

    /**
     * Runs one HTTP attempt for a subpackage. An existing file at the final path counts as success
     * right away, and otherwise the body is streamed, verified and renamed by
     * handleDownloadedSubpackage.
     */
    private fun downloadSubpackage(
            from: Int,
            applet: FinApplet,
            appId: String,
            version: String?,
            sequence: Int?,
            appletType: String?,
            md5: String?,
            inGrayRelease: Boolean?,
            frameworkVersion: String?,
            groupId: String?,
            pack: Package,
            url: String,
            filename: String,
            isFtpkg: Boolean,
            isRetry: Boolean,
            request: DownloadTask<File>
    ) {
        FLog.d(TAG, "downloadSubpackage finRequest : $request")

        val archiveDir = FileConstants.getAppArchivePath(application, finStoreConfig.storeName, appId,
                appletType.ignoreNull(),
                version.ignoreNull(),
                md5
        )

        val targetFile = File("${archiveDir}$filename")
        // This short path reports success without hashing the existing file, so files are only
        // verified when they are first downloaded.
        if (targetFile.exists()) {
            FLog.d(TAG, "downloadSubpackage $filename already exist")
            FinRequestManager.onRequestWithoutDuplicateSuccess(request, targetFile)
        } else {
            logDownloadRequest(appId, url)
            client.newCall(request.request).enqueue(object : Callback {
                // Transport failures become 12017 and are reported as download events, as in the
                // whole-package path.
                override fun onFailure(call: Call, e: IOException) {
                    val errorMsg = e.message.ignoreNull()
                    logDownloadResponse(false, appId, url, null, errorMsg)
                    requestSubpackage(
                            from,
                            12017,
                            getLocalResString(application, R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault(),
                            applet, appId, version, sequence, appletType, md5, inGrayRelease, frameworkVersion, groupId,
                            pack, url, filename, isFtpkg, isRetry, request
                    )
                    reportDownloadEvent(
                            appletType,
                            appId,
                            version,
                            sequence,
                            inGrayRelease,
                            frameworkVersion,
                            groupId,
                            url,
                            errorMsg,
                            from
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    val statusCode = response.code

                    FLog.d(TAG, "statusCode : $statusCode")

                    if (statusCode == 200) {
                        // Chooses the expected value before saving: ftpkgSha256 for ftpkg
                        // archives, fileMd5 for zips. handleDownloadedSubpackage hashes the file
                        // with the matching algorithm.
                        val fileHash = if (isFtpkg) {
                            pack.ftpkgSha256
                        } else {
                            pack.fileMd5
                        }
                        val downloadedFile = saveResponseToFile(
                                response,
                                request,
                                appId,
                                url,
                                filename,
                                appletType.ignoreNull(),
                                version.ignoreNull(),
                                md5
                        )

                        // downloadedFile is the temporary file and may be null, while targetFile
                        // is the final destination. handleDownloadedSubpackage owns verification,
                        // the rename and the report to the manager.
                        handleDownloadedSubpackage(
                                from,
                                downloadedFile, targetFile, applet, appId, version, sequence, appletType, md5, fileHash,
                                isFtpkg, inGrayRelease, groupId, filename, pack, url, frameworkVersion, request, isRetry
                        )
                    } else {
                        // Non-200 responses use 12017 and the subpackage failure message as the
                        // fallback when ApiError cannot map the response to a specific error.
                        val apiError = ApiError.convert(response).translateSpecificError(
                                12017,
                                getLocalResString(application, R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault(),
                                application
                        )
                        val errorMsg = apiError.getErrorMsg(application).ignoreNull()
                        logDownloadResponse(false, appId, url, null, errorMsg)
                        requestSubpackage(
                                from,
                                apiError.getErrorLocalCode(application),
                                errorMsg,
                                applet,
                                appId, version, sequence, appletType, md5, inGrayRelease, frameworkVersion, groupId, pack,
                                url, filename, isFtpkg, isRetry, request
                        )
                        reportDownloadEvent(
                                appletType,
                                appId,
                                version,
                                sequence,
                                inGrayRelease,
                                frameworkVersion,
                                groupId,
                                url,
                                errorMsg,
                                from
                        )
                    }
                }
            })
        }
    }

    /**
     * Streams the response body to "<archiveDir>/<filename>.downloading" and returns that file. It
     * returns null if writing throws or if nothing was written. Progress is reported to the task's
     * callback while writing.
     */
    private fun saveResponseToFile(
            response: Response,
            request: DownloadTask<File>,
            appId: String,
            url: String,
            filename: String,
            appletType: String,
            version: String,
            md5: String?
    ): File? {
        val archiveDir = FileConstants.getAppArchivePath(application, finStoreConfig.storeName, appId, appletType,
                version, md5
        )
        val dir = File(archiveDir)
        if (!dir.exists()) {
            try {
                dir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var targetFile: File? = null
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            val tempFilePath = buildArchivePath(archiveDir, filename)
            targetFile = File("$tempFilePath.downloading")
            // A missing body throws here, and the catch below turns that into a null result like
            // any other write error.
            val body = response.body!!
            inputStream = body.byteStream()
            // OkHttp reports -1 for contentLength when the length is unknown, and that value is
            // sent as totalLen unchanged.
            val totalLen = body.contentLength().toInt()
            fileOutputStream = FileOutputStream(targetFile)

            var writtenLen = 0
            var reportStartTime: Long = 0
            // The body is copied in 4 KiB chunks until read returns -1. Each chunk is written and
            // added to writtenLen before progress is considered.
            val buffer = ByteArray(4 * 1024)
            var len: Int = inputStream.read(buffer)
            while (len >= 0) {
                fileOutputStream.write(buffer, 0, len)
                writtenLen += len
                val callback = request.callback
                if (callback != null) {
                    // The first chunk only starts the timer, and a report is sent once at least
                    // 500 ms have passed since the last one. For example, chunks at 0, 300 and 600
                    // ms give one report, at 600 ms.
                    if (reportStartTime == 0L) {
                        reportStartTime = System.currentTimeMillis()
                    } else {
                        val reportTime = System.currentTimeMillis()
                        if (reportTime - reportStartTime >= 500) {
                            val progress = JSONObject()
                                    .put("totalLen", totalLen)
                                    .put("writtenLen", writtenLen)
                            // The status argument is the HTTP code, which is always 200 on this
                            // path, and info is a JSON string with totalLen and writtenLen.
                            callback.onProgress(response.code, progress.toString())
                            reportStartTime = reportTime
                        }
                    }
                }
                len = inputStream.read(buffer)
            }
            fileOutputStream.flush()
            // An empty file is deleted, and the method returns null so callers treat it as a
            // failed download.
            if (targetFile.length() <= 0L) {
                targetFile.delete()
                targetFile = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            logDownloadResponse(false, appId, url, filename, e.localizedMessage)
            targetFile?.delete()
            return null
        } finally {
            StreamUtils.closeSilently(inputStream, fileOutputStream)
        }
        return targetFile
    }

    /**
     * targetFile is the ".downloading" file from saveResponseToFile, and file is the final
     * destination. Every branch ends with either a success report or a failure report with a retry
     * to the task.
     */
    private fun handleDownloadedSubpackage(
            from: Int,
            targetFile: File?,
            file: File,
            applet: FinApplet,
            appId: String,
            version: String?,
            sequence: Int?,
            appletType: String?,
            md5: String?,
            fileMd5: String?,
            isFtpkg: Boolean,
            inGrayRelease: Boolean?,
            groupId: String?,
            filename: String,
            pack: Package,
            url: String,
            frameworkVersion: String?,
            request: DownloadTask<File>,
            isRetry: Boolean
    ) {
        if (targetFile != null && targetFile.length() > 0L) {
            val newMd5 = if (isFtpkg) {
                FileUtil.getFileSha256(targetFile)
            } else {
                FileUtil.getFileMd5(targetFile)
            }

            // On a mismatch, the temporary file is deleted and the task fails with 12019, so a
            // retry downloads the file from scratch.
            if (fileMd5.isNotNullOrEmpty() && newMd5 != fileMd5) {
                targetFile.delete()
                logDownloadResponse(false, appId, url, filename,
                        getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_check_md5_failed).orDefault()
                )
                requestSubpackage(
                        from,
                        12019,
                        getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_check_md5_failed).orDefault(),
                        applet, appId, version, sequence, appletType, md5, inGrayRelease, frameworkVersion, groupId,
                        pack, url, filename, isFtpkg, isRetry, request
                )
                return
            }

            // The destination is cleared before renameTo for the same reason as in the
            // whole-package path.
            if (file.exists()) {
                file.delete()
            }

            val rename = targetFile.renameTo(file)

            // A failed rename leaves the download unusable and is reported as 12017.
            if (!rename) {
                requestSubpackage(
                        from,
                        12017,
                        getLocalResString(application, R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault(),
                        applet, appId, version, sequence, appletType, md5, inGrayRelease, frameworkVersion, groupId,
                        pack, url, filename, isFtpkg, isRetry, request
                )
                return
            }

            logDownloadResponse(true, appId, url, filename, null)
            FinRequestManager.onRequestWithoutDuplicateSuccess(request, file)
        } else {
            // A null or empty temporary file means saving failed, and the task fails with 12017.
            requestSubpackage(
                    from,
                    12017,
                    getLocalResString(application, R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault(),
                    applet, appId, version, sequence, appletType, md5, inGrayRelease, frameworkVersion, groupId,
                    pack, url, filename, isFtpkg, isRetry, request
            )
        }
    }

    /**
     * Reports a failed subpackage attempt. If FinRequestManager runs the lambda,
     * downloadSubpackage is repeated with identical arguments and the new DownloadTask it
     * provides.
     */
    private fun requestSubpackage(
            from: Int,
            code: Int,
            errorMsg: String,
            applet: FinApplet,
            appId: String,
            version: String?,
            sequence: Int?,
            appletType: String?,
            md5: String?,
            inGrayRelease: Boolean?,
            frameworkVersion: String?,
            groupId: String?,
            pack: Package,
            url: String,
            filename: String,
            isFtpkg: Boolean,
            isRetry: Boolean,
            request: DownloadTask<File>
    ) {
        FinRequestManager.onRequestWithoutDuplicateFailure(
            code,
            errorMsg,
            request
        ) { finRequest ->
            downloadSubpackage(
                from, applet, appId, version, sequence, appletType, md5, inGrayRelease, frameworkVersion, groupId,
                pack, url, filename, isFtpkg, isRetry, finRequest
            )
        }
    }

    /**
     * Sends a download failure event only when the applet type is exactly "release" and the store
     * is not offline. The event is stamped with the current time and a fixed launch type.
     */
    private fun reportDownloadEvent(
            appletType: String?,
            appId: String,
            version: String?,
            sequence: Int?,
            inGrayRelease: Boolean?,
            frameworkVersion: String?,
            groupId: String?,
            url: String?,
            errorMsg: String?,
            from: Int
    ) {
        if (appletType == "release" && !finStoreConfig.isOffline) {
            eventRecorder.recordDownloadFailure(
                    appId, version, sequence, inGrayRelease, frameworkVersion, groupId,
                    finStoreConfig.apiServer, url, errorMsg, System.currentTimeMillis(), from,
                    EventReporter.LaunchType.APPLET_RUNNING_DEFAULT_OR_DIRECT
            )
        }
    }

    /**
     * Deletes the archive files found by getOldAppletArchiveFiles and passes null to deleteFiles
     * when there is nothing to collect.
     */
    fun removeOldArchives(applet: FinApplet?) {
        deleteFiles(getOldAppletArchiveFiles(applet))
    }
}
