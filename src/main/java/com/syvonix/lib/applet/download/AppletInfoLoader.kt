/*
 * Fetches applet metadata from a store server, or from a host-supplied local handler, and turns it
 * into a FinApplet for the caller's onSuccess or an ApiError for onError. fetchAppletInfoByCode
 * and fetchGrayAppletInfo build a signed request and pick the encrypted or plain API by
 * storeConfig.encryptServerData. The Retrofit call then goes to handleEncryptedResponse or
 * handleStoreResponse, which enqueue it with EncryptedAppInfoCallback or AppInfoCallback. The
 * encrypted path tags each request with a random uuid that the callback checks after decrypting
 * the reply. Both callbacks send failed requests to reportEvent.
 */
package com.syvonix.lib.applet.download

import android.app.Application
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.handler.HandlerLoader
import com.syvonix.lib.applet.core.handler.convertFetchAppletInfo
import com.syvonix.lib.applet.privatereport.EventReporter
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.FinApplet
import retrofit2.Call
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.equalsTo
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.network.api.getApiService
import com.syvonix.lib.applet.network.api.getEncryptedApiService
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppletInfoReq
import com.syvonix.lib.applet.rest.model.AppletInfoReqExt
import com.syvonix.lib.applet.rest.model.AppletInfoVersionReq
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.Exp
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.rest.model.GrayAppletVersionReq
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import com.syvonix.lib.applet.utils.CryptoHelper
import com.syvonix.lib.applet.modules.ext.formatMessage
import com.syvonix.lib.applet.modules.ext.runAsync
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class AppletInfoLoader(
        internal val application: Application,
        private val appConfig: FinAppConfig,
        internal val storeConfig: FinStoreConfig
) {

    /**
     * Resolved from DeviceManager on first use and then reused for every request this loader
     * builds.
     */
    private val deviceId: String by lazy { DeviceManager(application).deviceId }

    internal fun loadStoreManager(): StoreManager {
        return StoreManager.getOrCreateInstance(application)
    }

    fun fetchAppletInfoByCode(
            deepLinkType: Int,
            strict: Boolean,
            allowApplet: Boolean,
            codeId: String,
            sequence: Int?,
            appType: String?,
            mopQrCodeSign: String,
            currentApplet: FinApplet?,
            onSuccess: (applet: FinApplet) -> Unit,
            onError: (error: ApiError) -> Unit
    ) {
        // memberUserId takes precedence over userId whenever it is non-empty.
        val memberUserId =
                if (appConfig.memberUserId.isNotNullOrEmpty()) appConfig.memberUserId else appConfig.userId
        val encryptedUserId =
                if (storeConfig.encryptUserId) CryptoHelper.instance.encodeContentBySM(memberUserId) else null
        val extArray: MutableList<AppletInfoReqExt> = mutableListOf()
        // Exactly one user entry is sent: encryptedUserId when encryption is on and produced text,
        // otherwise the plain userId. An empty encryption result therefore falls back to the
        // unencrypted id.
        if (encryptedUserId.isNotNullOrEmpty()) {
            extArray.add(AppletInfoReqExt("encryptedUserId", encryptedUserId!!))
        } else {
            extArray.add(AppletInfoReqExt("userId", memberUserId))
        }
        if (storeConfig.encryptServerData) {
            // The uuid travels inside the request and is expected back inside the encrypted reply.
            // EncryptedAppInfoCallback rejects any decrypted payload whose uuid differs, with
            // error 12006.
            val uuid = UUID.randomUUID().toString()
            val req = AppletInfoReq(storeConfig.apiServer, codeId, emptyList(), extArray, appType.nullToEmpty())
            req.uuid = uuid
            // generateSign is called after uuid is assigned, so it sees the request in its final
            // state.
            req.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
            val call = getEncryptedApiService().getBuildAppInfo(
                    gSon.toJson(storeConfig),
                    deviceId,
                    currentApplet?.hashcode,
                    mopQrCodeSign,
                    req
            )
            handleEncryptedResponse(
                    deepLinkType,
                    strict,
                    allowApplet,
                    codeId,
                    appType,
                    sequence,
                    currentApplet,
                    call,
                    uuid,
                    onSuccess,
                    onError
            )
        } else {
            // The plain request carries no uuid, and its reply is handled by AppInfoCallback
            // without any uuid check.
            val req = AppletInfoReq(storeConfig.apiServer, codeId, emptyList(), extArray, appType.nullToEmpty())
            req.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
            val call = getApiService().getBuildAppInfoRaw(
                    gSon.toJson(storeConfig),
                    deviceId,
                    currentApplet?.hashcode,
                    mopQrCodeSign,
                    req
            )
            handleStoreResponse(
                    deepLinkType,
                    strict,
                    allowApplet,
                    codeId,
                    appType,
                    sequence,
                    currentApplet,
                    call,
                    onSuccess,
                    onError
            )
        }
    }

    /**
     * Resolves which version of appId to launch. localInterface hands off to the host's local
     * handler. appType "review" with a nonzero sequence asks for that exact version. Any other
     * case asks the gray-release endpoint with the given extArray configs.
     */
    fun fetchGrayAppletInfo(
            deepLinkType: Int,
            strict: Boolean,
            allowApplet: Boolean,
            localInterface: Boolean,
            appId: String,
            appType: String?,
            sequence: Int?,
            currentApplet: FinApplet?,
            extArray: List<GrayAppletVersionConfig>?,
            startParams: FinAppInfo.StartParams?,
            extraData: Map<String, Any>?,
            onSuccess: (applet: FinApplet) -> Unit,
            onError: (error: ApiError) -> Unit
    ) {
        if (localInterface) {
            fetchLocalAppletInfo(
                    strict,
                    allowApplet,
                    appId,
                    appType,
                    startParams,
                    extraData,
                    onSuccess,
                    onError,
                    false
            )
            return
        }

        // Example: "review" with sequence 7 takes the versioned lookup. "review" with sequence 0,
        // or "release" with any sequence, goes to the gray-release branch.
        if (appType == "review" && !sequence.equalsTo(0)) {
            if (storeConfig.encryptServerData) {
                val uuid = UUID.randomUUID().toString()
                val memberUserId =
                        if (appConfig.memberUserId.isNotNullOrEmpty()) appConfig.memberUserId else appConfig.userId
                // The versioned request carries memberUserId (or userId) directly as a field
                // rather than as an ext entry.
                val req = AppletInfoVersionReq(appId, sequence!!, memberUserId)
                req.uuid = uuid
                req.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
                val call = getEncryptedApiService().getAppletVersionInfo(
                        gSon.toJson(storeConfig),
                        deviceId,
                        req
                )
                handleEncryptedResponse(
                        deepLinkType,
                        strict,
                        allowApplet,
                        appId,
                        appType,
                        sequence,
                        currentApplet,
                        call,
                        uuid,
                        onSuccess,
                        onError
                )
            } else {
                // The plain versioned lookup passes only appId and sequence, with no signed body
                // and no current hashcode.
                val call = getApiService().getAppletInfo(
                        gSon.toJson(storeConfig), deviceId, appId, sequence!!
                )
                handleStoreResponse(
                        deepLinkType,
                        strict,
                        allowApplet,
                        appId,
                        appType,
                        sequence,
                        currentApplet,
                        call,
                        onSuccess,
                        onError
                )
            }
        } else {
            if (storeConfig.encryptServerData) {
                val uuid = UUID.randomUUID().toString()
                // The encrypted gray request sends extArray unchanged and signs with
                // generateSignV2. The xUserId rewrite below applies only to the plain path.
                val req = GrayAppletVersionReq(appId, extArray ?: emptyList(), Exp())
                req.uuid = uuid
                req.generateSignV2(storeConfig.sdkSecret, storeConfig.cryptType)
                val call = getEncryptedApiService().getGrayAppletVersion(
                        gSon.toJson(storeConfig),
                        deviceId,
                        currentApplet?.hashcode,
                        req
                )
                handleEncryptedResponse(
                        deepLinkType,
                        strict,
                        allowApplet,
                        appId,
                        appType,
                        sequence,
                        currentApplet,
                        call,
                        uuid,
                        onSuccess,
                        onError
                )
            } else {
                val call = getApiService().getGrayAppletVersionRaw(
                        gSon.toJson(storeConfig),
                        deviceId,
                        currentApplet?.hashcode,
                        // Replace a plain xUserId with the SM-encrypted user id when user ids must be encrypted
                        GrayAppletVersionReq(appId, (extArray ?: emptyList()).onEach {
                            // onEach mutates the caller's GrayAppletVersionConfig objects in
                            // place, so after this call any xUserId entry in the passed list has
                            // been renamed and encrypted. An entry with an empty value keeps the
                            // xUserId key.
                            if (it.key == "xUserId" && storeConfig.encryptUserId) {
                                val userId = it.value.toString()
                                if (!userId.isNullOrEmpty()) {
                                    it.key = "encryptedUserId"
                                    it.value = CryptoHelper.instance.encodeContentBySM(userId)
                                }
                            }
                        }, Exp()).apply {
                            // generateSign runs after the rewrite, on the request as it is sent.
                            generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
                        }
                )
                handleStoreResponse(
                        deepLinkType,
                        strict,
                        allowApplet,
                        appId,
                        appType,
                        sequence,
                        currentApplet,
                        call,
                        onSuccess,
                        onError
                )
            }
        }
    }

    /**
     * Asks the host-configured local handler for applet info instead of the network. If the
     * handler class from appConfig cannot be loaded, the call fails at once with 13021. The
     * handler's reply is converted to a FinApplet tagged LOCAL_INTERFACE and goes through the same
     * project-type check as server replies.
     */
    private fun fetchLocalAppletInfo(
            strict: Boolean,
            allowApplet: Boolean,
            appId: String,
            appType: String?,
            startParams: FinAppInfo.StartParams?,
            extraData: Map<String, Any>?,
            onSuccess: (applet: FinApplet) -> Unit,
            onError: (error: ApiError) -> Unit,
            sync: Boolean
    ) {
        val localInterfaceAppletHandlerClass = appConfig.localInterfaceAppletHandlerClass
        val localHandler = HandlerLoader.loadHandler(localInterfaceAppletHandlerClass)
        if (localHandler == null) {
            onError(
                    ApiError.withError(
                            application.getLocalResString(R.string.fin_applet_error_code_local_interface_applet_handler_is_null),
                            13021
                    )
            )
            return
        }
        // Each handler outcome counts the latch down once. With sync true this method blocks until
        // the handler calls back. With sync false, as passed by fetchGrayAppletInfo, it returns
        // right away and the result arrives later.
        val countDownLatch = CountDownLatch(1)
        val apiServer = storeConfig.apiServer
        val request = IFinAppletRequest.fromLocalInterface(apiServer, appId).apply {
            // A blank appType leaves the request's own appType in place instead of parsing it.
            if (!appType.isNullOrBlank()) {
                this.appType = FinAppletType.parse(appType)
            }
            this.extraData = extraData
            this.startParams = startParams
        }
        localHandler.getAppletInfo(application, request, object : FinCallback<FetchAppletInfo> {
            override fun onSuccess(result: FetchAppletInfo) {
                val applet = convertFetchAppletInfo(result)
                        .toFinApplet(
                                IFinAppletRequest.Type.LOCAL_INTERFACE.name,
                                null,
                                loadStoreManager().appletStore,
                                appType.nullToEmpty(),
                                apiServer,
                                extraData,
                                null
                        )

                if (isIncorrectProjectType(strict, allowApplet, applet)) {
                    onError(
                            ApiError.withError(
                                    application.getLocalResString(
                                            R.string.fat_incorrect_project_type,
                                            applet.projectType
                                    ),
                                    11013
                            )
                    )
                    countDownLatch.countDown()
                    return
                }

                onSuccess(applet)
                countDownLatch.countDown()
            }

            override fun onError(errorCode: Int, error: String?) {
                val apiError = ApiError.withError(error.nullToEmpty(), errorCode)
                // The handler's error code is also stored as httpStatusCode, since no HTTP
                // response exists on this path.
                apiError.httpStatusCode = errorCode
                onError(apiError)
                countDownLatch.countDown()
            }

            override fun onProgress(progress: Int, total: String) {

            }
        })

        if (sync) {
            countDownLatch.await()
        }
    }

    /**
     * Fills in the sequence only when the applet has none (0) and one was requested. Example: an
     * applet at 0 with request sequence 5 becomes 5, while one already at 3 keeps 3.
     */
    internal fun setSequenceIfAbsent(applet: FinApplet?, sequence: Int?) {
        if (applet != null && applet.sequence == 0 && sequence != null) {
            applet.sequence = sequence
        }
    }

    /**
     * codeId is whichever identifier the caller used, a code id or an appId, and it becomes the
     * event id in failure reports.
     */
    private fun handleEncryptedResponse(
            deepLinkType: Int,
            strict: Boolean,
            allowApplet: Boolean,
            codeId: String,
            appType: String?,
            sequence: Int?,
            currentApplet: FinApplet?,
            call: Call<ApiResponse<EncryptInfo<FinStoreApp>>>,
            uuid: String,
            onSuccess: (applet: FinApplet) -> Unit,
            onError: (error: ApiError) -> Unit
    ) {
        // The URL is read before enqueueing so that failure reports can name the endpoint. The
        // fresh AtomicReference for each call holds the error text that the callback later passes
        // to reportEvent.
        val url = call.request().url.toString()
        val errorBody = AtomicReference<String?>()
        call.enqueue(
                EncryptedAppInfoCallback(
                        this,
                        uuid,
                        appType,
                        onError,
                        currentApplet,
                        strict,
                        allowApplet,
                        sequence,
                        onSuccess,
                        errorBody,
                        codeId,
                        url,
                        deepLinkType
                )
        )
    }

    private fun handleStoreResponse(
            deepLinkType: Int,
            strict: Boolean,
            allowApplet: Boolean,
            codeId: String,
            appType: String?,
            sequence: Int?,
            currentApplet: FinApplet?,
            call: Call<ApiResponse<FinStoreApp>>,
            onSuccess: (applet: FinApplet) -> Unit,
            onError: (error: ApiError) -> Unit
    ) {
        // Same setup as handleEncryptedResponse, but the reply goes to AppInfoCallback and carries
        // no uuid to verify.
        val url = call.request().url.toString()
        val errorBody = AtomicReference<String?>()
        call.enqueue(
                AppInfoCallback(
                        this,
                        appType,
                        currentApplet,
                        strict,
                        allowApplet,
                        onError,
                        sequence,
                        onSuccess,
                        errorBody,
                        codeId,
                        url,
                        deepLinkType
                )
        )
    }

    /**
     * Forwards a launch event only for release applets on an online store. For example, appType
     * "review" or an offline storeConfig makes this call a no-op.
     */
    internal fun reportEvent(type: String?, id: String?, name: String?, navigateTimeStamp: Int?, appTimeStamp: Boolean?,
                             switchCost: String?, downCost: String?, mountCost: String?, requestUrl: String?,
                             errorMsg: String?, reqTimeStamp: Long, requestType: Int) {

        if (type == "release" && !storeConfig.isOffline) {

            eventRecorder.reportEvent(
                    id,
                    name,
                    navigateTimeStamp,
                    appTimeStamp,
                    switchCost,
                    downCost,
                    mountCost,
                    requestUrl,
                    errorMsg,
                    reqTimeStamp,
                    requestType,
                    EventReporter.LaunchType.APPLET_RUNNING_DEFAULT_OR_DIRECT
            )
        }
    }

    companion object {

        // Returns true when the applet's project type does not fit the request
        fun isIncorrectProjectType(
                strict: Boolean,
                allowApplet: Boolean,
                finApplet: FinApplet
        ): Boolean {
            // In strict mode only components, or applets when allowApplet is true, pass, so a
            // strict request for an applet with allowApplet false is rejected. Outside strict mode
            // only components are rejected, and an applet or any other type passes.
            return if (strict) {
                !(finApplet.isApplet && allowApplet || finApplet.isComponent)
            } else {
                finApplet.isComponent
            }
        }
    }
}

/**
 * Retrofit callback for the plain store API. Transport failures map to error 12003 and are
 * recorded through reportEvent. Every received response, including error statuses, goes to
 * AppletInfoResponseHandler, which is given this callback and so can read each field held here.
 */
internal class AppInfoCallback(
    internal val loader: AppletInfoLoader,
    internal val appType: String?,
    internal val applet: FinApplet?,
    internal val strict: Boolean,
    internal val allowApplet: Boolean,
    internal val onError: (ApiError) -> Unit,
    internal val sequence: Int?,
    internal val onSuccess: (FinApplet) -> Unit,
    internal val errorBody: AtomicReference<String?>,
    internal val codeId: String,
    internal val url: String,
    internal val requestType: Int
) : Callback<ApiResponse<FinStoreApp>> {

    override fun onFailure(call: Call<ApiResponse<FinStoreApp>>, e: Throwable) {
        // A timeout records its message as the error text, or "Socket timeout" if that message is
        // blank. Other failures record their message or an empty string. Both cases send the same
        // 12003 error to the caller, so only the event report tells them apart.
        if (e is SocketTimeoutException) {
            errorBody.set(e.localizedMessage)

            if (errorBody.get().isNullOrBlank()) {
                errorBody.set("Socket timeout")
            }

            onError.invoke(
                ApiError.withError(
                    loader.application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                    12003
                )
            )
        } else {
            errorBody.set(e.localizedMessage.nullToEmpty())
            onError.invoke(
                ApiError.withError(
                    loader.application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                    12003
                )
            )
        }
        // The failure is also sent to reportEvent, which drops it unless appType is release and
        // the store is online.
        loader.reportEvent(
            appType,
            codeId,
            null,
            sequence,
            null,
            null,
            null,
            loader.storeConfig.apiServer,
            url,
            errorBody.get(),
            System.currentTimeMillis(),
            requestType
        )
    }

    override fun onResponse(
        call: Call<ApiResponse<FinStoreApp>>,
        response: Response<ApiResponse<FinStoreApp>>
    ) {
        // Decoding, project-type checks and success or error dispatch all happen in
        // AppletInfoResponseHandler, run via runAsync.
        runAsync(task = AppletInfoResponseHandler(this, response))
    }
}

/**
 * Retrofit callback for the encrypted store API. It decrypts the payload with sdkSecret and
 * accepts it only if the embedded uuid equals the one sent. When the reply carries no encrypted
 * data, it falls back to fallbackApplet.
 */
internal class EncryptedAppInfoCallback(
    private val loader: AppletInfoLoader,
    private val uuid: String,
    private val appType: String?,
    private val onError: (ApiError) -> Unit,
    private val fallbackApplet: FinApplet?,
    private val strict: Boolean,
    private val allowApplet: Boolean,
    private val sequence: Int?,
    private val onSuccess: (FinApplet) -> Unit,
    private val errorBody: AtomicReference<String?>,
    private val codeId: String,
    private val url: String,
    private val requestType: Int
) : Callback<ApiResponse<EncryptInfo<FinStoreApp>>> {

    override fun onFailure(call: Call<ApiResponse<EncryptInfo<FinStoreApp>>>, e: Throwable) {
        // Transport failures are handled as in AppInfoCallback: error 12003 goes to the caller,
        // plus an event carrying the failure text.
        if (e is SocketTimeoutException) {
            errorBody.set(e.localizedMessage)

            if (errorBody.get().isNullOrBlank()) {
                errorBody.set("Socket timeout")
            }

            onError.invoke(
                ApiError.withError(
                    loader.application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                    12003
                )
            )
        } else {
            errorBody.set(e.localizedMessage.nullToEmpty())
            onError.invoke(
                ApiError.withError(
                    loader.application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                    12003
                )
            )
        }
        loader.reportEvent(
            appType,
            codeId,
            null,
            sequence,
            null,
            null,
            null,
            loader.storeConfig.apiServer,
            url,
            errorBody.get(),
            System.currentTimeMillis(),
            requestType
        )
    }

    override fun onResponse(
        call: Call<ApiResponse<EncryptInfo<FinStoreApp>>>,
        response: Response<ApiResponse<EncryptInfo<FinStoreApp>>>
    ) {
        runAsync {
            // isSuccessful covers 2xx statuses. Any other status is converted from the response
            // into an ApiError below.
            if (response.isSuccessful()) {
                response.body()!!.run {
                    val encryptInfo = data
                    // Without encrypted data the fallback applet is used
                    val app: FinApplet? = if (encryptInfo != null) {
                        // decryptInfo yields a FinStoreApp wrapper whose uuid must match the
                        // request's. On a mismatch, error 12006 with httpStatusCode 500 is sent
                        // and app becomes null.
                        encryptInfo.decryptInfo(
                            loader.storeConfig.sdkSecret,
                            FinStoreApp::class.java
                        )
                            .run {
                                if (this.uuid == this@EncryptedAppInfoCallback.uuid) {
                                    this.data!!.toFinApplet(
                                        null,
                                        null,
                                        loader.loadStoreManager().appletStore,
                                        appType.nullToEmpty(),
                                        loader.storeConfig.apiServer,
                                        null,
                                        hashcode
                                    )
                                } else {
                                    onError.invoke(
                                        ApiError.withError(
                                            formatMessage(loader.application.getLocalResString(R.string.fin_applet_error_code_applet_info_decrypt_failed)),
                                            12006
                                        ).apply { httpStatusCode = 500 }
                                    )
                                    null
                                }
                            }
                    } else {
                        fallbackApplet
                    }
                    // A null app has two causes. One is a uuid mismatch, already reported above.
                    // The other is no encrypted data and no fallback applet, which is reported
                    // here as 12003, so the mismatch case does not get a second error.
                    if (app == null) {
                        if (encryptInfo == null) {
                            onError.invoke(
                                ApiError.withError(
                                    loader.application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                                    12003
                                )
                            )
                        }
                        return@run
                    }
                    // Decrypted and fallback applets alike must pass the project-type check before
                    // success.
                    if (AppletInfoLoader.isIncorrectProjectType(strict, allowApplet, app)) {
                        onError.invoke(
                            ApiError.withError(
                                loader.application.getLocalResString(
                                    R.string.fat_incorrect_project_type,
                                    app.projectType
                                ), 11013
                            )
                        )
                        return@run
                    }
                    // Only an accepted applet gets the requested sequence filled in and the
                    // response body's hashcode before onSuccess.
                    loader.setSequenceIfAbsent(app, sequence)
                    app.hashcode = hashcode
                    onSuccess.invoke(app)
                }
            } else {
                // translateSpecificError gets 12003 and the generic message as defaults. The
                // resulting body error text is then kept and passed to the failure event, which is
                // recorded after onError runs.
                val apiError = ApiError.convert(response).translateSpecificError(
                    12003,
                    loader.application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                    loader.application
                )
                onError.invoke(apiError)
                errorBody.set(apiError.bodyError)
                loader.reportEvent(
                    appType,
                    codeId,
                    null,
                    sequence,
                    null,
                    null,
                    null,
                    loader.storeConfig.apiServer,
                    url,
                    errorBody.get(),
                    System.currentTimeMillis(),
                    requestType
                )
            }
        }
    }
}
