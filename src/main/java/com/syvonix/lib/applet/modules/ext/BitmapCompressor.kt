/*
 * Draws a view into a new bitmap and can halve it, and shrinks a bitmap until its JPEG fits a byte
 * limit, first by lowering the quality and then by halving the picture. compressBitmap returns a
 * bitmap decoded from the JPEG bytes it settled on, so its pixels carry the JPEG loss. decodeFile
 * passes straight to BitmapFactory.
 */
package com.syvonix.lib.applet.modules.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import android.graphics.Canvas
import android.view.View
import java.io.File

/** A screenshot of a view (a page's web view), at half size when compressed. */
object BitmapCompressor {

    @JvmStatic
    fun capture(view: View?, compress: Boolean): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) {
            return null
        }
        // RGB_565 has no alpha channel and uses two bytes per pixel.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        view.draw(Canvas(bitmap))
        if (!compress) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, view.width / 2, view.height / 2, true).also {
            // The full-size bitmap is recycled only when createScaledBitmap made a new one, since
            // it can hand back the same object.
            if (it != bitmap) bitmap.recycle()
        }
    }

    /** [bitmap] as a JPEG of at most [maxBytes] (lower quality first, then smaller). */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxBytes: Int): Bitmap {
        var current = bitmap
        var quality = 90
        while (true) {
            val out = ByteArrayOutputStream()
            current.compress(Bitmap.CompressFormat.JPEG, quality, out)
            // Stops on the first fit, or once the width can no longer halve. In that second case
            // the returned JPEG may still exceed maxBytes.
            if (out.size() <= maxBytes || current.width <= 1) {
                return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()) ?: current
            }
            // Quality steps through 90, 70, 50 and 30. At 30 it stays there, and each further pass
            // halves width and height, with the height kept at least 1.
            if (quality > 30) {
                quality -= 20
            } else {
                current = Bitmap.createScaledBitmap(current, current.width / 2, maxOf(1, current.height / 2), true)
            }
        }
    }

    /** The picture in [file], or null when it is no picture that can be read. */
    @JvmStatic
    fun decodeFile(file: File, options: BitmapFactory.Options?): Bitmap? = BitmapFactory.decodeFile(file.absolutePath, options)
}
