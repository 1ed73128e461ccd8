/*
 * Turns the Retrofit response of an applet info request into a single outcome on the
 * AppInfoCallback. A successful response yields an applet, either from the response data or from
 * the one already held by the callback. That applet must pass a project type check before its
 * sequence and hashcode are set and onSuccess is called. An unsuccessful response is converted to
 * an ApiError, passed to onError and reported as an event.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.R
import retrofit2.Response
import com.syvonix.lib.applet.modules.ext.AsyncContext
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FinStoreApp

/**
 * Implements a function type taking an AsyncContext, so it can be run as a step; the callback and
 * response are fixed at construction.
 */
internal class AppletInfoResponseHandler(
        private val callback: AppInfoCallback,
        private val response: Response<ApiResponse<FinStoreApp>>
) : (AsyncContext<AppInfoCallback>) -> Unit {

    override fun invoke(ctx: AsyncContext<AppInfoCallback>) {
        if (response.isSuccessful()) {
            // A successful response with a null body throws NullPointerException here.
            val appInfoBean = response.body()!!
            val bean = appInfoBean.data
            // Conversion runs only when data is non-null; the envelope's hashcode is passed along
            // with the store and API server.
            val finApplet = bean?.toFinApplet(
                    null,
                    null,
                    callback.loader.loadStoreManager().appletStore,
                    callback.appType.nullToEmpty(),
                    callback.loader.storeConfig.apiServer,
                    null,
                    appInfoBean.hashcode
            )

            val applet = when {
                // When the server returns no applet data, the applet cached in the callback is
                // reused; without one the lookup fails with 12003.
                bean == null || finApplet == null -> callback.applet
                else -> finApplet
            }
            // Error 12003 is reported and the method returns, so onSuccess is never reached.
            if (applet == null) {
                callback.onError(
                        ApiError.withError(
                                callback.loader.application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                                12003
                        )
                )
                return
            }

            // A failing check reports 11013, with the applet's projectType placed in the localized
            // message.
            if (AppletInfoLoader.isIncorrectProjectType(callback.strict, callback.allowApplet, applet)) {
                callback.onError(
                        ApiError.withError(
                                callback.loader.application.getLocalResString(R.string.fat_incorrect_project_type, applet.projectType),
                                11013
                        )
                )

                return
            }

            // The sequence and the envelope's hashcode are set before onSuccess, including on a
            // reused cached applet.
            callback.loader.setSequenceIfAbsent(applet, callback.sequence)
            applet.hashcode = appInfoBean.hashcode
            callback.onSuccess(applet)
        } else {
            val apiError = ApiError.convert(response).translateSpecificError(
                    12003,
                    callback.loader.application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                    callback.loader.application
            )
            callback.onError(apiError)
            // The body error is stored so the event report below reads it through errorBody.get().
            callback.errorBody.set(apiError.bodyError)
            callback.loader.reportEvent(
                    callback.appType,
                    callback.codeId,
                    null,
                    callback.sequence,
                    null,
                    null,
                    null,
                    callback.loader.storeConfig.apiServer,
                    callback.url,
                    callback.errorBody.get(),
                    System.currentTimeMillis(),
                    callback.requestType
            )
        }
    }
}
