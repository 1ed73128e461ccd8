/*
 * Every sign overload ends in the secret-and-type one. The store config is read from JSON, a query
 * string is split on "&" with empty pieces dropped, the sorted pieces plus the secret form the
 * text, and digest hashes that text.
 */
package com.syvonix.lib.applet.network

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.gSon
import org.bouncycastle.crypto.digests.SM3Digest
import java.security.MessageDigest

/**
 * Signs store requests: the "k=v" parameters, sorted and joined with "&", followed by
 * "&secret=<sdkSecret>", hashed with the store's crypt type (SM3 for "SM", else MD5), upper-case hex.
 */
object ApiSigner {

    /** Signs [params] with the secret and crypt type of the store config in [storeConfigJson]. */
    @JvmStatic
    fun sign(storeConfigJson: String, params: Array<String>): String {
        val config = storeConfig(storeConfigJson)
        // A config that fails to parse still produces a signature, with no secret part and the MD5
        // branch.
        return sign(config?.sdkSecret.orEmpty(), config?.cryptType, params.toList())
    }

    /** Signs one "k=v&k=v" string with the store config in [storeConfigJson]. */
    @JvmStatic
    fun sign(storeConfigJson: String, query: String): String =
        sign(storeConfigJson, query.split("&").filter { it.isNotEmpty() }.toTypedArray())

    @JvmStatic
    fun sign(sdkSecret: String, cryptType: String?, params: List<String>): String {
        // Example: params ["b=2", "a=1"] with secret s give "a=1&b=2&secret=s". Sorting is plain
        // string order, so "a=10" comes before "a=2".
        val text = params.sorted().joinToString("&") + "&secret=" + sdkSecret
        return digest(text, cryptType)
    }

    @JvmStatic
    fun digest(text: String, cryptType: String?): String {
        val bytes = text.toByteArray(Charsets.UTF_8)
        // equals on a null String? is false, so a null crypt type selects MD5; "sm" also matches
        // because case is ignored.
        val out = if (cryptType.equals("SM", ignoreCase = true)) {
            val d = SM3Digest()
            d.update(bytes, 0, bytes.size)
            ByteArray(d.digestSize).also { d.doFinal(it, 0) }
        } else {
            MessageDigest.getInstance("MD5").digest(bytes)
        }
        // Each byte becomes two upper-case hex digits, so MD5 gives 32 characters and SM3 gives
        // 64.
        return out.joinToString("") { "%02X".format(it) }
    }

    private fun storeConfig(json: String): FinStoreConfig? = try {
        gSon.fromJson(json, FinStoreConfig::class.java)
    } catch (e: Exception) {
        null
    }
}
