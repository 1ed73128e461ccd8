package com.syvonix.lib.applet.utils

import java.io.File

/** Local files as the service page loads them. */
object FileUtils {

    /** The address a page uses for the folder [dir] ("file://" and its path, no trailing "/"). */
    @JvmStatic
    fun getDirPath(dir: File): String = "file://" + dir.absolutePath.removeSuffix(File.separator)

    /** The text of [file], or null when it cannot be read. */
    @JvmStatic
    fun readText(file: File?): String? = FileUtils2.readText(file)
}
