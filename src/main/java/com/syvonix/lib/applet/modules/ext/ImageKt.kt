/*
 * Reads a picture's EXIF turn, writes a turned copy, and re-encodes a picture to fit a byte
 * target. Each writer decodes the whole file with BitmapFactory and returns without writing when
 * it cannot be decoded.
 */
package com.syvonix.lib.applet.modules.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/** How far the picture in this file is turned, by its EXIF orientation: 0, 90, 180 or 270 degrees. */
fun File.getExifRotation(): Int = try {
    // Only the three pure rotations count. Mirrored orientations and a missing tag give 0.
    when (ExifInterface(absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
} catch (e: IOException) {
    // Only IOException is caught, and then the picture counts as not turned.
    0
}

/** Writes the picture at [src] to [dest] turned by [degree] (nothing to do for 0). */
fun fixImageOrientation(src: String, dest: String, degree: Int) {
    // Any multiple of 360, negative ones included, needs no change. Other positive values turn
    // clockwise and negative ones counter-clockwise.
    if (degree % 360 == 0) return
    val bitmap = BitmapFactory.decodeFile(src) ?: return
    val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degree.toFloat()) }, true)
    // The format is chosen by the ending of dest, with case ignored: ".PNG" gives PNG, and any
    // other name gives JPEG at quality 100.
    val format = if (dest.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    File(dest).outputStream().use { turned.compress(format, 100, it) }
}

/**
 * Writes the picture at [src] to [dest] in [format], at most [targetSize] bytes where it can: JPEG
 * by lowering its quality, then (as PNG has no quality) by halving its size.
 */
fun compressImageToTargetSize(src: String, dest: String, format: Bitmap.CompressFormat, targetSize: Long) {
    var bitmap = BitmapFactory.decodeFile(src) ?: return
    var bytes = encode(bitmap, format, 100)
    var quality = 90
    // Qualities 90, 80 and so on down to 10 are tried in turn. When 10 still doesn't fit, quality
    // ends at 0. PNG skips this loop.
    while (bytes.size > targetSize && format == Bitmap.CompressFormat.JPEG && quality >= 10) {
        bytes = encode(bitmap, format, quality)
        quality -= 10
    }
    while (bytes.size > targetSize && bitmap.width > 1 && bitmap.height > 1) {
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
        // coerceAtLeast puts the quality back to 10 after a spent JPEG loop. For PNG it stays 90,
        // which lossless PNG ignores. Example: 4000x3000 becomes 2000x1500, then 1000x750, until
        // the bytes fit or a side reaches 1.
        bytes = encode(bitmap, format, quality.coerceAtLeast(10))
    }
    // Written even when no step reached targetSize.
    File(dest).writeBytes(bytes)
}

/**
 * Encodes into an in-memory buffer and returns its bytes.
 */
private fun encode(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): ByteArray =
    ByteArrayOutputStream().also { bitmap.compress(format, quality, it) }.toByteArray()
