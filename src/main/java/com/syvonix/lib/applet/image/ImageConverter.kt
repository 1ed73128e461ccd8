/*
 * Turns an RGBA_8888 Image into a packed byte array, ARGB ints, or a Bitmap by reading plane 0 and
 * dropping the row padding the plane carries when rowStride exceeds width times pixelStride. The
 * first two copy the whole buffer into a cache or new array and walk it pixel by pixel. toBitmap
 * instead lets a wider Bitmap take in the padding and then crops it off.
 */
package com.syvonix.lib.applet.image

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.Image

/**
 * 将 RGBA_8888 格式 Image 的像素去掉每行末尾的填充后，按每像素 4 字节拷贝到 [result] 中
 */
fun Image.filterData(result: ByteArray, cache: ByteArray?) {
    checkRgbaFormat()
    if (result.size != width * height * 4) throw IllegalArgumentException("result.size < width * height * 4")

    val width = width
    val height = height
    val plane = planes[0]
    val buffer = plane.buffer
    val pixelStride = planes[0].pixelStride
    // Padding is counted in bytes per row: width 100, pixelStride 4 and rowStride 416 give 16
    // bytes skipped after each row.
    val padding = planes[0].rowStride - pixelStride * width

    val buff = if (cache == null) {
        ByteArray(buffer.limit())
    } else {
        if (cache.size < buffer.limit()) throw IllegalArgumentException("cache.size < buffer.limit")
        cache
    }
    buffer.get(buff)

    var pixelsOffset = 0
    for (y in 0 until height) {
        for (x in 0 until width) {
            // result is tightly packed, 4 bytes per pixel, while pixelsOffset walks the padded
            // source.
            val index = (y * width + x) * 4
            result[index] = buff[pixelsOffset]
            result[index + 1] = buff[pixelsOffset + 1]
            result[index + 2] = buff[pixelsOffset + 2]
            result[index + 3] = buff[pixelsOffset + 3]
            pixelsOffset += pixelStride
        }
        pixelsOffset += padding
    }
}

/**
 * 将 RGBA_8888 格式 Image 的像素转换为 ARGB 整型像素写入 [pixels] 中，跳过每行末尾的填充
 */
fun Image.getArgbPixels(pixels: IntArray, cache: ByteArray?) {
    checkRgbaFormat()
    if (pixels.size != width * height) throw IllegalArgumentException("pixels.size < width * height")

    val width = width
    val height = height
    val plane = planes[0]
    val buffer = plane.buffer
    val pixelStride = planes[0].pixelStride
    val padding = planes[0].rowStride - pixelStride * width

    val buff = if (cache == null) {
        ByteArray(buffer.limit())
    } else {
        // The plane buffer is read whole, including padding, so the cache must hold buffer.limit()
        // bytes, not just width * height * 4.
        if (cache.size < buffer.limit()) throw IllegalArgumentException("cache.size < buffer.limit")
        cache
    }
    buffer.get(buff)

    var pixelsOffset = 0
    for (y in 0 until height) {
        for (x in 0 until width) {
            // Source bytes are R, G, B, A and are reordered into the Android color int layout A,
            // R, G, B; bytes 10 20 30 FF (hex) give 0xFF102030.
            pixels[y * width + x] = (((buff[pixelsOffset].toInt() and 0xff) shl 16)
                    or ((buff[pixelsOffset + 1].toInt() and 0xff) shl 8)
                    or (buff[pixelsOffset + 2].toInt() and 0xff)
                    or ((buff[pixelsOffset + 3].toInt() and 0xff) shl 24))
            pixelsOffset += pixelStride
        }
        pixelsOffset += padding
    }
}

/**
 * 将 RGBA_8888 格式的 Image 转换为 Bitmap，并裁掉每行末尾的填充
 */
fun Image.toBitmap(): Bitmap {
    checkRgbaFormat()

    val plane = planes[0]
    val buffer = plane.buffer
    val pixelStride = planes[0].pixelStride
    val paddingWidth = planes[0].rowStride - width * pixelStride

    // Widens the bitmap so each padded row fits exactly: rowStride 416 over pixelStride 4 gives
    // 104 pixels, and the copy is then cropped to the real 100.
    val humanWidth = width + (paddingWidth.toFloat() / pixelStride).toInt()
    val bitmap = Bitmap.createBitmap(humanWidth, height, Bitmap.Config.ARGB_8888)
    bitmap.copyPixelsFromBuffer(buffer)
    val realBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
    bitmap.recycle()
    return realBitmap
}

private fun Image.checkRgbaFormat() {
    if (format != PixelFormat.RGBA_8888) throw IllegalArgumentException("The image format is not PixelFormat.RGBA_8888")
}
