/*
 * Handles the result of one private report request. A successful response refreshes the report
 * config cache, while a transport failure or a non-2xx response schedules a retry 30 s later. Both
 * retry paths post a wrapper to the main handler, which moves the work to the reporter's executor
 * and then calls the sender's SingleReportRetry.
 */
package com.syvonix.lib.applet.privatereport

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.utils.MainHandler

internal class SingleReportCallback(val sender: SingleReportSender) : Callback<ApiResponse<ReportConfig>> {
    override fun onFailure(call: Call<ApiResponse<ReportConfig>>, t: Throwable) {
        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
        FLog.e("PrivateReporter", "singleReport error : " + t.localizedMessage)
        MainHandler.getHandler().postDelayed(FailureRetry(this), 30000L)
    }

    override fun onResponse(call: Call<ApiResponse<ReportConfig>>, response: Response<ApiResponse<ReportConfig>>) {
        if (response.isSuccessful) {
            val apiResponse = response.body() as ApiResponse<ReportConfig?>
            FLog.d("PrivateReporter", "singleReport success " + sender.task.req)
            // The response's data, which may be null, is what the report config cache is updated
            // with.
            sender.task.reporter.getReportConfigs()
                    .updateReportConfigCache(apiResponse.data)
        } else {
            FLog.d("RestUtil", "response is not successful:$response")
            val error = ApiError.convert(response)
            val errorMsg = error.errorMsg
            // A blank errorMsg falls back to bodyError, and the Throwable only carries that text
            // into the log.
            FLog.e("PrivateReporter", "singleReport error : " + Throwable(if (errorMsg.isBlank()) error.bodyError else errorMsg).localizedMessage)
            MainHandler.getHandler().postDelayed(ResponseErrorRetry(this), 30000L)
        }
    }
}
