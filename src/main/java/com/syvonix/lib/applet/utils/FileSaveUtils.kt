/*
 * Copies media into the device's shared public folders and asks the media scanner to index the
 * copy so other apps can list it; MediaType supplies the fallback MIME prefix.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

/** The kinds of media the applet saves to the device's public folders. */
enum class MediaType(val mimePrefix: String) { IMAGE("image/"), VIDEO("video/") }

object FileSaveUtils {

    /** Copies [file] as [fileName] into the public [directory]/[subDirectory] and tells the media scanner; the copy, or null. */
    fun saveFile(file: File, context: Context, type: MediaType, fileName: String, directory: String, subDirectory: String): File? = try {
        val target = File(File(Environment.getExternalStoragePublicDirectory(directory), subDirectory), fileName)
        target.parentFile?.mkdirs()
        // overwrite true replaces an existing file of the same name.
        file.copyTo(target, true)
        MediaScannerConnection.scanFile(context, arrayOf(target.path), arrayOf(FileUtils2.getMimeType(target.path) ?: type.mimePrefix + "*"), null)
        target
    } catch (e: Exception) {
        null
    }
}
