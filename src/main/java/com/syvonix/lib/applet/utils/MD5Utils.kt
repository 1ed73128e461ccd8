/*
 * Computes MD5 digests of text or of a file's bytes and formats digests as lower-case hex;
 * FileUtil reuses hex for SHA-256.
 */
package com.syvonix.lib.applet.utils

import java.io.File
import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex.
 */
object MD5Utils {

    /**
     * The text is encoded with toByteArray's default UTF-8, and null is hashed as "".
     */
    @JvmStatic
    fun getMD5String(text: String?): String = hex(MessageDigest.getInstance("MD5").digest(text.orEmpty().toByteArray()))

    /** MD5 of a file's bytes; "" when it can't be read. */
    @JvmStatic
    fun getFileMD5String(file: File?): String {
        if (file == null || !file.isFile) return ""
        val digest = MessageDigest.getInstance("MD5")
        // Streams the file 8 KB at a time, so large files are not loaded whole.
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return hex(digest.digest())
    }

    /**
     * Two digits per byte, so a 16-byte MD5 gives 32 characters.
     */
    internal fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
