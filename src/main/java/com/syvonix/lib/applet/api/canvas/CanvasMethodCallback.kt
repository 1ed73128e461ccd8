/*
 * Receives the value the page returns for a forwarded canvas method call, wraps it as a success
 * result in the shared reference, then releases the latch that the caller is blocked on.
 */
package com.syvonix.lib.applet.api.canvas

import android.webkit.ValueCallback
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.modules.ext.safeString
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class CanvasMethodCallback(
    private val param: JSONObject?,
    private val ref: Ref.ObjectRef<String?>,
    private val latch: CountDownLatch
) : ValueCallback<String> {
    override fun onReceiveValue(s: String?) {
        var data: Any? = s
        FLog.d(
            "CanvasModule",
            "notifyPageCanvasMethod(${param?.optString("method")}) ValueCallback-${Thread.currentThread().name} value.size=${s?.length} value=$s"
        )
        try {
            // If the value parses as a JSON object it is sent as an object; if parsing fails, data
            // keeps the raw string (or null).
            data = JSONObject(s.safeString())
        } catch (exception: Exception) {
            FLog.d("CanvasModule", "notifyPageCanvasMethod ValueCallback value is not json object. $exception")
        }
        ref.element = apiOk("canvasMethod").put("data", data).toString()
        // The result is written before the count drops, so the waiting thread finds it set once it
        // wakes.
        latch.countDown()
    }

}
