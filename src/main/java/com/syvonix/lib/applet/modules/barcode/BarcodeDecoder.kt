package com.syvonix.lib.applet.modules.barcode

import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.Reader
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.google.zxing.common.HybridBinarizer

/** Decodes one frame or image with the reader its hints were set on; null when no code is found. */
class BarcodeDecoder(private val reader: Reader) {

    /** The points the reader noticed while decoding the last frame (fed by [ResultPointCollector]). */
    val possibleResultPoints = mutableListOf<ResultPoint>()

    fun decode(source: LuminanceSource): Result? {
        possibleResultPoints.clear()
        return try {
            reader.decode(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }

    fun foundPossibleResultPoint(point: ResultPoint) {
        possibleResultPoints.add(point)
    }
}
