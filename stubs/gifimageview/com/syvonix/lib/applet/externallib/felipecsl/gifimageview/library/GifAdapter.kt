/* Stand-in for the GIF view library (felipecsl GifImageView) that the applet SDK carries relocated under
   externallib.felipecsl: GifAdapter decodes the GIF with the platform's android.graphics.Movie and hands
   each frame, as a bitmap, to its frame listener on the main thread while it animates. */
package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

@Suppress("DEPRECATION")
class GifAdapter {

    interface OnFrameListener {
        fun onFrame(bitmap: Bitmap?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var movie: Movie? = null
    private var frameListener: OnFrameListener? = null
    private var animating = false
    private var startTime = 0L

    private val frameTask = object : Runnable {
        override fun run() {
            val m = movie ?: return
            if (!animating) return
            val duration = if (m.duration() > 0) m.duration() else 1000
            m.setTime(((SystemClock.uptimeMillis() - startTime) % duration).toInt())
            frameListener?.onFrame(draw(m))
            handler.postDelayed(this, FRAME_DELAY_MS)
        }
    }

    fun setOnFrameListener(listener: OnFrameListener) {
        frameListener = listener
    }

    fun setGif(data: ByteArray) {
        movie = Movie.decodeByteArray(data, 0, data.size)
        movie?.let {
            it.setTime(0)
            frameListener?.onFrame(draw(it))
        }
    }

    fun startAnimation() {
        if (animating || movie == null) return
        animating = true
        startTime = SystemClock.uptimeMillis()
        handler.post(frameTask)
    }

    fun stopAnimation() {
        animating = false
        handler.removeCallbacks(frameTask)
    }

    fun getGifWidth(): Int = movie?.width() ?: 0

    fun getGifHeight(): Int = movie?.height() ?: 0

    fun clear() {
        stopAnimation()
        movie = null
    }

    private fun draw(m: Movie): Bitmap? {
        if (m.width() <= 0 || m.height() <= 0) return null
        val bitmap = Bitmap.createBitmap(m.width(), m.height(), Bitmap.Config.ARGB_8888)
        m.draw(Canvas(bitmap), 0f, 0f)
        return bitmap
    }

    private companion object {
        const val FRAME_DELAY_MS = 16L
    }
}
