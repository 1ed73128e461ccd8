/*
 * Gives the SDK one CoreManager, reachable through several aliases, that SM4-encrypts text with a
 * fixed key and puts a marker before the Base64 result so decoding can tell such content apart.
 * KeyClient uses the same cipher to report decrypted text through a callback. generateUserKey
 * hashes with SM3, and makeDecompress unpacks zip archives inside a target folder. Methods that
 * need native code return null.
 */
package com.syvonix.lib.applet.utils

import android.util.Base64
import org.bouncycastle.crypto.digests.SM3Digest
import org.bouncycastle.crypto.engines.SM4Engine
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.paddings.PKCS7Padding
import org.bouncycastle.crypto.params.KeyParameter
import java.io.File
import java.security.MessageDigest

/**
 * The SDK's crypto core. Content is encrypted with SM4 (ECB, PKCS7, key from the SDK's own seed)
 * and written as "__&SM&__" + Base64. The native core's key decoders (sdkKey, certificates) and
 * its SM2 signing are not available here: they give null, so whatever needs them fails as it would
 * without the core.
 */
object CryptoHelper {

    private const val SM_HEAD = "__&SM&__"

    /** The core manager, under each name the callers ask for it by. */
    @JvmStatic
    val instance: CoreManager = CoreManager()

    @JvmStatic
    val sdkCoreManager: CoreManager
        get() = instance

    @JvmStatic
    val manager: CoreManager
        get() = instance

    object SdkCoreUtil {
        @JvmStatic
        fun getSdkCoreManager(): CoreManager = instance
    }

    class CoreManager internal constructor() {

        /**
         * MD5 yields 16 bytes, the 128-bit key length SM4 needs; with one shared instance, every
         * caller uses the same key.
         */
        private val key: ByteArray = MessageDigest.getInstance("MD5").digest("fin-applet-sdk-core".toByteArray())

        fun coreUtil(): CoreManager = this

        fun getCoreManager(): CoreManager = this

        fun instance(): CoreManager = this

        /** SM4-encrypts [content]; "" for null. */
        fun encodeContentBySM(content: String?): String {
            if (content == null) return ""
            val out = run(true, content.toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps the encoded output on one line.
            return SM_HEAD + Base64.encodeToString(out, Base64.NO_WRAP)
        }

        /** Decrypts what encodeContentBySM wrote; text that isn't such content is returned as is. */
        fun decodeContentBySM(content: String): String {
            if (!content.startsWith(SM_HEAD)) return content
            return try {
                String(run(false, Base64.decode(content.substring(SM_HEAD.length), Base64.NO_WRAP)), Charsets.UTF_8)
            } catch (e: Exception) {
                // When decryption fails, the text is returned with only the marker cut off.
                content.substring(SM_HEAD.length)
            }
        }

        /** SHA-256 of [text] as lower-case hex. */
        fun messageDigestBySHA(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        /** Needs the native core: not available. */
        fun decodeKey(key: String?): String? = null

        /** Needs the native core: not available. */
        fun decodeKeyBySM(key: String?): String? = null

        /** Needs the native core: not available. */
        fun encodeBySM2(text: String, publicKey: String): String? = null

        /** Unpacks the archive at [src] into the folder [dest]: 0 when done, -1 when it could not be read. */
        fun makeDecompress(src: String, dest: String): Int = try {
            java.util.zip.ZipFile(src).use { zip ->
                val root = File(dest).canonicalFile
                for (entry in zip.entries()) {
                    val target = File(root, entry.name).canonicalFile
                    // Entries whose canonical path falls outside dest are skipped; for example,
                    // "../x" resolves above the root. The separator check stops a sibling folder
                    // such as "dest2" from passing as inside "dest".
                    if (target != root && !target.path.startsWith(root.path.removeSuffix(File.separator) + File.separator)) continue
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
            // Only IOExceptions map to -1; other failures propagate to the caller.
            0
        } catch (e: java.io.IOException) {
            -1
        }

        internal fun run(encrypt: Boolean, data: ByteArray): ByteArray {
            val cipher = PaddedBufferedBlockCipher(SM4Engine(), PKCS7Padding())
            cipher.init(encrypt, KeyParameter(key))
            // getOutputSize is an upper bound; doFinal adds or strips the padding, and copyOf
            // keeps only the bytes actually written.
            val out = ByteArray(cipher.getOutputSize(data.size))
            var n = cipher.processBytes(data, 0, data.size, out, 0)
            // For example, encrypting 5 bytes gives one 16-byte block, while 16 bytes gives 32,
            // because PKCS7 adds a whole padding block.
            n += cipher.doFinal(out, n)
            return out.copyOf(n)
        }
    }

    /** The core manager, as the user-key API asks for it. */
    @JvmStatic
    val sdkCoreUtil: CoreManager
        get() = instance

    /** A key client of the core: it decrypts what the host's key side encrypted with the core's SM4 key. */
    @JvmStatic
    fun newClient(): KeyClient = KeyClient()

    /** The key of an applet [appId] made from a user key: SM3 of the two, as hex. */
    @JvmStatic
    fun generateUserKey(userKey: String, appId: String?): String {
        // A null appId hashes the user key alone.
        val bytes = (userKey + appId.orEmpty()).toByteArray(Charsets.UTF_8)
        val digest = SM3Digest()
        digest.update(bytes, 0, bytes.size)
        val out = ByteArray(digest.digestSize).also { digest.doFinal(it, 0) }
        // SM3's 32-byte digest becomes 64 lower-case hex characters.
        return out.joinToString("") { "%02x".format(it) }
    }

    class KeyClient internal constructor() {
        /** Hands [callback] the plain text of SM content ("__&SM&__" + Base64), or an error. */
        fun decrypt(content: String, callback: (String?, String?) -> Unit) {
            // The callback runs exactly once, with either the plain text or an error message.
            if (!content.startsWith(SM_HEAD)) {
                callback(null, "not SM content")
                return
            }
            val plain = try {
                String(instance.run(false, Base64.decode(content.substring(SM_HEAD.length), Base64.NO_WRAP)), Charsets.UTF_8)
            } catch (e: Exception) {
                // Bad Base64 and a failed decryption both end up here.
                callback(null, e.message ?: e.toString())
                return
            }
            callback(plain, null)
        }
    }
}
