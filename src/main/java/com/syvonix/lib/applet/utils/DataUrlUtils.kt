/*
 * Recognises data URLs, extracts the bytes of base64 ones and writes bytes to disk;
 * decodeDataUrl's nullable result can go straight into saveToFile, which treats null as nothing to
 * write.
 */
package com.syvonix.lib.applet.utils

import android.util.Base64
import java.io.File

/** Data URLs ("data:image/png;base64,...") the applet passes for pictures. */
object DataUrlUtils {

    fun isDataUrl(url: String?): Boolean = url != null && url.startsWith("data:") && url.contains(',')

    /** The bytes of a base64 data URL; null when it is none. */
    fun decodeDataUrl(url: String): ByteArray? {
        // Only the header before the first comma is checked, so "data:text/plain,hi" returns null
        // because it lacks ";base64"; malformed base64 is caught below and also yields null.
        if (!isDataUrl(url) || !url.substringBefore(',').endsWith(";base64")) return null
        return try {
            Base64.decode(url.substringAfter(','), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Writes [bytes] to [path]; null when there is nothing to write or writing failed. */
    fun saveToFile(bytes: ByteArray?, path: String): File? = try {
        bytes?.let { File(path).apply { parentFile?.mkdirs(); writeBytes(it) } }
    } catch (e: Exception) {
        null
    }
}
