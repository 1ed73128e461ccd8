/*
 * Declares the store-server HTTP endpoints the applet runtime uses as a Retrofit interface; each
 * method only builds a Call, which the caller must execute or enqueue before anything is sent.
 * Every request carries the store configuration JSON in the fin-applet-store-config-json header.
 * Many query-style requests also take timestamp, uuid or nonce, and sign parameters with defaults,
 * and the sign default is computed from the store config and the other signed values. Body-only
 * POSTs and the finclip-app-ext-svr favorite endpoints send no query signature. Several paths are
 * declared twice, once typed as an EncryptInfo envelope and once as the plain model, so the caller
 * chooses how the response is parsed by choosing the method.
 */
package com.syvonix.lib.applet.network.api

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import com.syvonix.lib.applet.modules.favorite.req.AppletFavoriteStateChangeReq
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateChangeResp
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateResp
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.netdisk.NetDiskOldUploadResponse
import com.syvonix.lib.applet.netdisk.NetDiskUploadResponse
import com.syvonix.lib.applet.network.ApiSigner
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppletInfoReq
import com.syvonix.lib.applet.rest.model.AppletInfoVersionReq
import com.syvonix.lib.applet.rest.model.AppletTemplateAuthReq
import com.syvonix.lib.applet.rest.model.AppletTemplateListResp
import com.syvonix.lib.applet.rest.model.AppletTraceReportReq
import com.syvonix.lib.applet.rest.model.DomainCrtReq
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FeedbackReq
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchReq
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchResp
import com.syvonix.lib.applet.rest.model.GrayAppletVersionReq
import com.syvonix.lib.applet.rest.model.LicenseConfigCipherText
import com.syvonix.lib.applet.rest.model.PrivacyDoc
import com.syvonix.lib.applet.rest.model.PrivacyInfoRest
import com.syvonix.lib.applet.rest.model.PrivacySetting
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.rest.model.UserCryptoKeyReq
import com.syvonix.lib.applet.rest.model.FinStoreResponse
import com.syvonix.lib.applet.rest.model.UserCryptoKey
import com.syvonix.lib.applet.sdk.model.FetchBindAppletResponse
import com.syvonix.lib.applet.sdk.model.ParsedAppletInfo
import com.syvonix.lib.applet.sdk.model.SearchAppletResponse
import com.syvonix.lib.applet.utils.MD5Utils
import java.util.Locale
import java.util.UUID

/**
 * Retrofit implements this through a dynamic proxy, so the annotations and parameter types here
 * fully define each request. Kotlin fills in omitted default arguments before the proxy is
 * reached, so Retrofit always receives concrete timestamp, uuid and sign values. A caller that
 * passes its own timestamp but leaves sign to its default gets a sign computed over the passed
 * timestamp.
 */
internal interface ApiService {

    /**
     * Unsigned body-only POST whose response payload is typed as Any, so callers can only check
     * the ApiResponse envelope and not a typed result.
     */
    @POST("runtime/web/replay/report")
    fun reportWebReplay(@Header("fin-applet-store-config-json") storeConfigJson: String, @Body req: AppletTraceReportReq): Call<ApiResponse<Any>>

    /**
     * Unsigned body-only POST; the certificate data comes back as a single String inside
     * ApiResponse, and any parsing of it is left to the caller.
     */
    @POST("runtime/domain/crt")
    fun getDomainCrts(@Header("fin-applet-store-config-json") storeConfigJson: String, @Body req: DomainCrtReq): Call<ApiResponse<String>>

    /**
     * Kotlin evaluates default arguments from left to right, so timestamp and nonce must stay
     * declared before sign; the signature is built from exactly those values. This endpoint uses
     * milliseconds and the name "nonce", and signs one literal query-style string instead of a key
     * list. For example, nonce "a" at 1700000000000 gives
     * "nonce=a&timestamp=1700000000000&apiKey=…".
     */
    @POST("mop-feedback-svr/data")
    fun submitFeedback(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Body req: FeedbackReq,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("nonce") nonce: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            "nonce=$nonce&timestamp=$timestamp&apiKey=YOUR_API_KEY"
        )
    ): Call<ApiResponse<Any>>

    /**
     * The caller must pass the Content-Encoding value; it has no default and is not part of any
     * signature. The response is the same ReportConfig type that getReportConfig returns, so a
     * report call can also deliver updated reporting settings.
     */
    @POST("runtime/data-report/apm/private")
    fun reportPrivateApm(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Body req: PrivateReportReq,
        @Header("Content-Encoding") contentEncoding: String
    ): Call<ApiResponse<ReportConfig>>

    /**
     * Body-only request, with no query signature (the body carries its own sign).
     */
    @POST("runtime/crypto/get-latest-user-key")
    fun getUserCryptoKey(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Body req: UserCryptoKeyReq
    ): Call<FinStoreResponse<UserCryptoKey>>

    // 获取授权配置信息
    @GET("runtime/control/config-info")
    fun getLicenseConfig(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("deviceId") deviceId: String?,
        @Query("isSign") isSign: Int = 0,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf(
                // deviceId 为空时不参与签名
                *(if (deviceId != null) arrayOf("deviceId=$deviceId") else arrayOf<String>()),
                "isSign=$isSign",
                "timestamp=$timestamp",
                "uuid=$uuid"
            ))
    ): Call<ApiResponse<LicenseConfigCipherText>>

    //获取授权key数量
    @POST("runtime/api/proof")
    fun getLicenseQPS(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf("timestamp=$timestamp", "uuid=$uuid"))
    ): Call<ApiResponse<String>>

    //获取已绑定的小程序列表
    @GET("runtime/sdk/mini-apps/list")
    fun getBindApplets(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("appClass") appClass: String,
        @Query("appStatus") appStatus: Int,
        @Query("isForbiddden") isForbiddden: Boolean,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            arrayOf(
                "appClass=$appClass",
                "appStatus=$appStatus",
                "isForbiddden=$isForbiddden",
                "pageNo=$pageNo",
                "pageSize=$pageSize",
                "timestamp=$timestamp",
                "uuid=$uuid"
            )
        )
    ): Call<ApiResponse<FetchBindAppletResponse>>

    //获取配置信息
    @GET("runtime/data-report/config")
    fun getReportConfig(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("deviceUuid") deviceUuid: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            arrayOf("deviceUuid=$deviceUuid", "timestamp=$timestamp", "uuid=$uuid")
        )
    ): Call<ApiResponse<ReportConfig>>

    /**
     * appId and version travel in the URL path and are not signed. Only timestamp and uuid go into
     * the sign array, and the mop-device-id header is not signed either. The timestamp is in
     * seconds, so a clock reading of 1700000000123 ms is sent as 1700000000.
     */
    @GET("runtime/app/{appId}/{version}")
    fun getAppletInfo(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-device-id") mopDeviceId: String,
        @Path("appId") appId: String,
        @Path("version") version: Int,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf("timestamp=$timestamp", "uuid=$uuid"))
    ): Call<ApiResponse<FinStoreApp>>

    /**
     * Body-only POST with no query signature; the device id travels as a header, and the result is
     * an EncryptInfo envelope around FinStoreApp that the caller must unwrap.
     */
    @POST("runtime/app/version/info")
    fun getAppletVersionInfo(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-device-id") mopDeviceId: String,
        @Body req: AppletInfoVersionReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    @POST("runtime/build/app-info")
    fun getBuildAppInfo(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-device-id") mopDeviceId: String,
        @Header("hashcode") hashcode: String?,
        @Header("mop-qrcode-sign") qrcodeSign: String,
        @Body req: AppletInfoReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    /**
     * Same request as getBuildAppInfo, but the body is parsed straight into FinStoreApp. Choosing
     * between the two methods is what decides whether an EncryptInfo envelope is expected, so use
     * the one that matches what the server returns for this caller.
     */
    @POST("runtime/build/app-info")
    fun getBuildAppInfoRaw(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-device-id") mopDeviceId: String,
        @Header("hashcode") hashcode: String?,
        @Header("mop-qrcode-sign") qrcodeSign: String,
        @Body req: AppletInfoReq
    ): Call<ApiResponse<FinStoreApp>>

    /**
     * Gray-release lookup typed for an EncryptInfo envelope. As with the build endpoints, a null
     * hashcode means the header is left out of the request.
     */
    @POST("runtime/gray-release/app")
    fun getGrayAppletVersion(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-device-id") mopDeviceId: String,
        @Header("hashcode") hashcode: String?,
        @Body req: GrayAppletVersionReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    /**
     * Same path and headers as getGrayAppletVersion; the response is parsed as a plain FinStoreApp
     * instead of an EncryptInfo envelope.
     */
    @POST("runtime/gray-release/app")
    fun getGrayAppletVersionRaw(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-device-id") mopDeviceId: String,
        @Header("hashcode") hashcode: String?,
        @Body req: GrayAppletVersionReq
    ): Call<ApiResponse<FinStoreApp>>

    /**
     * Batch form of the gray-release lookup; the whole GrayAppletVersionBatchResp comes wrapped in
     * one EncryptInfo. There is no hashcode header here, unlike the single-app variant.
     */
    @POST("runtime/gray-release/batch/app")
    fun getGrayAppletVersionBatch(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-device-id") mopDeviceId: String,
        @Body req: GrayAppletVersionBatchReq
    ): Call<ApiResponse<EncryptInfo<GrayAppletVersionBatchResp>>>

    /**
     * Plain-typed twin of getGrayAppletVersionBatch with the same path and body; only the response
     * parsing differs.
     */
    @POST("runtime/gray-release/batch/app")
    fun getGrayAppletVersionBatchRaw(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-device-id") mopDeviceId: String,
        @Body req: GrayAppletVersionBatchReq
    ): Call<ApiResponse<GrayAppletVersionBatchResp>>

    /**
     * Each call sends one MultipartBody.Part. fileCount, index and originId travel as signed query
     * values with a seconds timestamp, for example "fileCount=3", "index=0". The file bytes
     * themselves are not covered by the sign. filePart comes after the defaulted parameters, so
     * callers that rely on the defaults must pass it by name.
     */
    @Multipart
    @POST("runtime/app/file/upload")
    fun uploadFile(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("fileCount") fileCount: Int,
        @Query("index") index: Int,
        @Query("originId") originId: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf("fileCount=$fileCount", "index=$index", "originId=$originId", "timestamp=$timestamp", "uuid=$uuid")),
        @Part filePart: MultipartBody.Part
    ): Call<ApiResponse<NetDiskUploadResponse>>

    // 获取小程序隐私设置信息
    @GET("runtime/privacy/setting/get/{appId}")
    fun getAppletPrivacy(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Path("appId") appId: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf("timestamp=$timestamp", "uuid=$uuid"))
    ): Call<ApiResponse<PrivacySetting>>

    // 获取小程序隐私信息
    @GET("runtime/privacy/info/get/{appId}")
    fun getAppletPrivacyInfo(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Path("appId") appId: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf("timestamp=$timestamp", "uuid=$uuid"))
    ): Call<ApiResponse<PrivacyInfoRest>>

    // 获取隐私协议更新信息
    @GET("runtime/privacy/doc/get/{appId}")
    fun getAppletPrivacyDoc(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Path("appId") appId: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf("timestamp=$timestamp", "uuid=$uuid"))
    ): Call<ApiResponse<PrivacyDoc>>

    /**
     * The sign string is built from the raw searchText, while Retrofit percent-encodes the query
     * value on the wire, so "a b" is signed as "searchText=a b" even though the URL carries it
     * encoded.
     */
    @GET("runtime/search/app")
    fun searchApplets(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("searchText") searchText: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf("searchText=$searchText", "timestamp=$timestamp", "uuid=$uuid"))
    ): Call<ApiResponse<SearchAppletResponse>>

    // 获取微信二维码解析的小程序信息
    @GET("runtime/qrcode/app")
    fun parseAppletInfoFromWXQrCode(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("qrcode") qrcode: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(storeConfigJson, arrayOf("qrcode=$qrcode", "timestamp=$timestamp", "uuid=$uuid"))
    ): Call<ApiResponse<ParsedAppletInfo>>

    /**
     * This endpoint uses a millisecond timestamp, unlike the seconds used by the privacy and
     * search calls. The sign array puts userId after timestamp, following alphabetical key order
     * rather than the order in which the parameters are declared.
     */
    @GET("runtime/messages/subscriptions")
    fun getUserTemplatesList(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("miniAppId") miniAppId: String,
        @Query("userId") userId: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            arrayOf("miniAppId=$miniAppId", "timestamp=$timestamp", "userId=$userId", "uuid=$uuid")
        )
    ): Call<ApiResponse<AppletTemplateListResp>>

    /**
     * templateIds is a single String, so any joining of several ids must be done by the caller
     * before the call. The signed entries follow alphabetical key order, so templateIds sits
     * between miniAppId and timestamp, and the timestamp is in milliseconds.
     */
    @GET("runtime/messages/subscription-dialog")
    fun getTemplatesInfo(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("miniAppId") miniAppId: String,
        @Query("userId") userId: String,
        @Query("templateIds") templateIds: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            arrayOf(
                "miniAppId=$miniAppId",
                "templateIds=$templateIds",
                "timestamp=$timestamp",
                "userId=$userId",
                "uuid=$uuid"
            )
        )
    ): Call<ApiResponse<AppletTemplateListResp>>

    /**
     * Unsigned body-only POST; the result is a map from String keys to Int values, returned as-is
     * inside ApiResponse.
     */
    @POST("runtime/messages/subscribe")
    fun subscribeMessages(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Body req: AppletTemplateAuthReq
    ): Call<ApiResponse<Map<String, Int>>>

    /**
     * sdkPlat has a default but sdkVer after it does not, so a caller keeping "Android" must pass
     * sdkVer by name. The basic-pack version and organId headers are not signed; only sdkPlat,
     * sdkVer, timestamp (seconds) and uuid are.
     */
    @GET("runtime/latest-basic-pack")
    fun getLatestFrameworkInfo(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-basic-pack-version") basicPackVersion: String,
        @Header("organId") organId: String,
        @Query("sdkPlat") sdkPlat: String = "Android",
        @Query("sdkVer") sdkVer: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            arrayOf("sdkPlat=$sdkPlat", "sdkVer=$sdkVer", "timestamp=$timestamp", "uuid=$uuid")
        )
    ): Call<ApiResponse<FrameworkInfo>>

    /**
     * Identical request to getLatestFrameworkInfo, including the signed fields; the only
     * difference is that the response is expected inside an EncryptInfo envelope.
     */
    @GET("runtime/latest-basic-pack")
    fun getLatestFrameworkInfoV2(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Header("mop-basic-pack-version") basicPackVersion: String,
        @Header("organId") organId: String,
        @Query("sdkPlat") sdkPlat: String = "Android",
        @Query("sdkVer") sdkVer: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            arrayOf("sdkPlat=$sdkPlat", "sdkVer=$sdkVer", "timestamp=$timestamp", "uuid=$uuid")
        )
    ): Call<ApiResponse<EncryptInfo<FrameworkInfo>>>

    /**
     * Signed favorite listing with a millisecond timestamp. Both the plain and the encrypted user
     * id are part of the signature along with paging. These parameters are non-null, unlike the
     * nullable paging of getFavoriteAppletListExt.
     */
    @GET("runtime/favorite/list")
    fun newFavoriteAppletList(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("currentUserId") currentUserId: String,
        @Query("encryptedUserId") encryptedUserId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            arrayOf(
                "currentUserId=$currentUserId",
                "encryptedUserId=$encryptedUserId",
                "pageNo=$pageNo",
                "pageSize=$pageSize",
                "timestamp=$timestamp",
                "uuid=$uuid"
            )
        )
    ): Call<ApiResponse<FavoriteAppletListResp>>

    /**
     * Signed per-applet favorite lookup; appId leads the sign array because the entries are kept
     * in alphabetical key order, and the timestamp is in milliseconds.
     */
    @GET("runtime/favorite/state")
    fun newAppletFavoriteState(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("appId") appId: String,
        @Query("currentUserId") currentUserId: String,
        @Query("encryptedUserId") encryptedUserId: String,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("uuid") uuid: String = UUID.randomUUID().toString(),
        @Query("sign") sign: String = ApiSigner.sign(
            storeConfigJson,
            arrayOf(
                "appId=$appId",
                "currentUserId=$currentUserId",
                "encryptedUserId=$encryptedUserId",
                "timestamp=$timestamp",
                "uuid=$uuid"
            )
        )
    ): Call<ApiResponse<AppletFavoriteStateResp>>

    /**
     * Body-only POST with no query signature; it shares the request and response types with
     * deleteFavorite and the Ext variants, so only the path decides the action.
     */
    @POST("runtime/favorite/add")
    fun addFavorite(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Body req: AppletFavoriteStateChangeReq
    ): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    /**
     * Mirror of addFavorite on the del path, with the same body type; no query signing.
     */
    @POST("runtime/favorite/del")
    fun deleteFavorite(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Body req: AppletFavoriteStateChangeReq
    ): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    @GET("finclip-app-ext-svr/favorite/list")
    fun getFavoriteAppletListExt(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("currentUserId") currentUserId: String,
        @Query("encryptedUserId") encryptedUserId: String,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): Call<ApiResponse<FavoriteAppletListResp>>

    /**
     * Unsigned Ext counterpart of newAppletFavoriteState; it takes the same three identifiers but
     * sends no timestamp, uuid or sign.
     */
    @GET("finclip-app-ext-svr/favorite/state")
    fun getAppletFavoriteStateExt(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("appId") appId: String,
        @Query("currentUserId") currentUserId: String,
        @Query("encryptedUserId") encryptedUserId: String
    ): Call<ApiResponse<AppletFavoriteStateResp>>

    /**
     * Unsigned Ext add under the finclip-app-ext-svr prefix, with the same body and response types
     * as addFavorite.
     */
    @POST("finclip-app-ext-svr/favorite/add")
    fun addFavoriteExt(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Body req: AppletFavoriteStateChangeReq
    ): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    /**
     * Unsigned Ext delete, matching deleteFavorite apart from the path prefix.
     */
    @POST("finclip-app-ext-svr/favorite/del")
    fun deleteFavoriteExt(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Body req: AppletFavoriteStateChangeReq
    ): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    /**
     * The sign here does not go through ApiSigner and does not use storeConfigJson. It is the MD5
     * of a literal "nonce=…&timestamp=…&apiKey=…" string, uppercased with the default locale, and
     * it uses a millisecond timestamp. The defaults are declared nonce, timestamp, then sign, so
     * both values exist before the digest is computed. filePart comes last, so it must be passed
     * by name when the defaults are used.
     */
    @Multipart
    @POST("netDiskProxy/needCheckAuth/self")
    fun uploadFileOld(
        @Header("fin-applet-store-config-json") storeConfigJson: String,
        @Query("nonce") nonce: String = UUID.randomUUID().toString(),
        @Query("timestamp") timestamp: Long = System.currentTimeMillis(),
        @Query("sign") sign: String = MD5Utils.getMD5String("nonce=$nonce&timestamp=$timestamp&apiKey=YOUR_API_KEY").uppercase(
            Locale.getDefault()
        ),
        @Part filePart: MultipartBody.Part
    ): Call<ApiResponse<NetDiskOldUploadResponse>>
}
