/*
 * Plays an animated GIF in an ImageView. GifAdapter decodes the bytes and pushes each frame to
 * setImageBitmap through a frame listener that is registered at construction. Playback control and
 * frame size are handed to the adapter, which is cleared when the view leaves the window. When a
 * tap listener is set, touch events are tracked so that short, nearly stationary presses are
 * reported as taps.
 */
package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import kotlin.math.abs

internal class GifImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ImageView(context, attrs), GifView {
    private val gifAdapter: GifAdapter by lazy { GifAdapter() }

    private var onTapListener: OnTapListener? = null
    /**
     * The distance a finger may drift before a press stops counting as a tap; it is read lazily
     * because it needs the view's context.
     */
    private val scaledTouchSlop: Float by lazy { ViewConfiguration.get(getContext()).scaledTouchSlop.toFloat() }
    private var downX = 0f
    private var downY = 0f
    private var tapPending = false

    init {
        gifAdapter.setOnFrameListener(object : GifAdapter.OnFrameListener {
            override fun onFrame(bitmap: Bitmap?) {
                setImageBitmap(bitmap)
            }
        })
    }

    override fun startAnimation() = gifAdapter.startAnimation()

    override fun stopAnimation() = gifAdapter.stopAnimation()

    override fun getGifWidth(): Int = gifAdapter.getGifWidth()

    override fun getGifHeight(): Int = gifAdapter.getGifHeight()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gifAdapter.clear()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a listener, no tap state is kept and touches go straight to the base view.
        if (onTapListener == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                tapPending = true
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, with a slop of 16 px, a 20 px move on x cancels the pending tap,
                // and it stays cancelled until the next down even if the finger moves back.
                if (abs(event.x - downX) > scaledTouchSlop
                    || abs(event.y - downY) > scaledTouchSlop) {
                    tapPending = false
                }
            }
            MotionEvent.ACTION_UP -> {
                // A press shorter than 200 ms that stayed within the touch slop counts as a tap.
                if ((event.eventTime - event.downTime) < 200L
                    && tapPending) {
                    onTapListener?.onTap()
                }
            }
        }
        // Tap detection runs alongside the base handling and never changes what the base view
        // returns.
        return super.onTouchEvent(event)
    }

    override fun setGif(data: ByteArray) {
        gifAdapter.setGif(data)
    }

    fun setOnTapListener(onTapListener: OnTapListener) {
        this.onTapListener = onTapListener
    }

    interface OnTapListener {
        fun onTap()
    }

    companion object
}
