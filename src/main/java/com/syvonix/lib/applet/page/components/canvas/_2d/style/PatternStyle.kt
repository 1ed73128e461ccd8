/*
 * Supplies a canvas fill or stroke style backed by an image pattern, loading the image once and
 * turning it into a BitmapShader tiled according to mode. setFillStyle and setStrokeStyle both go
 * through loadResource. While the image loads, the paint gets a shader over a 1x1 blank
 * placeholder. When the real shader is ready, it is set on the paint and the canvas is invalidated
 * so it redraws with the image. Later calls reuse the cached shader, and a flag allows only one
 * load in flight at a time.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.webkit.URLUtil

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.imageloader.ImageLoaderCallback
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint

/**
 * canvas的fillStyle与strokeStyle的图片处理类
 *
 * @param canvasContext canvas上下文信息
 * @param type 样式类型
 * @param path 图片地址（可能是本地也能网络）
 * @param mode 图片平铺模式
 */
internal class PatternStyle(
    canvasContext: Canvas2DContext,
    type: String,
    path: String,
    val mode: String
) : Style(canvasContext, type) {

    companion object {
        private const val TAG = "PatternStyle"
    }

    private var bitmap: Bitmap? = null
    private var placeholderShader: BitmapShader? = null
    private var bitmapShader: BitmapShader? = null
    /**
     * True from the start of a load until its success or failure; calls made in between return
     * without touching the paint.
     */
    private var isRequesting = false
    private val realPath: String
    private var placeholderBitmap: Bitmap? = Bitmap
        .createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    init {
        realPath = if (!URLUtil.isNetworkUrl(path)) {
            (canvasContext.context as FinAppHomeActivity).getAppletHost().appConfig.getLocalFileAbsolutePath(
                canvasContext.context,
                path
            )
        } else {
            path
        }
    }

    private fun loadResource(
        onPreload: (Shader) -> Unit,
        callback: (Shader, Boolean) -> Unit
    ) {
        bitmapShader?.let {
            callback(it, false)
            return
        }
        if (isRequesting) return
        val shaderFactory: (Bitmap) -> BitmapShader = {
            // 按平铺模式生成图片着色器
            val tileX = if (mode == "repeat" || mode == "repeat-x") Shader.TileMode.REPEAT else Shader.TileMode.CLAMP
            val tileY = if (mode == "repeat" || mode == "repeat-y") Shader.TileMode.REPEAT else Shader.TileMode.CLAMP
            BitmapShader(it, tileX, tileY)
        }
        isRequesting = true
        // After recycle the placeholder is null, and then no preload shader is set.
        placeholderBitmap?.let {
            placeholderShader = shaderFactory.invoke(it)
            onPreload.invoke(placeholderShader!!)
        }

        ImageLoader.get(canvasContext.context)
            .load(realPath, object : ImageLoaderCallback<Bitmap> {
                override fun onLoadSuccess(r: Bitmap) {
                    bitmap = r
                    val shader = shaderFactory.invoke(r)
                    bitmapShader = shader
                    isRequesting = false
                    // A true flag marks a fresh load, so the canvas is invalidated once to replace
                    // the placeholder; cached hits pass false and do not trigger another redraw.
                    callback(shader, true)
                }

                override fun onLoadFailure() {
                    // Clearing the flag lets the next style request try the load again.
                    isRequesting = false
                }
            })
    }

    override fun recycle() {
        // bitmapShader is kept, so a later loadResource still returns the loaded shader at once.
        placeholderShader = null
        placeholderBitmap?.recycle()
        placeholderBitmap = null
        bitmap = null
    }

    override fun setFillStyle(context: Context, paint: MyPaint) {
        loadResource(
            onPreload = {
                paint.setFillStyle(it)
            },
            callback = { shader, valid ->
                paint.setFillStyle(shader)
                if (valid) {
                    canvasContext.invalidate()
                }
            }
        )
    }

    override fun setStrokeStyle(context: Context, paint: MyPaint) {
        loadResource(
            onPreload = {
                paint.setStrokeStyle(it)
            },
            callback = { shader, valid ->
                paint.setStrokeStyle(shader)
                if (valid) {
                    canvasContext.invalidate()
                }
            }
        )
    }
}
