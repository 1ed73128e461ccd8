/*
 * Decodes an SDK key into positional fields and caches the results per key string. The decoded
 * text is split on '&' into fields. The companion holds the cache map behind a soft reference, so
 * it can be dropped under memory pressure and rebuilt on the next lookup.
 */
package com.syvonix.lib.applet.sdkkey

import android.util.Log
import com.syvonix.lib.applet.utils.CryptoHelper
import java.lang.ref.SoftReference

data class SDKKeyInfo(
        val version: Int?,
        val bundleID: String?,
        val apm: Boolean?,
        val offline: Boolean?,
        val getLicenseConfig: Int?,
        val apiOverride: Boolean?,
        val shouldGetLicenseQPS: Boolean?
) {
    fun isLicenseConfigType2(): Boolean {
        return getLicenseConfig == 2
    }

    /**
     * A null field gives false here and in isLicenseConfigType2.
     */
    fun isLicenseConfigOneOrTwo(): Boolean {
        return getLicenseConfig == 1 || getLicenseConfig == 2
    }

    companion object {

        private val sdkKeyRegex by lazy {
            "[0-9]+&[^&\$]+(&[0-1]{7})?(&[^&\$]+)*".toRegex()
        }

        private var decodedMapSoftReference: SoftReference<HashMap<String, SDKKeyInfo?>>? = null

        /**
         * Synchronized on the companion, so calls to this method never use the shared map
         * concurrently. A stored null counts as a miss, so keys that fail to decode are decoded
         * again on every call.
         */
        @Synchronized
        fun getSdkKeyInfo(sdkKey: String?): SDKKeyInfo? {
            if (sdkKey.isNullOrBlank()) {
                return null
            }
            val decodeMap = decodedMapSoftReference?.get() ?: hashMapOf<String, SDKKeyInfo?>()
                    .also { decodedMapSoftReference = SoftReference(it) }
            return decodeMap[sdkKey] ?: decodeSdkKey(sdkKey).also { decodeMap[sdkKey] = it }
        }

        private fun decodeSdkKey(sdkKey: String): SDKKeyInfo? {
            val manager = CryptoHelper.manager.getCoreManager()
            // 先尝试用国密算法解密
            val decodedKey = manager.decodeKeyBySM(sdkKey)?.takeIf {
                it.isNotBlank() && it.matches(sdkKeyRegex)
            } ?: manager.decodeKey(sdkKey)

            if (decodedKey.isNullOrBlank()) {
                Log.w("SDKKeyInfo", "decode sdkKey:$sdkKey decoded info is null!")
                return null
            }

            val result = decodedKey.split("&")
            if (result.isEmpty()) {
                Log.w("SDKKeyInfo", "decode sdkKey:$sdkKey result list is null!")
                return null
            }

            val size = result.size
            // At least a version and a bundle ID are required.
            if (size < 2) {
                Log.e("SDKKeyInfo", "decode sdkKey:$sdkKey sdkKey is invalid!")
                return null
            }

            return try {
                // Fields are positional. For example, "3&com.demo&2&1&2&0&x&1" gives version 3,
                // bundleID com.demo, apm true, offline true, getLicenseConfig 2, apiOverride false
                // and shouldGetLicenseQPS true. Index 6 is not read, and apm is true only for "2",
                // while the other flags need "1".
                SDKKeyInfo(
                        version = result[0].toInt(),
                        bundleID = result[1],
                        apm = if (size > 2) (result[2] == "2") else null,
                        offline = if (size > 3) (result[3] == "1") else null,
                        getLicenseConfig = if (size > 4) (result[4].toInt()) else null,
                        apiOverride = if (size > 5) (result[5] == "1") else null,
                        shouldGetLicenseQPS = if (size > 7) (result[7] == "1") else null
                )
            } catch (t: NumberFormatException) {
                // A non-numeric version or license config field ends in null, and this early
                // return also skips the debug log below.
                Log.e("SDKKeyInfo", "decode sdkKey:$sdkKey error", t)
                return null
            }.also {
                Log.d("SDKKeyInfo", "decode sdkKey:$sdkKey info:$it")
            }
        }
    }
}
