/*
 * Checks an SDK key against the running app. By default it matches the key's decoded bundle ID
 * with the package name. For offline keys, when external verification is enabled and a handler is
 * supplied, it instead runs a nonce signature round trip through the handler.
 */
package com.syvonix.lib.applet.sdkkey

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.sdk.api.IInitConfigVerifyHandler
import com.syvonix.lib.applet.utils.CryptoHelper
import java.util.UUID
import kotlin.jvm.JvmStatic

object SdkKeyVerifier {

    @JvmStatic
    fun isOfflineSdkKey(sdkKey: String?): Boolean {
        if (sdkKey.isNullOrBlank()) {
            return false
        }
        val sdkKeyInfo = SDKKeyInfo.getSdkKeyInfo(sdkKey)
        // A missing offline field and an undecodable key both give false.
        return sdkKeyInfo?.offline == true
    }

    fun verifyPackageName(
            context: Context,
            finStoreConfig: FinStoreConfig,
            handler: IInitConfigVerifyHandler?,
            sdkKey: String?
    ): Boolean {
        // The offline test uses the sdkKey argument, while the bundle check below decodes
        // finStoreConfig.sdkKey.
        if (handler != null && isOfflineSdkKey(sdkKey) && finStoreConfig.externalVerify) {
            return verifySign(context, finStoreConfig, handler)
        }
        val sdkKeyInfo = SDKKeyInfo.getSdkKeyInfo(finStoreConfig.sdkKey)
        return sdkKeyInfo?.bundleID == context.packageName
    }

    fun verifyPackageAndOffline(
            context: Context,
            finStoreConfig: FinStoreConfig,
            handler: IInitConfigVerifyHandler?,
            sdkKey: String?
    ): Boolean {
        if (handler != null && isOfflineSdkKey(sdkKey) && finStoreConfig.externalVerify) {
            return verifySign(context, finStoreConfig, handler)
        }
        val sdkKeyInfo = SDKKeyInfo.getSdkKeyInfo(finStoreConfig.sdkKey)
        // Passes only when the bundle ID matches and the key is marked offline; a null info gives
        // false.
        return sdkKeyInfo?.run {
            if (bundleID == context.packageName) {
                offline == true
            } else {
                false
            }
        } ?: false
    }

    fun verifySign(
            context: Context,
            finStoreConfig: FinStoreConfig,
            verifyHandler: IInitConfigVerifyHandler,
            nonce: String? = null,
            signResult: String? = null,
            encodedNonce: String? = null
    ): Boolean {
        // Any of nonce, signResult and encodedNonce left null is derived here, the latter two from
        // the nonce.
        val finalNonce = nonce ?: UUID.randomUUID().toString()
        val coreManager = CryptoHelper.manager.getCoreManager()
        // 原值签名，用于核对
        val originalSign = signResult
                ?: coreManager.messageDigestBySHA(finalNonce)
        val finalEncodedNonce = encodedNonce ?: run {
            val publicKey = "kjkZvo/R3I9omyCP5lur9PabLDyj8flP7rcqHhEtpae6B/GjrnQZzluW7ptu3RxnpJf1If/JwIntygPYJNcIDQ=="
            coreManager.encodeBySM2(finalNonce, publicKey)
        }
        val returnMap = verifyHandler.verify(context, finStoreConfig, finalEncodedNonce)
        val withResultSign = returnMap?.get("sign")
        // The comparison ignores case. A missing or non-String sign in the returned map is
        // compared as null.
        return originalSign.equals(withResultSign as? String, ignoreCase = true)
    }
}
