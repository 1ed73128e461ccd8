/*
 * Wraps the caller's upload callback. Net-disk results are converted to UploadResponse on the way
 * through and progress passes unchanged. A 404 from the net-disk upload starts a second attempt
 * through the older multipart upload of the same file, and that attempt reports to the same caller
 * callback, so the caller sees one outcome for either route.
 */
package com.syvonix.lib.applet.netdisk

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Turns a net-disk upload's reply into an [UploadResponse] (id = the file id in its address). A
 * store without the net-disk upload (404) gets the file through the older upload instead.
 */
internal class CompatUploadCallback(
    private val manager: NetDiskManager,
    private val callback: FinCallback<UploadResponse>,
    private val finStoreConfig: FinStoreConfig,
    private val file: File,
    private val context: Context
) : FinCallback<NetDiskUploadResponse> {

    override fun onSuccess(result: NetDiskUploadResponse) {
        callback.onSuccess(toUploadResponse(result.url))
    }

    override fun onError(code: Int, error: String?) {
        // Only a 404 falls back; every other code reaches the caller unchanged. The fallback runs
        // once, because its own result never comes back through this class.
        if (code == 404) {
            uploadFileOld()
        } else {
            callback.onError(code, error)
        }
    }

    override fun onProgress(status: Int, info: String?) {
        callback.onProgress(status, info)
    }

    /**
     * getPathId is a member extension of NetDiskManager, hence the with(manager) call; a null URL
     * gives an empty address.
     */
    private fun toUploadResponse(url: String?): UploadResponse =
        UploadResponse(with(manager) { url.getPathId() }, url.orEmpty())

    private fun uploadFileOld() {
        val requestBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        ApiServiceProvider.getApiService()
            .uploadFileOld(gSon.toJson(finStoreConfig), filePart = filePart)
            .enqueue(object : Callback<ApiResponse<NetDiskOldUploadResponse>> {
                override fun onResponse(
                    call: Call<ApiResponse<NetDiskOldUploadResponse>>,
                    response: Response<ApiResponse<NetDiskOldUploadResponse>>
                ) {
                    val apiResponse = response.body()
                    val data = apiResponse?.data
                    // Success needs all four: an HTTP 2xx, a parsed body, the body's ok flag and
                    // non-null data. Missing any one of them leads to an error branch.
                    if (response.isSuccessful && apiResponse != null && apiResponse.isOk && data != null) {
                        callback.onSuccess(toUploadResponse(data.url))
                    } else if (response.isSuccessful) {
                        val error = ApiError.getError(context, apiResponse?.errcode)
                        callback.onError(error.errorCode, error.errorMsg)
                    } else {
                        // A non-2xx status is converted from the raw response, and its code and
                        // message are localized through the context.
                        val error = ApiError.convert(response)
                        callback.onError(error.getErrorLocalCode(context), error.getErrorMsg(context))
                    }
                }

                override fun onFailure(call: Call<ApiResponse<NetDiskOldUploadResponse>>, t: Throwable) {
                    // A transport failure always reports code 12000 with the network-error string,
                    // whatever the throwable was.
                    callback.onError(
                        12000,
                        context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                    )
                }
            })
    }
}
