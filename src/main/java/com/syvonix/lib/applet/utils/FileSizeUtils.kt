package com.syvonix.lib.applet.utils

import java.io.File

/** Sizes of files and folders on disk. */
object FileSizeUtils {

    /** The size in bytes of [file], or of all files under it when it is a folder. */
    fun getSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { getSize(it) } ?: 0L else file.length()
}
