/*
 * Loads the image named by the first element of a drawImage-style JSON argument array and draws it
 * onto a canvas once it arrives. The constructor maps a non-network source to a local file path.
 * execute reads the position and size arguments and starts the asynchronous load; on success it
 * computes the source and destination rectangles and reports the bitmap through onResult. onDraw
 * hands the kept bitmap and rectangles to the subclass's onDrawImage, and after onRecycle frees
 * the bitmap, drawing does nothing.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.webkit.URLUtil

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.imageloader.ImageLoaderCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint

import org.json.JSONArray

internal abstract class ImageDrawAction(context: Context, val data: JSONArray) : AsyncDrawAction<Bitmap>() {

    companion object {
        private const val TAG = "ImageDrawAction"
    }

    private val source: String
    private var sx = 0f
    private var sy = 0f
    /**
     * A negative size marks that dimension as unspecified; onLoadSuccess fills it from the loaded
     * image.
     */
    private var sWidth = -1f
    private var sHeight = -1f
    private var dx = 0f
    private var dy = 0f
    private var dWidth = -1f
    private var dHeight = -1f
    private var result: Bitmap? = null
    private val srcRect = Rect()
    private val dstRectF = RectF()

    init {
        // Anything isNetworkUrl rejects, such as a relative applet path, is turned into an
        // absolute local file path; this requires the context to be a FinAppHomeActivity,
        // otherwise the cast throws.
        val url = data.optString(0) ?: ""
        source = if (!URLUtil.isNetworkUrl(url)) {
            (context as FinAppHomeActivity).getAppletHost().appConfig.getLocalFileAbsolutePath(context, url)
        } else {
            url
        }
    }

    override fun execute(context: Context, onResult: (Bitmap) -> Unit) {
        // The array length picks the overload: 3 gives only the destination point, 5 adds the
        // destination size, and 9 adds a source sub-rectangle before them; any other length keeps
        // the defaults, which draws the whole image at 0,0.
        when (data.length()) {
            3 -> {
            //对应drawImage(image, dx, dy)
                dx = data.optDouble(1).toFloat()
                dy = data.optDouble(2).toFloat()
            }

            5 -> {
                dx = data.optDouble(1).toFloat()
                dy = data.optDouble(2).toFloat()
                dWidth = DimensionUtils.orDefault(data.optDouble(3, -1.0), -1.0).toFloat()
                dHeight = DimensionUtils.orDefault(data.optDouble(4, -1.0), -1.0).toFloat()
                FLog.d(
                    TAG,
                    "onCreate(${data.length()} dx=$dx, dy=$dy, dWidth=$dWidth, dHeight=$dHeight)"
                )
            }

            9 -> {
                sx = DimensionUtils.orDefault(data.optDouble(1, 0.0), 0.0).toFloat()
                sy = DimensionUtils.orDefault(data.optDouble(2, 0.0), 0.0).toFloat()
                sWidth = DimensionUtils.orDefault(data.optDouble(3, -1.0), -1.0).toFloat()
                sHeight = DimensionUtils.orDefault(data.optDouble(4, -1.0), -1.0).toFloat()
                dx = data.optDouble(5).toFloat()
                dy = data.optDouble(6).toFloat()
                dWidth = DimensionUtils.orDefault(data.optDouble(7, -1.0), -1.0).toFloat()
                dHeight = DimensionUtils.orDefault(data.optDouble(8, -1.0), -1.0).toFloat()
            }
        }

        ImageLoader
            .get(context)
            .load(source, object : ImageLoaderCallback<Bitmap> {
                override fun onLoadSuccess(r: Bitmap) {
                    result = r
                    // 未指定的宽高取图片本身的尺寸
                    if (sWidth < 0) {
                        sWidth = r.width.toFloat()
                    }
                    if (sHeight < 0) {
                        sHeight = r.height.toFloat()
                    }
                    if (dWidth < 0) {
                        dWidth = sWidth
                    }
                    if (dHeight < 0) {
                        dHeight = sHeight
                    }
                    // Source coordinates are truncated to whole pixels, so sx=1.7 starts at column
                    // 1.
                    srcRect.set(sx.toInt(), sy.toInt(), (sx + sWidth).toInt(), (sy + sHeight).toInt())
                    dstRectF.set(dx, dy, dx + dWidth, dy + dHeight)
                    onResult(r)
                }

                override fun onLoadFailure() {
                }
            })
    }

    override fun onCreate(paint: MyPaint) {
    }

    override fun onPrepare(paint: MyPaint) {
    }

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
        result?.let {
            // A bitmap that has been recycled is skipped, because drawing a recycled bitmap
            // throws.
            if (!it.isRecycled) {
                onDrawImage(canvas, it, srcRect, dstRectF, paint)
            }
        }
    }

    abstract fun onDrawImage(
        canvas: Canvas,
        result: Bitmap?,
        srcRect: Rect,
        dstRectF: RectF,
        paint: MyPaint
    )

    override fun onRecycle() {
        result?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        result = null
    }
}
