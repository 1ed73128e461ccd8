/*
 * Builds SDK errors from failed Retrofit or OkHttp responses. The HTTP status becomes the code,
 * and the body's errcode and error fields are added when they parse. The object is mutable:
 * translateSpecificError rewrites the code and message in place, and the getters read them back. A
 * code of zero marks an error without a code, which isNeedAlert treats as needing no alert.
 */
package com.syvonix.lib.applet.rest.model

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.common.gSon
import retrofit2.Response

/**
 * An error of a store request or of a launch step: the SDK's error code and message, the HTTP status,
 * the server's own errcode and the raw error body.
 */
class ApiError(
    var errorMsg: String = "",
    var errorCode: Int = 0
) {
    var httpStatusCode: Int = 0

    /** The server's errcode, when the error body had one. */
    var errcode: String? = null

    /** The raw error body (or its message). */
    var bodyError: String = ""

    /** The code shown to the user. */
    fun getErrorLocalCode(context: Context?): Int = errorCode

    fun getErrorMsg(context: Context?): String = errorMsg

    /**
     * With a context the title is always the generic unknown-error string; only without one does
     * it fall back to errorMsg.
     */
    fun getErrorTitle(context: Context?): String =
        context?.getString(R.string.fin_applet_error_code_unknown) ?: errorMsg

    /**
     * Keeps a server error that carries its own message; any other gets [defaultCode] and
     * [defaultMsg] (the server text stays in bodyError).
     */
    fun translateSpecificError(defaultCode: Int, defaultMsg: String, context: Context): ApiError {
        // Example: errcode "E1" with errorMsg "quota" is kept as it is, while a null errcode, or
        // an errorMsg of "" or "  ", takes the defaults.
        if (errcode.isNullOrEmpty() || errorMsg.isBlank()) {
            errorCode = defaultCode
            errorMsg = defaultMsg
        }
        return this
    }

    override fun toString(): String =
        "ApiError(errorCode=$errorCode, errorMsg=$errorMsg, httpStatusCode=$httpStatusCode, errcode=$errcode, bodyError=$bodyError)"

    companion object {

        @JvmStatic
        fun withError(errorMsg: String, errorCode: Int): ApiError = ApiError(errorMsg, errorCode)

        /** Reads the error body of a failed response: {"errcode": ..., "error": ...}. */
        @JvmStatic
        fun convert(response: Response<*>): ApiError {
            // The error body is a one-shot stream, so it is read once here and reused for
            // bodyError and the JSON parse; a read failure yields an empty string.
            val body = try {
                response.errorBody()?.string()
            } catch (e: Exception) {
                null
            }.orEmpty()
            val apiError = ApiError()
            apiError.httpStatusCode = response.code()
            apiError.errorCode = response.code()
            // When the body is empty, bodyError holds the HTTP status message instead.
            apiError.bodyError = body.ifEmpty { response.message().orEmpty() }
            try {
                // Gson gives null for an empty body and throws on non-JSON text; both leave
                // errorMsg empty and errcode null, with the HTTP status as the code.
                val parsed = gSon.fromJson(body, ApiResponse::class.java)
                if (parsed != null) {
                    apiError.errcode = parsed.errcode
                    apiError.errorMsg = parsed.error.orEmpty()
                }
            } catch (ignored: Exception) {
            }
            return apiError
        }

        /** The same, for a failed OkHttp response (the body is the error body). */
        @JvmStatic
        fun convert(response: okhttp3.Response): ApiError {
            // Same steps as the Retrofit variant; reading the body here consumes the OkHttp
            // response body.
            val body = try {
                response.body?.string()
            } catch (e: Exception) {
                null
            }.orEmpty()
            val apiError = ApiError()
            apiError.httpStatusCode = response.code
            apiError.errorCode = response.code
            apiError.bodyError = body.ifEmpty { response.message }
            try {
                val parsed = gSon.fromJson(body, ApiResponse::class.java)
                if (parsed != null) {
                    apiError.errcode = parsed.errcode
                    apiError.errorMsg = parsed.error.orEmpty()
                }
            } catch (ignored: Exception) {
            }
            return apiError
        }

        /** An error for a server errcode. */
        @JvmStatic
        fun getError(context: Context, errcode: String?): ApiError {
            // Code 0 means isNeedAlert returns false for this error.
            val error = ApiError(context.getString(R.string.fin_applet_error_code_unknown), 0)
            error.errcode = errcode
            return error
        }

        /** Whether a launch error is shown as an alert (every coded error is). */
        @JvmStatic
        fun isNeedAlert(errorCode: Int): Boolean = errorCode != 0
    }
}
