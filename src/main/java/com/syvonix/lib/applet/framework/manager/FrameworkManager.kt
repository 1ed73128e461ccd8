/*
 * Resolves the framework an applet launch needs. It asks the store API for the latest framework
 * info for the applet's framework version and group, and reuses the installed copy when that
 * version is already on disk. Otherwise it downloads the archive through runAsync and installs it
 * with FrameworkUtils. Each step is reported as a named event to the event callback, carrying the
 * changeState flag. The result reaches the caller through onSuccess or through onError, and an
 * error carries one of the companion's codes.
 */
package com.syvonix.lib.applet.framework.manager

import android.app.Application
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.framework.FrameworkManager as FrameworkUtils
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.FileConstants
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Gets the base library (framework) an applet runs on for a launch: the store's latest version
 * for the applet, downloaded and unpacked once per version ([FrameworkUtils] installs it).
 * [changeState] marks the steps of the launch itself in the event callback.
 */
internal class FrameworkManager(
    private val application: Application,
    private val finAppConfig: FinAppConfig,
    private val eventCallback: AppletEventCallback
) {

    /**
     * Built only on the first download, so launches that find the framework installed never create
     * an HTTP client.
     */
    private val client: OkHttpClient by lazy { OkHttpClient() }

    fun getFramework(
        from: Int,
        applet: FinApplet,
        storeConfig: FinStoreConfig,
        changeState: Boolean,
        extraData: Map<String, Any>?,
        onSuccess: (FrameworkInfo) -> Unit,
        onError: (String, Int) -> Unit
    ) {
        eventCallback.onEvent("get_framework_info_start", changeState)
        // The store config is sent as JSON, and a null framework version or group id is sent as an
        // empty string.
        ApiServiceProvider.getApiService().getLatestFrameworkInfo(
            gSon.toJson(storeConfig),
            applet.frameworkVersion.orEmpty(),
            applet.groupId.orEmpty(),
            sdkVer = SDK_VERSION
        ).enqueue(object : Callback<ApiResponse<FrameworkInfo>> {
            override fun onResponse(call: Call<ApiResponse<FrameworkInfo>>, response: Response<ApiResponse<FrameworkInfo>>) {
                val info = response.body()?.data
                // A response counts as failed when the HTTP status is not a success, the body or
                // its data is missing, or the version is null or empty, because the version is
                // needed both to look up and to store the install.
                if (!response.isSuccessful || info == null || info.version.isNullOrEmpty()) {
                    val error = ApiError.convert(response)
                    // The server's error message is used when present; an empty one falls back to
                    // the localized framework-info failure text.
                    onError(error.errorMsg.ifEmpty { application.getString(R.string.fin_applet_framework_info_failed) }, FRAMEWORK_INFO_ERROR)
                    return
                }
                eventCallback.onEvent("get_framework_info_done", changeState)
                // When the version is already installed, nothing is downloaded and neither
                // download nor unzip events are sent.
                if (FileConstants.isFrameworkExists(application, storeConfig.storeName, info.version)) {
                    onSuccess(info)
                } else {
                    // The download uses a blocking execute, so it is handed to runAsync; onSuccess
                    // or onError are then called from wherever runAsync runs it.
                    runAsync { downloadFramework(storeConfig, info, changeState, onSuccess, onError) }
                }
            }

            override fun onFailure(call: Call<ApiResponse<FrameworkInfo>>, t: Throwable) {
                FLog.e(TAG, "getFramework failed", t)
                // A network failure uses the throwable's message, or the localized text when it
                // has none, with the same info error code as a bad response.
                onError(t.message ?: application.getString(R.string.fin_applet_framework_info_failed), FRAMEWORK_INFO_ERROR)
            }
        })
    }

    private fun downloadFramework(
        storeConfig: FinStoreConfig,
        info: FrameworkInfo,
        changeState: Boolean,
        onSuccess: (FrameworkInfo) -> Unit,
        onError: (String, Int) -> Unit
    ) {
        eventCallback.onEvent("download_framework_start", changeState)
        // The archive path depends on store name, version and sequence, and outputStream
        // overwrites any file already there.
        val archive = FileConstants.getArchiveFile(application, storeConfig.storeName, info.version, info.sequence, false)
        val downloaded = try {
            // The request carries the store's sdk key and fingerprint headers; a null download URL
            // becomes an empty string, whose build throws and ends in the catch below.
            val request = Request.Builder().addCommonHeaders(storeConfig.sdkKey, storeConfig.fingerprint).url(info.downUrl.orEmpty()).build()
            // use closes the response, and with it the body stream, whichever branch returns.
            client.newCall(request).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    false
                } else {
                    // Parent directories are created first, because opening the output stream
                    // fails when they are missing.
                    archive.parentFile?.mkdirs()
                    archive.outputStream().use { body.byteStream().copyTo(it) }
                    true
                }
            }
        } catch (e: Exception) {
            // Any exception, from building the request through writing the file, is logged and
            // treated like an unsuccessful response.
            FLog.e(TAG, "downloadFramework failed", e)
            false
        }
        // Every download failure reaches the caller as the same localized text and download code;
        // the cause appears only in the log.
        if (!downloaded) {
            onError(application.getString(R.string.fin_applet_error_code_download_framework_file_failed_title), FRAMEWORK_DOWNLOAD_ERROR)
            return
        }
        eventCallback.onEvent("download_framework_done", changeState)
        // Unzip start follows download done directly, since installing is the unzip step.
        eventCallback.onEvent("unzip_framework_start", changeState)
        // installFramework reports its result as a boolean, and false becomes the unzip error.
        if (FrameworkUtils.installFramework(application, storeConfig, archive, info)) {
            eventCallback.onEvent("unzip_framework_done", changeState)
            onSuccess(info)
        } else {
            onError(application.getString(R.string.fin_applet_unzip_failed), FRAMEWORK_UNZIP_ERROR)
        }
    }

    companion object {
        private const val TAG = "FrameworkManager"
        /**
         * Sent as sdkVer with the framework-info request.
         */
        private const val SDK_VERSION = "2.0.0"
        /**
         * Codes passed to onError for the info request, the download and the unpacking, in that
         * order.
         */
        private const val FRAMEWORK_INFO_ERROR = 12004
        private const val FRAMEWORK_DOWNLOAD_ERROR = 12005
        private const val FRAMEWORK_UNZIP_ERROR = 12006
    }
}
