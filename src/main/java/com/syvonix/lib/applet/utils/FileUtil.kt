/*
 * File and path helpers for reading, suffixes, deletion, copying, hashing and applet archive
 * names, most forwarding to MD5Utils and FileUtils2.
 */
package com.syvonix.lib.applet.utils

import java.io.File

/**
 * File helpers on File objects.
 */
object FileUtil {

    fun readFileAsData(file: File): String? = if (file.isFile) file.readText() else null

    fun getFileHash(file: File): String = getFileMd5(file)

    /**
     * Takes the text after the last dot of the last path segment, so "a/.bashrc" gives ".bashrc"
     * where String.getFileSuffix gives "", and "a/b" gives "".
     */
    fun getFileSuffix(path: String): String = path.substringAfterLast('/').let { n -> if ('.' in n) "." + n.substringAfterLast('.') else "" }

    fun getFileSize(path: String): Long = File(path).length()

    fun getUriForFile(context: android.content.Context, file: File): android.net.Uri =
        androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    fun saveToFile(bytes: ByteArray?, dir: String, name: String, mimeType: String?): String {
        val file = File(dir, name)
        // When bytes is null nothing is written, but the path is returned all the same.
        if (bytes != null) { file.parentFile?.mkdirs(); file.writeBytes(bytes) }
        return file.absolutePath
    }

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
        // overwrite = true replaces an existing file; any exception, such as a missing source,
        // becomes false.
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
            // Reads 8 KB at a time so large files are hashed without being loaded whole; read
            // returns -1 at end of stream, which ends the loop.
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        // Uses MD5Utils' lower-case hex, giving 64 characters for a SHA-256 digest.
        return MD5Utils.hex(digest.digest())
    }

    @JvmStatic
    fun getAppletFileName(appId: String, isFtpkg: Boolean): String = FileUtils2.fileNameOf(appId, isFtpkg)

    @JvmStatic
    fun buildAppletArchiveName(appId: String, isFtpkg: Boolean): String = getAppletFileName(appId, isFtpkg)
}
