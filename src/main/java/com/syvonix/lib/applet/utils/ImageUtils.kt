/*
 * Resizes an image file: compress decodes it, scales it to a fixed size and writes it in the
 * chosen format.
 */
package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/** Picture helpers of the image APIs. */
object ImageUtils {

    /** Scales the picture [src] to [width] x [height] and writes it to [dest] in [format]; the written picture, or null. */
    fun compress(src: String, dest: String, width: Int, height: Int, quality: Int, format: Bitmap.CompressFormat): Bitmap? = try {
        // decodeFile returns null for a missing or undecodable file, which makes the result null;
        // scaling ignores aspect ratio, so 400x300 to 100x100 stretches, and PNG ignores quality.
        BitmapFactory.decodeFile(src)?.let { Bitmap.createScaledBitmap(it, width, height, true) }?.also { bitmap ->
            File(dest).parentFile?.mkdirs()
            FileOutputStream(dest).use { bitmap.compress(format, quality, it) }
        }
    } catch (e: Exception) {
        null
    }
}
