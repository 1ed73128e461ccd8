/*
 * Handles a pull gesture over its content: the intercept claims a downward move from the top, the
 * touch handler slides the content by half the pull, and the release picks startRefresh or
 * stopRefresh. The header stays fixed while the content moves by translationY, and downY keeps the
 * press position between events.
 */
package com.syvonix.lib.applet.page.view.refreshlayout

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A page's pull-down refresh: when enabled, a pull from the top of the page shows [header] and,
 * past the trigger distance, starts refreshing ([OnRefreshListener]) until [stopRefresh].
 */
class FinRefreshLayout(context: Context) : FrameLayout(context) {

    /** Told when a refresh starts. */
    interface OnRefreshListener {
        fun onRefresh()
    }

    val header: View = DefaultHeader(context)

    /**
     * This is 56 dp, used as the header's height, the offset while refreshing and the release
     * threshold.
     */
    private val headerHeight = (56 * resources.displayMetrics.density).toInt()
    private var content: View? = null
    private var downY = -1f

    var listener: OnRefreshListener? = null

    /** Whether the page lets itself be pulled down. */
    var pullEnabled = false

    var isRefreshing = false
        private set

    /** Tells whether the content can still scroll up (no pull while it can). */
    var canChildScrollUp: () -> Boolean = { content?.canScrollVertically(-1) == true }

    init {
        // The header is added first, so content added later draws over it.
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, headerHeight))
        header.visibility = GONE
    }

    fun setContent(view: View) {
        content?.let { removeView(it) }
        content = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun startRefresh(notify: Boolean) {
        // Repeated calls while a refresh is running are ignored, so the listener is told at most
        // once per refresh.
        if (isRefreshing) {
            return
        }
        isRefreshing = true
        header.visibility = VISIBLE
        content?.translationY = headerHeight.toFloat()
        if (notify) {
            listener?.onRefresh()
        }
    }

    fun stopRefresh() {
        isRefreshing = false
        header.visibility = GONE
        content?.translationY = 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!pullEnabled || isRefreshing) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> return downY >= 0 && ev.y - downY > 0 && !canChildScrollUp()
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The pull is capped at twice the header height and the content moves by half of
                // it; with a 168 px header, a 400 px pull caps at 336 and moves the content 168
                // px.
                val dy = (event.y - downY).coerceIn(0f, headerHeight * 2f)
                header.visibility = VISIBLE
                content?.translationY = dy / 2
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // This compares the raw pull, not the halved offset, so the finger must travel
                // more than one header height before a refresh starts.
                if (event.y - downY > headerHeight) {
                    startRefresh(true)
                } else {
                    stopRefresh()
                }
                downY = -1f
            }
        }
        return true
    }
}
