package com.syvonix.lib.applet.modules.barcode

import com.google.zxing.ResultPoint
import com.google.zxing.ResultPointCallback

/** Hands the points zxing finds while decoding to the decoder it is bound to. */
class ResultPointCollector : ResultPointCallback {

    private var decoder: BarcodeDecoder? = null

    fun setDecoder(decoder: BarcodeDecoder) {
        this.decoder = decoder
    }

    override fun foundPossibleResultPoint(point: ResultPoint) {
        decoder?.foundPossibleResultPoint(point)
    }
}
