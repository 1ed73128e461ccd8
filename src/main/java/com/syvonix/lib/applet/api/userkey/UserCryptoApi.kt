/*
 * Handles two calls: encrypting caller text with the SDK's SM routine and fetching the user's key.
 * The key comes from an in-memory cache while its expiry lies in the future. Otherwise it is
 * requested either through the host's local interface or over the network. Both paths end in
 * KeyRequestCallback, which answers the caller and refills the cache, and FailCallback turns
 * failures on either path into a fail response.
 */
package com.syvonix.lib.applet.api.userkey

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.Callback
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.FinAppletErrorCode
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.network.api.IRequestCallback
import com.syvonix.lib.applet.rest.model.FinStoreResponse
import com.syvonix.lib.applet.rest.model.UserCryptoKey
import com.syvonix.lib.applet.rest.model.UserCryptoKeyReq
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.utils.CryptoHelper

import org.json.JSONObject

class UserCryptoApi(
        private val host: Host
) : BaseApi(host.activity) {

    companion object {
        private const val LOCAL_REQUEST_SEPARATOR = "##@@##segment##@@##| |##@@##"
    }

    /**
     * Kept per instance only; a key is reused until its expireTime, in epoch milliseconds, has
     * passed.
     */
    private var cachedUserKey: UserCryptoKey? = null

    override fun apis(): Array<String> = arrayOf(
            "getLatestUserKey", // 获取用户密钥
            "sm4Encrypt" // sm4加密
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getLatestUserKey" -> fetchLatestUserKey(callback)
            "sm4Encrypt" -> encryptPlainText(param, callback)
        }
    }

    private fun encryptPlainText(param: JSONObject, callback: ICallback) {
        val plainText = param.optString("plainText")
        // optString returns an empty string for a missing key, so an absent plainText fails here.
        if (plainText.isEmpty()) {
            fail(callback, "plainText is empty")
            return
        }
        val encodeContent = CryptoHelper.sdkCoreUtil.instance().encodeContentBySM(plainText)
        if (encodeContent.isNullOrEmpty()) {
            fail(callback, "encrypt failed")
        } else {
            callback.onSuccess(JSONObject().apply { put("result", encodeContent) })
        }
    }

    private fun fetchLatestUserKey(callback: ICallback) {
        val keyCallback = KeyCallback(callback)
        val failCallback = FailCallback(callback)
        val requestCallback = KeyRequestCallback(this, keyCallback)
        val currentKey = cachedUserKey
        // A key whose expireTime equals the current time counts as expired and is fetched again.
        if (currentKey != null && currentKey.expireTime > System.currentTimeMillis()) {
            keyCallback.onKey(currentKey)
        } else {
            val finAppInfo = host.finAppInfo
            // The app's requestType decides the path: on a LOCAL_INTERFACE match, the host handles
            // the request and LocalKeyRequest parses the reply.
            if (finAppInfo.requestType == IFinAppletRequest.Type.LOCAL_INTERFACE.name) {
                host.requestLocalInterface("getLatestUserKey", LocalKeyRequest(finAppInfo, requestCallback, failCallback))
            } else {
                val finStoreConfig = finAppInfo.finStoreConfig

                val appId: String = finAppInfo.appId.orEmpty()
                var userId: String? = host.finAppConfig.userId
                var encryptUserId: String? = null

                // With encryptUserId set, only the SM-encoded id is sent and the plain userId is
                // nulled, so the request never carries both.
                if (finStoreConfig.encryptUserId) {
                    encryptUserId = CryptoHelper.sdkCoreUtil.instance().encodeContentBySM(userId)
                    userId = null
                }

                val req = UserCryptoKeyReq(appId, userId, encryptUserId)
                req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                ApiServiceProvider.instance().getUserCryptoKey(
                        gSon.toJson(finStoreConfig),
                        req
                ).enqueue(KeyResponseCallback(failCallback, requestCallback, failCallback))
            }
        }
    }

    class KeyResponseCallback(
            private val failCallback: FailCallback,
            private val requestCallback: KeyRequestCallback,
            failebleCallback: FailCallback
    ) : IRequestCallback<FinStoreResponse<UserCryptoKey>>() {

        override fun onSuccess(res: FinStoreResponse<UserCryptoKey>?) {
            val data = res?.data
            // A response with no data is reported as an empty-response error instead of a key.
            if (data == null) {
                failCallback.onError(
                        "",
                        FinStoreResponse.ErrorCode.EMPTY_RESPONSE.code,
                        FinStoreResponse.ErrorCode.EMPTY_RESPONSE.safeMessage
                )
            } else {
                requestCallback.onSuccess(data)
            }
        }

        override fun onError(message: String, code: Int, body: String?, throwable: Throwable) {
            var errorCode: Int? = null
            // Negative codes report the message. Non-negative codes report the response body, or
            // the message when the body is null. Example: code -1 with message "timeout" fails as
            // (-1, "timeout"), and code 500 with body "busy" fails as (500, "busy").
            val msg: String? = if (code < 0) {
                errorCode = code
                message
            } else {
                body
            }
            failCallback.onError(
                    "",
                    errorCode ?: code,
                    msg ?: message
            )

        }
    }

    class KeyRequestCallback(
            private val host: UserCryptoApi?,
            private val keyCallback: KeyCallback
    ) : Callback<UserCryptoKey> {

        override fun onSuccess(key: UserCryptoKey) {
            keyCallback.onKey(key)
            // The key is cached after the caller is answered, so the next fetch before expiry
            // skips the request.
            host?.cachedUserKey = key
        }
    }

    class KeyCallback(
            private val callback: ICallback
    ) {
        fun onKey(key: UserCryptoKey) {
            callback.onSuccess(JSONObject())
        }
    }

    class FailCallback(private val callback: ICallback) : Callback<String> {
        override fun onError(error: String, code: Int, message: String) {
            fail(callback, error, code, message)
        }
    }

    private class LocalKeyRequest(
            private val finAppInfo: FinAppInfo,
            private val requestCallback: KeyRequestCallback,
            private val failCallback: FailCallback
    ) : Callback<String> {

        override fun onSuccess(body: String) {
            // The body must hold at least four segments, or this destructuring throws. The first
            // segment is an error text, the second the encrypted key and the third the expiry.
            val (errMsg, encryptedKey, expireTime, error) = body.split(LOCAL_REQUEST_SEPARATOR)
            // Any non-blank first segment aborts with the default error code before any
            // decryption.
            if (!errMsg.isNullOrBlank()) {
                failCallback.onError(
                        errMsg,
                        FinAppletErrorCode.DEFAULT_ERROR.code,
                        FinAppletErrorCode.DEFAULT_ERROR.msg
                )
                return
            }
            CryptoHelper.newClient().decrypt(encryptedKey) { stringKey, err ->
                if (!err.isNullOrBlank()) {
                    failCallback.onError(
                            err,
                            FinAppletErrorCode.DEFAULT_ERROR.code,
                            FinAppletErrorCode.DEFAULT_ERROR.msg
                    )
                    return@decrypt
                }

                var key: String? = null
                if (stringKey != null) {
                    // The decrypted value is combined with the app id to form the key that is
                    // handed on.
                    key = CryptoHelper.generateUserKey(stringKey, finAppInfo.appId)
                    // An unparsable expiry falls back to now plus two hours (7,200,000 ms), so
                    // such a key stays cached for two hours.
                    requestCallback.onSuccess(
                            UserCryptoKey(
                                    key,
                                    expireTime.toLongOrNull() ?: (System.currentTimeMillis() + 2 * 60 * 60 * 1000L)
                            )
                    )
                }
            }
        }
    }
}
