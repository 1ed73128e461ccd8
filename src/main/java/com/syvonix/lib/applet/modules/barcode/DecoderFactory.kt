package com.syvonix.lib.applet.modules.barcode

import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader

/** Builds the decoders of the scan view: a zxing reader over all formats with the given hints. */
class DecoderFactory {

    fun createDecoder(hints: Map<DecodeHintType, Any>): BarcodeDecoder =
        BarcodeDecoder(MultiFormatReader().apply { setHints(hints) })
}
