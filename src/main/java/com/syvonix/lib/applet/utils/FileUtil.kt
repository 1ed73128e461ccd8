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
    fun copyFile(src: File, dest: File): Boolean = try {
        src.copyTo(dest, overwrite = true)
        true
    } catch (e: Exception) {
        false
    }

    /** The archive name of an applet (see FileUtils2.fileNameOf). */
    @JvmStatic
    fun getAppletFileName(appId: String, isFtpkg: Boolean): String = FileUtils2.fileNameOf(appId, isFtpkg)

    @JvmStatic
    fun buildAppletArchiveName(appId: String, isFtpkg: Boolean): String = getAppletFileName(appId, isFtpkg)
}
