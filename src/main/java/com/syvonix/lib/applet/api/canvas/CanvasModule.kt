/*
 * Serves the applet's canvas API calls against two kinds of canvas: entries kept by
 * FinCanvasManager, such as offscreen canvases, and Canvas2DView views found by tag on the current
 * page. For most lookups a manager entry is tried first and the page view is the fallback. Drawing
 * is split across two calls: the synchronous drawCanvas runs the actions and queues one
 * DrawResult, and the asynchronous drawCanvas later polls that result and reports it, so the
 * synchronous call must come first. The synchronous drawCanvasSync methods return their JSON reply
 * directly. canvasMethod forwards the request to the page as a custom event and blocks until the
 * page answers or a timeout passes.
 */
package com.syvonix.lib.applet.api.canvas

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextUtils
import android.util.Base64
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.canvas.FinCanvasManager
import com.syvonix.lib.applet.canvas.context.CanvasEntry
import com.syvonix.lib.applet.canvas.context.font.CanvasFont
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isIn
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.isNullOrEmpty
import com.syvonix.lib.applet.modules.ext.safeString
import com.syvonix.lib.applet.modules.ext.toDimension
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DView
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileOutputStream
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class CanvasModule(private val host: Host) : SyncApi(host.activity) {

    /**
     * Looked up from the host activity on first use, so every call on this module shares one
     * manager.
     */
    private val finCanvasManager: FinCanvasManager by lazy {
        FinCanvasManager[host.activity]
    }

    private val tempDirProvider by lazy { AppletTempDirProvider.createByAppConfig(context, host.appConfig) }

    /**
     * Pairs calls in FIFO order: each synchronous drawCanvas offers one result, and each
     * asynchronous drawCanvas polls one.
     */
    private val drawResults: Queue<DrawResult> by lazy { ConcurrentLinkedQueue<DrawResult>() }

    override fun apis(): Array<String> {
        return arrayOf(
            "drawCanvas",
            "drawCanvasSync",
            "invokeCanvasApi",
            "canvasMethod"
        )
    }

    /**
     * Asynchronous entry point; with a null event or param it returns without calling the callback
     * at all.
     */
    override fun invoke(event: String?, param: JSONObject?, callback: ICallback?) {
        FLog.d(TAG, "invoke(async) event=$event params=$param")
        if (event == null || param == null) {
            return
        }
        when (event) {
            "drawCanvas" -> {
                // An empty queue yields null, which is reported as a failure with no message; a
                // queued failure carries its errMsg.
                val drawResult = drawResults.poll()
                if (drawResult?.success == true) {
                    callback?.onSuccess(apiOk(event))
                } else {
                    callback?.onFail(
                        if (drawResult == null) apiFail(event) else apiFail(event, drawResult.errMsg)
                    )
                }
            }
            "invokeCanvasApi" -> {
                // Only createOffscreenCanvas and canvasToTempFilePath are handled here; any other
                // method gets no callback.
                when (val method = param.optString("method")) {
                    "createOffscreenCanvas" -> {
                        // A missing, zero or negative size becomes 1, so a request with width -5
                        // creates a canvas 1 wide.
                        val width = param.optInt("width").let { if (it > 0) it else 1 }
                        val height = param.optInt("height").let { if (it > 0) it else 1 }
                        val canvasId = param.optString("canvasId")
                        if (TextUtils.isEmpty(canvasId)) {
                            callback?.onFail(apiFail(event, "canvasId is null or empty"))
                            return
                        }
                        // Registered under canvasId, so later lookups through finCanvasManager in
                        // this module find the new canvas.
                        finCanvasManager.addOffscreenCanvas(canvasId, width, height)
                        callback?.onSuccess(apiOk(event))
                    }
                    "canvasToTempFilePath" -> {
                        val canvasId = param.optString("canvasId")
                        // A manager entry is cropped and encoded here; without one, the request
                        // falls through to a page canvas view.
                        val entry = finCanvasManager[canvasId]
                        if (entry != null) {
                            val x = param.optDouble("x", 0.0).toDimension(0.0).toFloat()
                            val y = param.optDouble("y", 0.0).toDimension(0.0).toFloat()
                            // By default the region runs from (x, y) to the canvas edge, e.g.
                            // logic width 300 and x 50 give 250.
                            val canvasWidth = entry.logicSize.width - x
                            val canvasHeight = entry.logicSize.height - y
                            // An explicit width of 0 is treated like a missing one and also means
                            // the rest of the canvas.
                            val logicWidth = param.optDouble("width", canvasWidth.toDouble()).toDimension(canvasWidth).toFloat()
                                .let { if (it == 0F) canvasWidth.toFloat() else it }
                            val logicHeight = param.optDouble("height", canvasHeight.toDouble()).toDimension(canvasHeight).toFloat()
                                .let { if (it == 0F) canvasHeight.toFloat() else it }

                            // Converts the logical region to pixels, e.g. density 2.0 and logic
                            // width 250 give a render width of 500.
                            val renderWidth = entry.densityX * logicWidth
                            val renderHeight = entry.densityY * logicHeight

                            // The output size defaults to the rounded render size, and 0 falls
                            // back to it too, so 250.4 logical at density 2 gives 501.
                            val destWidth = param.optDouble("destWidth", renderWidth.toDouble()).toDimension(renderWidth)
                                .roundToInt().let { if (it == 0) renderWidth.roundToInt() else it }
                            val destHeight = param.optDouble("destHeight", renderHeight.toDouble()).toDimension(renderHeight)
                                .roundToInt().let { if (it == 0) renderHeight.roundToInt() else it }

                            val fileType = param.optString("fileType", "png")
                            // Quality is on a 0 to 1 scale and is multiplied by 100 for compress,
                            // e.g. 0.8 becomes 80; PNG ignores it because it is lossless.
                            val quality = param.optDouble("quality", 1.0).toFloat()

                            // The crop uses logical coordinates truncated to Int, so x 10.7 crops
                            // from 10.
                            val bitmap = entry.canvasContext.crop(x.toInt(), y.toInt(), logicWidth.toInt(), logicHeight.toInt()).bitmap
                            // Only jpg or jpeg gives JPEG; every other fileType, including unknown
                            // ones, gives a PNG file named with the current time.
                            val (format, tempFile) = if (fileType == "jpg" || fileType == "jpeg") {
                                // jpg
                                Bitmap.CompressFormat.JPEG to tempDirProvider.getFileCompat("tmp_${System.currentTimeMillis()}.jpg")
                            } else {
                                // png
                                Bitmap.CompressFormat.PNG to tempDirProvider.getFileCompat("tmp_${System.currentTimeMillis()}.png")
                            }
                            // The crop is scaled to the requested output size before compressing;
                            // use closes the stream even if compress throws.
                            FileOutputStream(tempFile).use { outputStream ->
                                Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true).compress(
                                    format,
                                    (quality * 100).toInt(),
                                    outputStream
                                )
                            }
                            FLog.d(TAG, "canvasToTempFilePath tempFile=${tempFile.absolutePath}")
                            callback?.onSuccess(apiOk(event).apply {
                                // Only the file name goes back to the caller, under the finfile
                                // scheme, not the absolute path.
                                put("tempFilePath", "finfile://${tempFile.name}")
                            })
                        } else {
                            // If no page canvas has this id, a failure is called back.
                            withCanvasContext<Canvas2DContext, Unit>(canvasId) {
                                // In this path x, y and the size go to the view's context without
                                // dimension conversion, and a missing destWidth or destHeight is
                                // passed as -1.
                                val x = param.optDouble("x", 0.0).toFloat()
                                val y = param.optDouble("y", 0.0).toFloat()
                                it.canvasToTempFilePath(
                                    tempDirProvider.getDirForWrite(), x, y,
                                    param.optDouble("width", (it.iCanvas.widthDp - x).toDouble()).toFloat(),
                                    param.optDouble("height", (it.iCanvas.heightDp - y).toDouble()).toFloat(),
                                    param.optInt("destWidth", -1), param.optInt("destHeight", -1),
                                    param.optString("fileType", "png"), param.optDouble("quality", 1.0).toFloat(),
                                    { tempFile -> callback?.onSuccess(apiOk(event).put("tempFilePath", "finfile://${tempFile.name}")) },
                                    { throwable ->
                                        throwable.printStackTrace()
                                        // An error from the page canvas is logged and reported as
                                        // a failure with no message.
                                        callback?.onFail(apiFail(event))
                                    })
                            } ?: callback?.onFail(apiFail(event))
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronous entry point: returns the JSON reply as a string, or null for events whose
     * outcome is delivered elsewhere.
     */
    override fun invoke(event: String?, param: JSONObject?): String? {
        FLog.d(TAG, "invoke event=$event param=$param")
        return when (event) {
            "drawCanvas" -> {
                // drawCanvas always returns null, and every branch offers exactly one DrawResult,
                // so each call stays matched with one later asynchronous poll.
                if (param == null) {
                    drawResults.offer(DrawResult.failure("param is null"))
                    return null
                }
                val canvasId = param.optString("canvasId")
                if (canvasId.isNullOrEmpty()) {
                    drawResults.offer(DrawResult.failure("canvasId is null"))
                    return null
                }

                val entry = finCanvasManager[canvasId]
                if (entry != null) {
                    // The entry's draw returns an error message, and null or empty means the
                    // actions ran.
                    val msg = entry.canvasContext.draw(param)
                    if (msg.isNullOrEmpty()) {
                        drawResults.offer(DrawResult.success())
                    } else {
                        drawResults.offer(DrawResult.failure(msg!!))
                    }
                } else {
                    val actions = param.optJSONArray("actions")
                    if (actions == null) {
                        drawResults.offer(DrawResult.failure("actions is null"))
                        return null
                    }

                    // reserve defaults to false when the caller omits it.
                    val reserve = param.optBoolean("reserve", false)

                    drawActions(canvasId, actions, reserve)

                    drawResults.offer(DrawResult.success())
                }
                null
            }
            "drawCanvasSync" -> {
                if (param == null) return null
                val canvasId = param.optString("canvasId") ?: return null
                // The method field picks the operation; an unknown method returns null.
                when (val method = param.optString("method").safeString()) {
                    "measureText" -> {
                        val data = param.optJSONObject("data")
                        if (data != null) {
                            val font = data.optString("font")
                            val text = data.optString("text")
                            // With a font given, the text is measured using a fresh Paint set from
                            // the parsed font; without one, the matching canvas context measures
                            // it.
                            val w = if (font.isNotNullOrEmpty()) {
                                val paint = Paint()
                                val fontSpec = CanvasFont.parse(font)
                                val resolvedFont = fontSpec.resolve(context)
                                paint.typeface = resolvedFont.typeface
                                paint.textSize = resolvedFont.textSize
                                paint.measureText(text)
                            } else {
                                withCanvasOr(canvasId, { it.canvasContext.measureText(text) }) {
                                    withCanvasContext<Canvas2DContext, Float>(canvasId) { it.measureText(text) }
                                }
                            }

                            return apiOk(event).put(
                                "data", JSONObject().apply {
                                    put("method", method)
                                    put("width", w)
                                }
                            ).toString()
                        }
                        apiFail(event).toString()
                    }
                    "getImageData" -> {
                        FLog.d(TAG, "getImageData param=$param data=${param.opt("data")}")
                        val data = param.optJSONObject("data")
                        if (data != null) {
                            // A manager entry builds the whole reply itself; a page view's pixels
                            // are wrapped here.
                            return withCanvasOr(canvasId, { it.getImageData(data, event, method) }) {
                                withCanvasContext<Canvas2DContext, String>(canvasId) {
                                    try {
                                        // The image goes out as width, height and its bytes
                                        // Base64-encoded without line breaks.
                                        val json = it.getImageData(data.optInt("x"), data.optInt("y"), data.optInt("width"), data.optInt("height")).let { image ->
                                            JSONObject().put("width", image.width).put("height", image.height)
                                                .put("data", Base64.encodeToString(image.bytes, Base64.NO_WRAP)).toString()
                                        }
                                        if (json.isNullOrEmpty()) {
                                            apiFail(event, "method=$method")
                                        } else {
                                            apiOk(event).put(
                                                "data", JSONObject().put("method", method).put("image", JSONObject(json))
                                            )
                                        }.toString()
                                    } catch (ignored: Throwable) {
                                        apiFail(event, "method=$method").toString()
                                    }
                                }
                            }
                        }
                        // Only reached when data is missing; when no canvas matches, the return
                        // above yields null.
                        apiFail(event).toString()
                    }
                    "putImageData" -> {
                        val data = param.optJSONObject("data")
                        if (data != null) {
                            val imgData = data.optJSONObject("imgData")
                            if (imgData != null) {
                                val width = imgData.optInt("width")
                                val height = imgData.optInt("height")
                                // The bytes are decoded before the path is chosen but are used
                                // only by the page-view path; a manager entry gets the whole data
                                // object.
                                val bytes = Base64.decode(imgData.optString("data"), Base64.NO_WRAP)
                                return withCanvasOr(
                                    canvasId, {
                                        try {
                                            it.canvasContext.putImageData(data)
                                            apiOk(event).toString()
                                        } catch (ignored: Throwable) {
                                            apiFail(event).toString()
                                        }
                                    }
                                ) {
                                    withCanvasContext<Canvas2DContext, String>(canvasId) {
                                        try {
                                            // Dirty width and height default to the full image, so
                                            // without them the whole image is written at (x, y).
                                            it.putImageData(bytes, width, height, data.optDouble("x").toFloat(), data.optDouble("y").toFloat(),
                                                data.optInt("dirtyX"), data.optInt("dirtyY"), data.optInt("dirtyWidth", width), data.optInt("dirtyHeight", height))
                                            apiOk(event).toString()
                                        } catch (throwable: Throwable) {
                                            apiFail(event).toString()
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when data or its imgData object is missing.
                        apiFail(event).toString()
                    }
                    "toDataURL" -> {
                        // data is an array: index 0 is the MIME type and index 1 the optional
                        // quality.
                        val data = param.optJSONArray("data")
                        if (data != null) {
                            val type = data.optString(0, "image/png")
                            val (quality, format, fileType) = if (type.isIn(
                                    arrayOf(
                                        "image/jpg", "image/jpeg", "image/webp"
                                    )
                                )
                            ) {
                                // jpg | jpeg | webp
                                var q = data.optDouble(1, 0.92).toFloat()
                                // Quality outside 0 to 1 falls back to 0.92, so 0.5 becomes 50 but
                                // 1.5 becomes 92.
                                if (q < 0 || q > 1) q = 0.92F
                                val f = if (type == "image/jpg" || type == "image/jpeg") {
                                    Bitmap.CompressFormat.JPEG
                                } else {
                                    Bitmap.CompressFormat.WEBP
                                }
                                // The third value is the MIME type placed in the data URL prefix.
                                Triple((q * 100).toInt(), f, type)
                            } else {
                                // png
                                Triple(100, Bitmap.CompressFormat.PNG, "image/png")
                            }
                            // Only manager entries support toDataURL; a canvas that is only a page
                            // view gets a failure.
                            return withCanvasOr(canvasId, { entry ->
                                try {
                                    val base64Data = entry.canvasContext.toDataURL(format, quality)
                                    apiOk(event).put(
                                        "data", JSONObject().put("method", method).put("dataUrl", "data:$fileType;base64,$base64Data")
                                    )
                                } catch (ignored: Throwable) {
                                    apiFail(event)
                                }.put("method", method).toString()
                            }) {
                                apiFail(event).put("method", method).toString()
                            }
                        }
                        // Reached when the data array is missing.
                        apiFail(event).put("method", method).toString()
                    }
                    else -> null
                }
            }
            "invokeCanvasApi" -> {
                // invokeCanvasApi is served only through the asynchronous invoke.
                null
            }
            "canvasMethod" -> notifyPageCanvasMethod(param)
            else -> null
        }
    }

    /**
     * Finds the Canvas2DView whose tag equals canvasId on the current page; gives null if there is
     * no page or no such view.
     */
    private fun <T> withPageCanvas(canvasId: String, function: (ICanvas) -> T): T? {
        return host.currentPage()?.pageCore?.findViewWithTag<Canvas2DView>(canvasId)?.let(function)
    }

    private fun drawActions(canvasId: String, actions: JSONArray, reserve: Boolean) {
        withCanvasContext<ICanvasContext, Unit>(canvasId) {
            // reserve 为 true 时在之前绘制的内容上继续绘制
            it.drawActions(actions, reserve)
        }
    }

    /**
     * Blocks the calling thread until the page replies or 3 seconds pass, and returns the reply or
     * a failure string.
     */
    private fun notifyPageCanvasMethod(param: JSONObject?): String? {
        FLog.d(TAG, "notifyPageCanvasMethod start-${Thread.currentThread().name}")
        return host.currentPage()?.pageCore?.let { pageCore ->
            val result = Ref.ObjectRef<String?>()
            // The latch has one count, released by CanvasMethodCallback once it has stored the
            // reply.
            val latch = CountDownLatch(1)
            pageCore.sendCustomEvent(
                "custom_event_canvasMethod",
                param.toString(),
                valueCallback = CanvasMethodCallback(param, result, latch)
            )
            // The return value of await is ignored: on timeout result.element is still null, so a
            // failure is returned, and a later reply only fills the reference nobody reads
            // anymore.
            latch.await(3000, TimeUnit.MILLISECONDS)
            FLog.d(TAG, "notifyPageCanvasMethod result: ${result.element}")
            result.element ?: apiFail("canvasMethod").toString()
        } ?: apiFail("canvasMethod").toString()
    }

    /**
     * The "2d" context is cast to the type the caller names without a check, so a mismatch shows
     * up only when the handler uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <C : ICanvasContext, T> withCanvasContext(
        canvasId: String,
        handler: (C) -> T
    ): T? {
        return withPageCanvas(canvasId) { canvas -> handler(canvas.getContext("2d", null) as C) }
    }

    /**
     * A manager entry always wins; the fallback runs only when finCanvasManager has no entry for
     * the id.
     */
    private fun <T> withCanvasOr(canvasId: String, block: (CanvasEntry) -> T, or: () -> T): T {
        val entry = finCanvasManager[canvasId]
        return if (entry != null) block(entry) else or()
    }

    /**
     * canvas绘制指令执行结果
     */
    private data class DrawResult(val success: Boolean, val errMsg: String = "") {

        /**
         * Success results carry an empty errMsg; failures carry the message the asynchronous
         * drawCanvas reports.
         */
        companion object DrawResultCompanion {
            fun success(): DrawResult {
                return DrawResult(true)
            }

            fun failure(errMsg: String): DrawResult {
                return DrawResult(false, errMsg)
            }
        }
    }

    companion object {
        private const val TAG = "CanvasModule"
    }

}
