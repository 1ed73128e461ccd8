package com.syvonix.lib.applet.download

import android.app.Application
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.ext.formatMessage
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.nonNullOrEmpty
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.network.call.Call2
import com.syvonix.lib.applet.network.call.Callback2
import com.syvonix.lib.applet.network.call.Response2
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FinStoreApp
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicReference

internal class AppletInfoLoader(
    private val getApiServer: () -> String,
    private val requestClient: RequestClient,
    private val storeManager: FinStoreManager,
    private val storeConfig: FinStoreConfig,
    private val eventRecorderDispatcher: EventRecorderDispatcher,
    private val application: Application
) {

    companion object {

        /**
         * Both halves of the expression reduce to !equalAppletType(applet), so the debug and trial
         * flags never change the result. A true result is treated as a wrong project type and
         * reported as error 11013.
         */
        fun isValidProjectType(isDebugMode: Boolean, isTrialMode: Boolean, applet: FinApplet): Boolean {
            return (isDebugMode || isTrialMode) && !equalAppletType(applet) || !(isDebugMode || isTrialMode) && !equalAppletType(applet)
        }

    }

    /**
     * A null applet is skipped. A null sequence overwrites any existing value with null.
     */
    private fun applySequence(applet: FinApplet?, sequence: Int?) {
        applet?.sequence = sequence
    }

    inner class AppInfoCallback(
        private val appId: String,
        private val applet: FinApplet?,
        private val isDebugMode: Boolean,
        private val isTrialMode: Boolean,
        private val onError: (ApiError) -> Unit,
        private val sequence: Int?,
        private val onSuccess: (FinApplet) -> Unit,
        private val errorMessage: AtomicReference<String?>,
        private val storeName: String,
        private val traceId: String,
        private val sourceType: Int
    ) : Callback2<ApiResponse<FinStoreApp>> {

        /**
         * Every transport failure maps to the same error code, 12003. Only the recorded message
         * differs, and the event is reported after onError runs.
         */
        override fun onFailure(call: Call2<ApiResponse<FinStoreApp>>, e: Throwable) {
            if (e is SocketTimeoutException) {
                errorMessage.set(e.localizedMessage)

                // A timeout can carry a null or blank message, so a fixed text is stored instead
                // and the reported event always has a reason.
                if (errorMessage.get().isNullOrBlank()) {
                    errorMessage.set("Socket timeout")
                }

                onError.invoke(
                    ApiError.withError(
                        application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                        12003
                    )
                )
            } else {
                // Any other failure stores the exception message after passing it through
                // nonNullOrEmpty.
                errorMessage.set(nonNullOrEmpty(e.localizedMessage))
                onError.invoke(
                    ApiError.withError(
                        application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                        12003
                    )
                )
            }
            reportEvent(
                appId,
                storeName,
                null,
                sequence,
                null,
                null,
                null,
                storeConfig.apiServer,
                traceId,
                errorMessage.get(),
                System.currentTimeMillis(),
                sourceType
            )
        }

        override fun onResponse(
            call: Call2<ApiResponse<FinStoreApp>>,
            response: Response2<ApiResponse<FinStoreApp>>
        ) {
            // Parsing and validating the response run off the network callback thread, through
            // AppletInfoResponseHandler.
            runAsync(task = AppletInfoResponseHandler(this, response))
        }
    }

    /**
     * Like AppInfoCallback, but the payload is encrypted with the store's sdkSecret. A reply is
     * accepted only when its decrypted uuid equals the uuid this request was created with.
     */
    inner class EncryptedAppInfoCallback(
        private val uuid: String,
        private val appId: String,
        private val onError: (ApiError) -> Unit,
        private val fallbackApplet: FinApplet?,
        private val isDebugMode: Boolean,
        private val isTrialMode: Boolean,
        private val sequence: Int?,
        private val onSuccess: (FinApplet) -> Unit,
        private val errorMessage: AtomicReference<String?>,
        private val storeName: String,
        private val traceId: String,
        private val sourceType: Int
    ) : Callback2<ApiResponse<EncryptInfo<FinStoreApp>>> {

        /**
         * Mirrors AppInfoCallback.onFailure: code 12003 for every failure, a fixed text when a
         * timeout has no message, then one reported event.
         */
        override fun onFailure(call: Call2<ApiResponse<EncryptInfo<FinStoreApp>>>, e: Throwable) {
            if (e is SocketTimeoutException) {
                errorMessage.set(e.localizedMessage)

                if (errorMessage.get().isNullOrBlank()) {
                    errorMessage.set("Socket timeout")
                }

                onError.invoke(
                    ApiError.withError(
                        application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                        12003
                    )
                )
            } else {
                errorMessage.set(nonNullOrEmpty(e.localizedMessage))
                onError.invoke(
                    ApiError.withError(
                        application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                        12003
                    )
                )
            }
            reportEvent(
                appId,
                storeName,
                null,
                sequence,
                null,
                null,
                null,
                storeConfig.apiServer,
                traceId,
                errorMessage.get(),
                System.currentTimeMillis(),
                sourceType
            )
        }

        override fun onResponse(
            call: Call2<ApiResponse<EncryptInfo<FinStoreApp>>>,
            response: Response2<ApiResponse<EncryptInfo<FinStoreApp>>>
        ) {
            // Decrypting and converting the payload run off the callback thread.
            runAsync {
                if (response.isSuccessful()) {
                    response.body()!!.run {
                        val encryptInfo = data
                        // Without encrypted data the fallback applet is used
                        val app: FinApplet? = if (encryptInfo != null) {
                            encryptInfo.decryptInfo(
                                storeConfig.sdkSecret,
                                FinStoreApp::class.java
                            )
                                .run {
                                    // A uuid mismatch means the decrypted reply does not belong to
                                    // this request. It is rejected with 12006 and HTTP status 500
                                    // instead of being converted.
                                    if (this.uuid == this@EncryptedAppInfoCallback.uuid) {
                                        this.data!!.toFinApplet(
                                            null,
                                            null,
                                            storeManager.getStoreName(),
                                            nonNullOrEmpty(appId),
                                            storeConfig.apiServer,
                                            null,
                                            hashcode
                                        )
                                    } else {
                                        onError.invoke(
                                            ApiError.withError(
                                                formatMessage(application.getLocalResString(R.string.fin_applet_error_code_applet_info_decrypt_failed)),
                                                12006
                                            ).apply { httpStatusCode = 500 }
                                        )
                                        null
                                    }
                                }
                        } else {
                            fallbackApplet
                        }
                        // The project type check runs on the decrypted applet or on
                        // fallbackApplet, whichever was chosen above.
                        if (isValidProjectType(isDebugMode, isTrialMode, app!!)) {
                            onError.invoke(
                                ApiError.withError(
                                    application.getLocalResString(
                                        R.string.fat_incorrect_project_type,
                                        app.projectType
                                    ), 11013
                                )
                            )
                            return@run
                        }
                        // The sequence and hashcode from this response are copied onto the applet
                        // before onSuccess, so the caller sees the values of the latest reply.
                        applySequence(app, sequence)
                        app.hashcode = hashcode
                        onSuccess.invoke(app)
                    }
                } else {
                    // On a non-successful HTTP status, specific server errors are translated.
                    // Unmatched ones fall back to code 12003 with the generic message.
                    val apiError = ApiError.convert(response).translateSpecificError(
                        12003,
                        application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                        application
                    )
                    onError.invoke(apiError)
                    // The message is recorded after onError, and only the reported event reads it.
                    errorMessage.set(apiError.bodyError)
                    reportEvent(
                        appId,
                        storeName,
                        null,
                        sequence,
                        null,
                        null,
                        null,
                        storeConfig.apiServer,
                        traceId,
                        errorMessage.get(),
                        System.currentTimeMillis(),
                        sourceType
                    )
                }
            }
        }
    }
}
