/*
 * Saves a bitmap through Bitmap.compress, creating the parent folders first.
 */
package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the bitmap to this file in the given format and quality (0-100), making its folder first.
 * A null bitmap writes nothing; a failure to write is thrown.
 */
fun File.writeBitmap(bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int) {
    bitmap ?: return
    parentFile?.mkdirs()
    // use closes the stream even when compress or flush throws.
    FileOutputStream(this).use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}
