/*
 * Prepares mini-program frameworks and applets on the device. It unpacks offline zip files into
 * the cache and fetches the server's batch of applet versions. It also decides, for each applet,
 * whether the cached copy can be kept or has to be downloaded again. The offline preload methods
 * check for cached copies and return early when one is found. Otherwise they unzip into
 * cacheDir/offline and hand the rest of the work to an unzip callback that is given this store.
 * downloadApplets sends one signed batch request, encrypted or plain according to FinStoreConfig,
 * and passes the reply to AppletListCallback or to BatchRequestCallback. checkFinAppletForUpdate,
 * reached through the companion's checkForUpdate, compares one remote applet with its cached
 * record and starts the downloads through FinAppDownloader.
 */
package com.syvonix.lib.applet.modules.store

import android.app.Application
import android.content.Context
import android.util.Log
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.LicenseConfigManager
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.normalized
import com.syvonix.lib.applet.modules.ext.toErrorMsg
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.framework.FrameworkManager as FrameworkUtils
import com.syvonix.lib.applet.gray.GrayVersionManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.privatereport.PrivateReporter
import com.syvonix.lib.applet.network.api.getApiService
import com.syvonix.lib.applet.network.api.getEncryptedApiService
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.Exp
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchReq
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchReqListItem
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.sync.FinAppInfoManager
import com.syvonix.lib.applet.utils.CryptoHelper
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.PreferenceDelegate
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A store is built from the application and both configs, and constructing one registers its
 * PrivateReporter at once.
 */
internal class FinStoreImpl(
    val application: Application,
    finAppConfig: FinAppConfig,
    finStoreConfig: FinStoreConfig
) : FinStore {

    /**
     * Both config properties are assigned in init before the private reporter is registered, so
     * the reporter never runs while they are unset.
     */
    override val finAppConfig: FinAppConfig
    override val finStoreConfig: FinStoreConfig

    /**
     * Although declared lazy, this is forced inside init by register(), so every store instance
     * creates one and passes itself in.
     */
    val privateReporter by lazy {
        PrivateReporter(application, finAppConfig, this)
    }

    override val finAppInfoManager by lazy {
        FinAppInfoManager(application, finAppConfig, finStoreConfig)
    }

    /**
     * Used by getCachedApplet to resolve the cached applet, and by checkFinAppletForUpdate to run
     * whole-applet and per-package downloads.
     */
    val finAppDownloader by lazy {
        FinAppDownloader(application, finAppConfig, finStoreConfig)
    }

    override val frameworkManager by lazy {
        FrameworkManager
    }

    override val licenseConfigManager by lazy {
        LicenseConfigManager(application, finStoreConfig)
    }

    /**
     * Persisted through PreferenceDelegate under a key prefixed with the API server. For apiServer
     * "s1" the key is "s1_lastIntervalCheckForUpdatesTime", so each server keeps its own
     * timestamp, starting at 0.
     */
    private var lastIntervalCheckForUpdatesTime: Long by PreferenceDelegate(application,
        finStoreConfig.apiServer + "_lastIntervalCheckForUpdatesTime", 0L)

    /**
     * Computed once on first use and then reused as the device identifier for every batch request
     * made by downloadApplets.
     */
    private val deviceId: String by lazy {
        DeviceManager(application).deviceId
    }

    init {
        this.finAppConfig = finAppConfig
        this.finStoreConfig = finStoreConfig

        privateReporter.register()
    }

    /**
     * Each read calls getOrCreateInstance again instead of caching a reference, so callers always
     * get whatever instance StoreManager holds at that moment.
     */
    val reporter: StoreManager
        get() = StoreManager.getOrCreateInstance(application, false)

    /**
     * Every applet is saved to appletStore. Only applets whose appletType is exactly "release" are
     * also saved to usedAppletStore.
     */
    internal fun cacheApplet(applet: FinApplet) {
        reporter.appletStore.save(applet)
        if (applet.appletType == "release") {
            reporter.usedAppletStore.saveApplet(applet)
        }
    }

    /**
     * Delegates to FinAppDownloader. A null result means there is no usable cached copy, and
     * checkFinAppletForUpdate then goes straight to downloading.
     */
    private fun getCachedApplet(appId: String, appletType: String?): FinApplet? {
        return finAppDownloader.getAvailableApplet(appId, appletType)
    }

    /**
     * The callback is called at most once from this method itself: at once for a cached framework
     * or a missing zip file, otherwise later through FrameworkUnzipCallback.
     */
    override fun preloadFramework(
        context: Context,
        apiServer: String,
        offlineLibraryPath: String,
        callback: FinCallback<FrameworkInfo>
    ) {
        // The framework counts as already installed only when its saved info exists and the cache
        // also holds that exact version for this store name. In that case the saved info is
        // returned without touching the zip file.
        val preloadFrameworkInfo = FrameworkUtils.loadFrameworkInfo(context, finStoreConfig.storeName)
        if (preloadFrameworkInfo != null && FileConstants.isFrameworkCached(
                context,
                finStoreConfig.storeName,
                preloadFrameworkInfo.version
            )
        ) {
            callback.onSuccess(preloadFrameworkInfo)
            return
        }

        // A missing offline zip fails with code 11010 before any directory is cleaned up.
        val zipFile = File(offlineLibraryPath)
        if (!zipFile.exists()) {
            FLog.e(TAG, "preloadFramework zip path don't exist")
            callback.onError(
                11010,
                context.getLocalResString(R.string.fin_applet_error_code_preload_framework_file_not_exist)
            )
            return
        }
        // The whole offline directory is removed first, so the new extraction starts empty and
        // holds no files from an earlier preload.
        val offlineInstalledDir = File(context.cacheDir, "offline")
        if (offlineInstalledDir.exists()) {
            FileUtils2.delete(offlineInstalledDir.absolutePath)
        }

        // Dots in the file name become underscores. For "/data/fw.v1.zip", nameWithoutExtension is
        // "fw.v1", which gives cacheDir/offline/fw_v1.
        val decompressPath = File(offlineInstalledDir, zipFile.nameWithoutExtension.replace(".", "_")).absolutePath
        FLog.d(TAG, "preloadFramework,$offlineLibraryPath,$decompressPath")
        // The third argument is a hash of a fixed string. It sits in the same slot where
        // preloadApplet passes the value that it also hands to its callback as the password.
        ZipUtils.unzip(
            offlineLibraryPath,
            decompressPath,
            HashUtils.hash ("miniprogramframework"),
            unzippedCallback = FrameworkUnzipCallback(
                store = this,
                unzipDir = decompressPath,
                context = context,
                frameworkId = apiServer,
                callback = callback
            )
        )
    }

    /**
     * Installs an extracted framework synchronously. It copies the extracted directory into the
     * archive file, decompresses that archive into the framework directory, and then records the
     * version as ready.
     */
    internal fun unzipFramework(
        context: Context,
        apiServer: String,
        data: ApiResponse<FrameworkInfo>,
        decompressDir: File,
        decompressPath: String,
        callback: FinCallback<FrameworkInfo>
    ) {
        // Without framework info in the response there is no version to install under, so this
        // fails with 13013 before any file work.
        if (data.data == null) {
            callback.onError(
                13013,
                context.getLocalResString(R.string.fin_applet_offline_framework_unzip_failed)
            )
            return
        }
        // Both the framework directory and the ready marker are keyed by a hash of the API server,
        // not by the store name.
        val hashApiServer = HashUtils.hash(apiServer)
        val frameworkDir = FileConstants.getFrameworkFile(context, hashApiServer, data.data.version)
        val framworkArchive =
            FileConstants.getArchiveFile(application, finStoreConfig.storeName, data.data.version, data.data.sequence, true)
        // The archive path depends on version and sequence. The final true selects the archive
        // variant used for ftpkg frameworks, while copyFramework passes false.
        FileUtils2.copy(decompressDir.absolutePath, framworkArchive.absolutePath)
        FLog.d(TAG, "copy ftpkg framework:" + framworkArchive.absolutePath)
        CryptoHelper.sdkCoreManager.makeDecompress(
            framworkArchive.absolutePath,
            frameworkDir.absolutePath
        )
        // The temporary extraction is deleted before the result check, so it is removed on failure
        // as well as on success.
        FileUtils2.delete(decompressPath)
        // A non-positive length of the framework directory is taken as a failed decompression and
        // reported with the same 13013 code as missing info.
        val length = frameworkDir.length()
        if (length <= 0) {
            FLog.e(TAG, "preloadStreamLoadFramework unzip fail, length:$length")
            callback.onError(
                13013,
                context.getLocalResString(R.string.fin_applet_offline_framework_unzip_failed)
            )
            return
        }
        // The ready marker and the framework info are both written before onSuccess, so a caller
        // reacting to success can already load this version.
        FrameworkUtils
            .markFrameworkReady(
                context,
                hashApiServer,
                data.data.version,
                null
            )
        FrameworkUtils.saveFrameworkInfo(context, hashApiServer, data.data)
        callback.onSuccess(data.data)
    }

    /**
     * Like unzipFramework, but installation is asynchronous. This method returns right after
     * starting the install, and the result reaches the caller through FrameworkInstallCallback.
     */
    internal fun copyFramework(
        context: Context,
        data: ApiResponse<FrameworkInfo>,
        decompressDir: File,
        apiServer: String,
        callback: FinCallback<FrameworkInfo>
    ) {
        if (data.data == null) {
            callback.onError(
                13013,
                context.getLocalResString(R.string.fin_applet_offline_framework_unzip_failed)
            )
            return
        }
        // Passing false selects the non-ftpkg archive path for this version and sequence.
        val framworkArchive =
            FileConstants.getArchiveFile(application, finStoreConfig.storeName, data.data.version, data.data.sequence, false)
        FileUtils2.copy(decompressDir.absolutePath, framworkArchive.absolutePath)
        FLog.d(TAG, "copy framework:" + framworkArchive.absolutePath)
        FrameworkUtils
            .installFrameworkAsync(
                context,
                finStoreConfig,
                framworkArchive,
                data.data,
                FrameworkInstallCallback(
                    apiServer = apiServer,
                    callback = callback,
                    data = data,
                    context = context
                )
            )
    }

    /**
     * Success carries an empty string whenever the applet is found on disk. In that case no unzip
     * takes place.
     */
    override fun preloadApplet(
        context: Context,
        appId: String,
        frameworkInfo: FrameworkInfo,
        offlineAppletPath: String,
        callback: FinCallback<String>
    ) {
        // Only a cached release record with the cache flag set is checked. Without one, the method
        // goes straight to the offline zip.
        val applet = reporter.appletStore.getAppletWithCacheFlag(appId, FinAppletType.RELEASE, true)
        if (applet != null) {
            val finAppInfo = applet.toFinAppInfo()
            finAppInfo.finStoreConfig = finStoreConfig
            // A cached record with no packages counts as present, with no check for files on disk.
            if (finAppInfo.packages.isNullOrEmpty()) {
                Log.d(TAG, "applet exist")
                callback.onSuccess("")
                return
            }

            // The return inside these forEach lambdas is a non-local return from preloadApplet.
            // The first ready or downloaded package ends the whole method with one success call.
            finAppInfo.packages!!.forEach {
                if (FileConstants.isPackageReady(context = context, appInfo = finAppInfo, pkg = it)
                    || FileConstants.isPackageDownloaded(context = context, appInfo = finAppInfo, pkg = it)
                ) {
                    Log.d(TAG, "applet exist")
                    callback.onSuccess("")
                    return
                }
            }

            // A further fallback: the applet directory for this version and fileMd5 is checked for
            // either "<name>.ftpkg.z" or the package's filename. A match for any package counts as
            // present.
            val appletDir = FileConstants.getAppletDir(
                application, finStoreConfig.storeName, appId, "release", applet.version, applet.fileMd5
            )
            applet.packages?.forEach { pkg ->
                if (File("$appletDir/${pkg.name}.ftpkg.z").exists()) {
                    Log.d(TAG, "applet exist")
                    callback.onSuccess("")
                    return
                }
                if (File("$appletDir/${pkg.filename}").exists()) {
                    Log.d(TAG, "applet exist")
                    callback.onSuccess("")
                    return
                }
            }
        }
        FLog.d(TAG, "preload applet")
        // The zip password is derived per applet from the appId, so each offline package is opened
        // with its own hash. The same value is handed to the callback as password.
        val appletId = HashUtils.hash ("miniprogram${appId}")
        val zipFile = File(offlineAppletPath)
        if (!zipFile.exists()) {
            FLog.e(TAG, "preload zip path don't exist")
            callback.onError(
                11011,
                context.getLocalResString(R.string.fin_applet_error_code_preload_app_file_not_exist).toErrorMsg()
            )
            return
        }
        // The name is derived as in preloadFramework, for example "app.1.zip" becomes
        // cacheDir/offline/app_1. Here, though, the offline directory is not emptied first.
        val decompressPath = "${context.cacheDir.absolutePath}/offline/${zipFile.nameWithoutExtension.replace(".", "_")}"
        FLog.d(TAG, "preloadApplet,$offlineAppletPath,$decompressPath")
        ZipUtils.unzip(
            offlineAppletPath,
            decompressPath,
            appletId,
            unzippedCallback = AppletInfoUnzipCallback(
                store = this,
                unzipDir = decompressPath,
                frameworkInfo = frameworkInfo,
                appVersion = "release",
                appId = appId,
                context = context,
                callback = callback,
                password = appletId
            )
        )
    }

    /**
     * Results are delivered asynchronously through the Retrofit callback. Both branches send the
     * same deduplicated appId list, and differ in encryption and in how the request is signed.
     */
    override fun downloadApplets(
        context: Context,
        appIds: List<String>,
        force: Boolean,
        callback: FinSimpleCallback<List<AppletDownLoadInfo>>
    ) {
        // With no network the callback fails with 10001 and no request is made.
        if (!NetworkUtils.isConnected(context)) {
            callback.onError(
                10001,
                context.getLocalResString(R.string.fin_applet_network_cannot_connect)
            )
            FLog.d(TAG, "downloadApplets current network is not work")
            return
        }
        val apiServer = finStoreConfig.apiServer
        val appletType = "release"
        // force is passed on as useSimpleAppInfo. Every appId is requested as a release applet
        // against the configured API server.
        val newCallback = AppletListCallback(
            finStoreImpl = this,
            appletType = appletType,
            apiServer = apiServer,
            callback = callback,
            useSimpleAppInfo = force
        )
        if (finStoreConfig.encryptServerData) {
            // A fresh random uuid goes into the signed request. The decrypted reply must echo it,
            // which ties each response to its own request.
            val uuid = UUID.randomUUID().toString()
            // Duplicates are dropped before the request is built, so ["a", "b", "a"] produces two
            // list items. Each item carries the gray-version configs stored for that appId.
            getEncryptedApiService().getGrayAppletVersionBatch(
                gSon.toJson(finStoreConfig),
                deviceId,
                GrayAppletVersionBatchReq(
                    appIds.distinct().map { appId ->
                        GrayAppletVersionBatchReqListItem(
                            appId = appId,
                            configs = GrayVersionManager.getGrayVersionConfigs(appId)
                        )
                    },
                    exp = Exp()
                ).also {
                    // The uuid is set before generateSignV2 runs, so the signature is computed
                    // over a request that already contains it.
                    it.uuid = uuid
                    it.generateSignV2(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                }
            )
                .enqueue(object :
                    Callback<ApiResponse<EncryptInfo<GrayAppletVersionBatchResp>>> {
                    override fun onResponse(
                        call: Call<ApiResponse<EncryptInfo<GrayAppletVersionBatchResp>>>,
                        response: Response<ApiResponse<EncryptInfo<GrayAppletVersionBatchResp>>>
                    ) {
                        // On an HTTP success the encrypted data is decrypted with sdkSecret into a
                        // GrayAppletVersionBatchResp.
                        if (response.isSuccessful()) {
                            val decryptInfo = response.body()!!.data?.decryptInfo(
                                finStoreConfig.sdkSecret,
                                GrayAppletVersionBatchResp::class.java
                            )
                            // A null decryption result or a different uuid both take the 12008
                            // branch. Only a matching reply reaches AppletListCallback.
                            if (decryptInfo?.uuid == uuid) {
                                newCallback.onSuccess(decryptInfo.data)
                            } else {
                                callback.onError(
                                    12008,
                                    context.getLocalResString(R.string.fin_applet_data_decrypt_failure)
                                )
                                FLog.e(TAG, "downloadApplets uuid校验失败")
                            }
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            // For non-success responses the message comes from errorMsg, or from
                            // bodyError when errorMsg is blank. That message is only logged; the
                            // caller gets the localized code and message from ApiError.
                            val error = ApiError.convert(response)
                            val e = Throwable(
                                if (error.errorMsg.isNotBlank()) {
                                    error.errorMsg
                                } else {
                                    error.bodyError
                                }
                            )
                            FLog.e(TAG, "downloadApplets ${e.localizedMessage}")
                            if (error != null) {
                                callback.onError(
                                    error.getErrorLocalCode(context),
                                    error.getErrorMsg(context)
                                )
                            } else {
                                callback.onError(
                                    12005,
                                    context.getLocalResString(
                                        R.string.fin_applet_error_code_get_applets_info_failed).toErrorMsg()
                                )
                            }
                        }
                    }

                    // Transport failures such as timeouts are all reported as 12005, the generic
                    // code for a failed applet-info fetch.
                    override fun onFailure(
                        call: Call<ApiResponse<EncryptInfo<GrayAppletVersionBatchResp>>>,
                        t: Throwable
                    ) {
                        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        FLog.e(TAG, "downloadApplets ${t.localizedMessage}")
                        callback.onError(
                            12005,
                            context.getLocalResString(
                                R.string.fin_applet_error_code_get_applets_info_failed).toErrorMsg()
                        )
                    }
                })
        } else {
            // In the plain branch the configs are changed in place before signing, and the reply
            // is handled by BatchRequestCallback wrapping the AppletListCallback.
            getApiService().getGrayAppletVersionBatchRaw(
                gSon.toJson(finStoreConfig),
                deviceId,
                GrayAppletVersionBatchReq(
                    appIds.distinct().map { appId ->
                        GrayAppletVersionBatchReqListItem(
                            appId = appId,
                            configs = GrayVersionManager.getGrayVersionConfigs(appId)
                                .also {
                                    // When encryptUserId is set, a config keyed "xUserId" with a
                                    // non-empty value is rewritten. For a value of "u1", the key
                                    // becomes "encryptedUserId" and the value becomes the
                                    // SM-encoded form of "u1".
                                    it.forEach { gvConfig ->
                                        if (gvConfig.key == "xUserId" &&
                                            finStoreConfig.encryptUserId
                                        ) {
                                            val value = gvConfig.value.toString()
                                            if (value.isNullOrEmpty().not()) {
                                                val encryptedUserId = CryptoHelper.sdkCoreManager.encodeContentBySM(value)
                                                gvConfig.key = "encryptedUserId"
                                                gvConfig.value = encryptedUserId
                                            }
                                        }
                                    }
                                }
                        )
                    },
                    exp = Exp()
                ).also {
                    // This branch signs with generateSign, while the encrypted branch uses
                    // generateSignV2.
                    it.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                }
            )
                .enqueue(
                    BatchRequestCallback(newCallback, callback, context)
                )
        }
    }

    /**
     * Reports through function. With waitForDownload false it reports right away and leaves the
     * update to run on its own. With waitForDownload true it blocks until the download result is
     * known.
     */
    private fun checkFinAppletForUpdate(
        applet: FinApplet,
        waitForDownload: Boolean,
        function: (AppletDownLoadInfo) -> Unit
    ) {
        val appId = applet.id
        // The cache lookup uses the remote applet's type, so a trial copy is never compared
        // against a release copy.
        val cachedApplet = getCachedApplet(appId, applet.appletType)
        // Stays true when the cached applet differs from the remote one and has to be downloaded again
        var frameworkLatest = true
        // Offline web applets get a FrameworkInfo with version "0.0.0", so the empty-version check
        // further down never stops them.
        val frameworkInfo = if (applet.isOfflineWeb) {
            FrameworkInfo(version = "0.0.0")
        } else {
            FrameworkUtils.loadFrameworkInfo(application, finStoreConfig.storeName)
        }

        if (cachedApplet != null) {
            val hasFtpkg = applet.ftpkgUrl.isNotNullOrEmpty()
            // For a cached applet without packages, the remote applet must also have none, with
            // equal version and sequence. With an ftpkg, either the ftpkg SHA-256 or fileMd5 must
            // match. Without one, fileMd5 must match and also equal the MD5 of the cached file on
            // disk.
            if (cachedApplet.packages.isNullOrEmpty()) {
                if (hasFtpkg) {
                    if (applet.packages.isNullOrEmpty() &&
                        cachedApplet.version == applet.version && cachedApplet.sequence == applet.sequence
                        && (cachedApplet.ftpkgSha256.normalized() == applet.ftpkgSha256 ||
                                cachedApplet.fileMd5.normalized() == applet.fileMd5)
                    ) {
                        frameworkLatest = false
                    }
                } else {
                    if (applet.packages.isNullOrEmpty() &&
                        cachedApplet.version == applet.version && cachedApplet.sequence == applet.sequence &&
                        cachedApplet.fileMd5.normalized() == applet.fileMd5 &&
                        cachedApplet.fileMd5 == FileUtils2.getFileMd5(File(cachedApplet.path))
                    ) {
                        frameworkLatest = false
                    }
                }
            } else {
                // For a cached applet with packages, the remote one needs packages and equal
                // version, sequence and fileMd5. Then every remote package must match the cached
                // package of the same name, by ftpkgSha256 when an ftpkg exists and by fileMd5
                // otherwise.
                if (hasFtpkg && !applet.packages.isNullOrEmpty() &&
                    cachedApplet.version == applet.version && cachedApplet.sequence == applet.sequence &&
                    cachedApplet.fileMd5.normalized() == applet.fileMd5
                ) {
                    // If a remote package name is missing from the cache, find returns null and
                    // that package does not match. Unless the remote hash is itself null, this
                    // means a re-download.
                    if (applet.packages!!.all { applet ->
                            applet.ftpkgSha256 == (cachedApplet.packages!!.find { it.name == applet.name }
                                ?.ftpkgSha256)
                        }
                    ) {
                        frameworkLatest = false
                    }
                } else if (!applet.packages.isNullOrEmpty() &&
                    cachedApplet.version == applet.version && cachedApplet.sequence == applet.sequence &&
                    cachedApplet.fileMd5.normalized() == applet.fileMd5
                ) {
                    if (applet.packages!!.all { applet ->
                            applet.fileMd5 == (cachedApplet.packages!!.find { it.name == applet.name }
                                ?.fileMd5)
                        }
                    ) {
                        frameworkLatest = false
                    }
                }
            }

            // Without an ftpkg, the files must exist on disk too: the root directory for packaged
            // applets, or the per-appId directory otherwise. With an ftpkg, existence is assumed.
            val exist = if (!hasFtpkg) {
                val appletDir = FileConstants.getAppletDir(
                    application,
                    finStoreConfig.storeName,
                    appId,
                    applet.appletType,
                    cachedApplet.version,
                    applet.fileMd5
                )
                File(
                    FileUtils2.join(
                        appletDir, if (!applet.packages.isNullOrEmpty()) FileUtils2.rootDir() else FileUtils2.appletDir(appId)
                    )
                ).exists()
            } else {
                true
            }
            // Only a matching record whose files exist skips the download, and it reports the
            // applet as (appId, true, false).
            if (!frameworkLatest && exist) {
                FLog.d(TAG, "checkFinAppletForUpdate the applet already exists, it does not need to be updated, $appId")
                function.invoke(AppletDownLoadInfo(appId, true, false))
                return
            }
        }

        val appletCallback = AppletUpdateCallback(
            this,
            cachedApplet,
            applet,
            frameworkInfo,
            appId
        )
        // In fire-and-forget mode the update is started with no argument and reported as (appId,
        // true, true) at once, before the download has finished.
        if (!waitForDownload) {
            appletCallback.start(null)
            function(AppletDownLoadInfo(appId, true, true))
            return
        }
        // A download needs a framework version, so a missing framework info or an empty version is
        // reported as (appId, false, true) with nothing downloaded.
        if (frameworkInfo == null || frameworkInfo.version.isNullOrEmpty()) {
            function(AppletDownLoadInfo(appId, false, true))
            return
        }

        // Applets without packages are downloaded whole, and AppletDownloadedCallback reports the
        // result.
        if (applet.packages.isNullOrEmpty()) {
            finAppDownloader.downloadApplet(
                0,
                applet,
                frameworkInfo.version,
                AppletDownloadedCallback(appId = appId, appletCallback = appletCallback, function = function)
            )
        } else {
            // The latch count is one, so the wait ends at the first countDown. hasError carries
            // any failure back to this waiting thread.
            val countDownLatch = CountDownLatch(1)
            val hasError = AtomicBoolean(false)
            // Only the main package is downloaded here: one whose root is "." or whose name is
            // "__APP__". The other subpackages are not fetched by this method.
            applet.packages!!.filter { pkg ->
                pkg.root == "." || pkg.name == "__APP__"
            }.forEach { pkg ->
                finAppDownloader.downloadAppletPackage(
                    0,
                    true,
                    frameworkInfo.version,
                    applet,
                    pkg,
                    PackageDownloadCallback(
                        pkg,
                        this,
                        frameworkInfo,
                        applet,
                        appId,
                        appletCallback,
                        countDownLatch,
                        hasError
                    )
                )
            }
            FLog.d(TAG, "countDownLatch packages count = 1 ")
            try {
                // Blocks the calling thread until the package callback releases the latch, so this
                // path must not run on a thread that the download needs.
                countDownLatch.await()
                if (!hasError.get()) {
                    function(AppletDownLoadInfo(appId, true, true))
                } else {
                    function(AppletDownLoadInfo(appId, false, true))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                function(AppletDownLoadInfo(appId, false, true))
                FLog.d(TAG, "countDownLatch packages error = ${e.message}")
            }
        }
    }

    /**
     * The companion lets batch code outside the class call the private update check without a
     * public instance method.
     */
    companion object {

        private const val TAG = "FinStoreImpl"

        /** The update check of one applet of a batch (BatchAppletUpdateDownload). */
        fun checkForUpdate(store: FinStoreImpl, applet: FinApplet, waitForDownload: Boolean, function: (AppletDownLoadInfo) -> Unit) =
            store.checkFinAppletForUpdate(applet, waitForDownload, function)
    }
}
