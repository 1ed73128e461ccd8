package com.syvonix.lib.applet.modules.barcode

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import com.google.zxing.RGBLuminanceSource

/**
 * Decodes a picked image off the main thread and answers on [handler]: 1004 with the zxing Result,
 * or 1003 when the image can't be read or holds no code.
 */
class ImageDecodeTask(
    private val activity: Activity,
    private val uri: Uri?,
    private val decoder: BarcodeDecoder,
    private val handler: Handler
) : Thread() {

    override fun run() {
        val result = try {
            val bitmap = activity.contentResolver.openInputStream(uri!!).use { BitmapFactory.decodeStream(it) }
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            decoder.decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
        } catch (e: Exception) {
            null
        }
        if (result != null) handler.obtainMessage(1004, result).sendToTarget() else handler.sendEmptyMessage(1003)
    }
}
