package com.syvonix.lib.applet.modules.store

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.toErrorMsg
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The plain (unencrypted) batch answer of FinStoreImpl.downloadApplets. */
internal class BatchRequestCallback(
    private val newCallback: AppletListCallback,
    private val callback: FinSimpleCallback<List<AppletDownLoadInfo>>,
    private val context: Context
) : Callback<ApiResponse<GrayAppletVersionBatchResp>> {

    override fun onResponse(call: Call<ApiResponse<GrayAppletVersionBatchResp>>, response: Response<ApiResponse<GrayAppletVersionBatchResp>>) {
        if (response.isSuccessful) {
            newCallback.onSuccess(response.body()?.data)
        } else {
            val error = ApiError.convert(response)
            FLog.e("FinStoreImpl", "downloadApplets ${error.errorMsg}")
            callback.onError(error.getErrorLocalCode(context), error.getErrorMsg(context))
        }
    }

    override fun onFailure(call: Call<ApiResponse<GrayAppletVersionBatchResp>>, t: Throwable) {
        FLog.e("FinStoreImpl", "downloadApplets ${t.localizedMessage}")
        callback.onError(12005, context.getLocalResString(R.string.fin_applet_error_code_get_applets_info_failed).toErrorMsg())
    }
}
