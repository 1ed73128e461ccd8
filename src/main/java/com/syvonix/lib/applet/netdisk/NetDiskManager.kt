/*
 * Uploads a local file to a network disk service and submits feedback, both through the Retrofit
 * service returned by ApiServiceProvider, with the store config sent as a JSON string. uploadFile
 * splits the file into fixed-size slices and picks one of two paths. A file that fits in one slice
 * is streamed in a single request. Otherwise slices go up one at a time, and each slice's success
 * callback starts the next one. Every slice of one upload carries the same random origin id. Only
 * the last slice's response reaches the caller.
 */
package com.syvonix.lib.applet.netdisk

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinStoreConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FeedbackReq
import java.io.File
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.min

class NetDiskManager internal constructor() {

    companion object {

        const val UPLOAD_SLICE_SIZE_DEFAULT = 1024 * 1024

        /**
         * Created by NetDiskManagerFactory on first access through Kotlin's default synchronized
         * lazy, then reused by every getInstance call.
         */
        private val sharedInstance: NetDiskManager by lazy(NetDiskManagerFactory)

        @JvmStatic
        fun getInstance(): NetDiskManager = sharedInstance

        private const val ERROR_404 = "URL Not Found 404"
    }


    /**
     * Ceiling division: 2,500,000 bytes with 1,048,576-byte slices gives 2.38, rounded up to 3. An
     * empty file gives 0. A slice size of 0 makes BigDecimal.divide throw ArithmeticException.
     */
    private fun calculationSliceCount(fileSize: Long, sliceSize: Int): Int {
        return BigDecimal(fileSize).divide(BigDecimal(sliceSize), 0, BigDecimal.ROUND_UP).toInt()
    }

    fun submitFeedback(
        finStoreConfig: FinStoreConfig, feedbackReq: FeedbackReq, onSuccess: () -> Unit, onError: (String) -> Unit
    ) {
        val jsonFinStoreConfig = gSon.toJson(finStoreConfig)
        return ApiServiceProvider.getApiService()
            .submitFeedback(jsonFinStoreConfig, feedbackReq)
            .enqueue(FeedbackResponseCallback(onSuccess, onError, onError))
    }

    fun uploadFile(
        context: Context,
        finStoreConfig: FinStoreConfig,
        file: File,
        callback: FinCallback<NetDiskUploadResponse>
    ) {
        // A new id is drawn for each uploadFile call and sent unchanged with every slice.
        val originId = UUID.randomUUID().toString()
        val fileSize = file.length()
        val sliceSize = finStoreConfig.netDiskUploadSliceSize

        val sliceCount = calculationSliceCount(fileSize, sliceSize)
        // Only a count of exactly 1 takes the single-request path. An empty file (count 0) goes to
        // the slice path, which sends one zero-byte slice with index 1. Because 1 < 0 is false,
        // that slice's success is reported at once.
        if (sliceCount == 1) {
            uploadFileUsingOnePiece(context, finStoreConfig, originId, file, callback)
        } else {
            // Slice indices are 1-based, so the first slice is 1 and the last equals sliceCount.
            uploadFileUsingSlice(context, finStoreConfig, sliceCount, sliceSize, 1, originId, file, callback)
        }
    }

    /**
     * Uploads the file and hands the result to a callback of [UploadResponse].
     */
    fun compatUploadFile(
        context: Context,
        finStoreConfig: FinStoreConfig,
        file: File,
        callback: FinCallback<UploadResponse>
    ) {
        // The wrapper receives this manager, the config, the file and the context, and reports to
        // the UploadResponse callback.
        uploadFile(
            context, finStoreConfig, file,
            CompatUploadCallback(this, callback, finStoreConfig, file, context)
        )
    }

    /**
     * Finds the last path segment of exactly 24 or 16 characters without '/' or '?', ending at a
     * query or the end of the string. For example, "/files/abcdefghijklmnop?x=1" yields
     * "abcdefghijklmnop". If nothing matches, the input comes back unchanged. Null or empty input
     * gives "".
     */
    fun String?.getPathId(): String {
        if (this.isNullOrEmpty()) {
            return ""
        }
        val pathIdPattern = ".*\\/([^/?]{24}|[^/?]{16})(\\?.*|$)"
        val ret = pathIdPattern.toRegex().find(this)
        if (ret != null) {
            return ret.groupValues[1]
        }
        return this
    }

    private fun uploadFileUsingOnePiece(
        context: Context,
        finStoreConfig: FinStoreConfig,
        originId: String,
        file: File,
        callback: FinCallback<NetDiskUploadResponse>
    ) {
        val jsonFinStoreConfig = gSon.toJson(finStoreConfig)
        // The whole file is streamed as the body. The count and index are both sent as 1.
        val requestBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData(
            "file", file.name, requestBody
        )
        ApiServiceProvider.getApiService().uploadFile(
            jsonFinStoreConfig,
            1,
            1,
            originId,
            filePart = filePart
        )
            .enqueue(
                OnePieceUploadCallback(callback, context, callback, context)
            )
    }


    private fun uploadFileUsingSlice(
        context: Context,
        finStoreConfig: FinStoreConfig,
        sliceCount: Int,
        sliceSize: Int,
        sliceIndex: Int,
        originId: String,
        file: File,
        callback: FinCallback<NetDiskUploadResponse>
    ) {
        val fileSize = file.length()
        // Converting to Long before multiplying keeps large offsets from overflowing Int. Slice 3
        // of 1,048,576 bytes starts at 2,097,152.
        val start = (sliceIndex - 1).toLong() * sliceSize
        val inputStream = file.inputStream()
        // Full slices get sliceSize bytes. The last slice gets only the remainder: for a
        // 2,500,000-byte file, slice 3 gets 402,848 bytes.
        val byteArray = ByteArray(min((fileSize - start).toIntSafety(), sliceSize))
        // The file is reopened for each slice, and use closes the stream before the request is
        // sent.
        inputStream.use {
            it.skip(start)
            it.read(byteArray)
        }
        val jsonFinStoreConfig = gSon.toJson(finStoreConfig)
        val requestBody = byteArray.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData(
            "file", file.name, requestBody
        )
        val call = ApiServiceProvider.getApiService()
            .uploadFile(
                jsonFinStoreConfig,
                sliceCount,
                sliceIndex,
                originId,
                filePart = filePart
            )
        // The next slice is requested only from inside this success handler, so slices go up
        // strictly in order. A failure at any slice stops the whole upload.
        call.enqueue(object : Callback<ApiResponse<NetDiskUploadResponse>> {
            override fun onResponse(
                call: Call<ApiResponse<NetDiskUploadResponse>>,
                response: Response<ApiResponse<NetDiskUploadResponse>>
            ) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<NetDiskUploadResponse>
                    if (apiResponse.isOk) {
                        val uploadResponse = apiResponse.data
                        if (uploadResponse != null) {
                            // Responses from earlier slices are dropped. The caller receives only
                            // the final slice's data.
                            if (sliceIndex < sliceCount) {
                                uploadFileUsingSlice(
                                    context,
                                    finStoreConfig,
                                    sliceCount,
                                    sliceSize,
                                    sliceIndex + 1,
                                    originId,
                                    file,
                                    callback
                                )
                            } else {
                                callback.onSuccess(uploadResponse)
                            }
                        } else {
                            // An ok response with no data is reported through the error table for
                            // its errcode.
                            val error = ApiError.getError(context, apiResponse.errcode)
                            callback.onError(
                                error.errorCode,
                                error.errorMsg
                            )
                        }
                    } else {
                        val error = ApiError.getError(context, apiResponse.errcode)
                        callback.onError(
                            error.errorCode,
                            error.errorMsg
                        )
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val error = ApiError.convert(response)
                    Throwable(error.errorMsg.ifBlank { error.bodyError })
                    // A 404 status always reports the fixed ERROR_404 message, not a localized
                    // one.
                    if (error != null && error.errorCode == 404) {
                        callback.onError(404, ERROR_404)
                    } else {
                        if (error != null) {
                            callback.onError(error.getErrorLocalCode(context), error.getErrorMsg(context))
                        } else {
                            // Code 12000 with the localized network-error text is used when no
                            // error could be read from the response.
                            callback.onError(
                                12000,
                                context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                            )
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<NetDiskUploadResponse>>,
                t: Throwable
            ) {
                // Transport failures, such as no connection or a timeout, report the same 12000
                // network error as an unreadable HTTP error.
                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                callback.onError(
                    12000,
                    context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                )
            }
        })
    }

    /**
     * Clamps only the upper bound: values above Int.MAX_VALUE become Int.MAX_VALUE, and anything
     * else converts directly.
     */
    private fun Long.toIntSafety(): Int {
        return when {
            this <= Int.MAX_VALUE -> this.toInt()
            else -> Int.MAX_VALUE
        }
    }
}
