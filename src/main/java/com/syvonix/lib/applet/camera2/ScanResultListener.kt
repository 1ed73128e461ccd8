/*
 * Turns a zxing result into an onCameraScanCode page event: the result points with the largest and
 * smallest x+y span a rectangle, and the format name is added as "type".
 */
package com.syvonix.lib.applet.camera2

import android.graphics.RectF
import com.syvonix.lib.applet.api.scan.ScanCodeHelper
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.camera6.PageCamera
import com.syvonix.lib.applet.utils.MainHandler
import com.google.zxing.Result

class ScanResultListener(private val pageCore: PageCore) : PageCamera.ScanCallback {

    override fun onScanResult(result: Result) {
        // For points (10,40) and (50,90) the sums are 50 and 140, giving RectF(10, 40, 50, 90).
        val point1 = result.resultPoints.maxBy { item -> item.x + item.y }!!
        val point2 = result.resultPoints.minBy { item -> item.x + item.y }!!
        val scanType = result.barcodeFormat.name
        ScanCodeHelper.buildScanResult(
            result.text,
            scanType,
            null,
            RectF(point2.x, point2.y, point1.x, point1.y)
        ).apply {
            put("type", scanType)
            // sendEvent runs on the main handler.
            MainHandler.getHandler().post {
                pageCore.sendEvent("onCameraScanCode", toString())
            }

        }
    }

}
