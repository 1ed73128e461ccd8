package com.syvonix.lib.applet.utils

import java.io.File

/**
 * File helpers on File objects.
 */
object FileUtil {

    @JvmStatic
    fun deleteFile(file: File?): Boolean = file != null && file.deleteRecursively()

    @JvmStatic
    fun deleteFile(path: String?): Boolean = path != null && File(path).deleteRecursively()

    @JvmStatic
    fun readText(file: File?): String? = FileUtils2.readText(file)

    @JvmStatic
    fun copyFile(src: String, dest: String): Boolean = copyFile(File(src), File(dest))

    @JvmStatic
    fun copyFile(src: File, dest: File): Boolean = try {
        src.copyTo(dest, overwrite = true)
        true
    } catch (e: Exception) {
        false
    }

    /** The archive name of an applet (see FileUtils2.fileNameOf). */
    @JvmStatic
    fun getFileMd5(file: File?): String = MD5Utils.getFileMD5String(file)

    /** SHA-256 of a file's bytes as lower-case hex; "" when it can't be read. */
    @JvmStatic
    fun getFileSha256(file: File?): String {
        if (file == null || !file.isFile) return ""
        val digest = java.security.MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return MD5Utils.hex(digest.digest())
    }

    @JvmStatic
    fun getAppletFileName(appId: String, isFtpkg: Boolean): String = FileUtils2.fileNameOf(appId, isFtpkg)

    @JvmStatic
    fun buildAppletArchiveName(appId: String, isFtpkg: Boolean): String = getAppletFileName(appId, isFtpkg)
}
