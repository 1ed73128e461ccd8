/*
 * Decrypts an encrypted store reply into a typed uuid and payload, returning an empty result on
 * any failure.
 */
package com.syvonix.lib.applet.rest.model

import android.util.Base64
import com.syvonix.lib.applet.modules.common.gSon
import com.google.gson.reflect.TypeToken
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * A store reply whose data is encrypted with the SDK secret: AES over the JSON
 * {"uuid": ..., "data": ...}, key = MD5 of the secret, Base64 text.
 */
class EncryptInfo<T>(var encryptData: String? = null) {

    /** The decrypted reply; empty (no uuid, no data) when it can't be decrypted. */
    fun decryptInfo(sdkSecret: String, clazz: Class<T>): DecryptedInfo<T> {
        // A reply without encryptData yields an empty result without any decryption attempt.
        val text = encryptData ?: return DecryptedInfo()
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // MD5 gives a 16-byte digest, so the secret always becomes an AES-128 key.
            cipher.init(Cipher.DECRYPT_MODE, key(sdkSecret))
            val json = String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)
            // The parameterized type lets Gson build data as T instead of a generic map.
            val type = TypeToken.getParameterized(DecryptedInfo::class.java, clazz).type
            gSon.fromJson<DecryptedInfo<T>>(json, type) ?: DecryptedInfo()
        } catch (e: Exception) {
            DecryptedInfo()
        }
    }

    /** The decrypted payload and the uuid of the request it answers. */
    class DecryptedInfo<T>(var uuid: String? = null, var data: T? = null)

    companion object {
        @JvmStatic
        fun key(sdkSecret: String): SecretKeySpec =
            SecretKeySpec(MessageDigest.getInstance("MD5").digest(sdkSecret.toByteArray(Charsets.UTF_8)), "AES")
    }
}
