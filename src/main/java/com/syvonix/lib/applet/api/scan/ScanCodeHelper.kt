/*
 * Packs a scan's result into one JSON object for the page, filling in what the scanner may leave
 * out.
 */
package com.syvonix.lib.applet.api.scan

import android.graphics.RectF
import org.json.JSONObject

object ScanCodeHelper {

    /** The scanCode result the page receives: the text, its type, the charset and the code's bounds. */
    fun buildScanResult(result: String?, scanType: String?, charSet: String?, rect: RectF?): JSONObject {
        val json = JSONObject()
            .put("result", result)
            .put("scanType", scanType)
            .put("charSet", charSet ?: "UTF-8")
        // Without a rectangle there is no "rect" key at all, rather than a null one.
        rect?.let {
            json.put("rect", JSONObject().put("left", it.left).put("top", it.top).put("right", it.right).put("bottom", it.bottom))
        }
        return json
    }
}
