/*
 * A FrameLayout that tells taps on a cover apart from drags: taps go to the callback's onCoverTap,
 * while drags are handed to the page's web view. Call attach first. It stores the page core, links
 * a parent cover and attaches the adapter. coverParams, a lateinit, must also be assigned before
 * touches arrive, because dispatchToPageWebView reads it. The tap logic runs only while
 * getCallback returns non-null; otherwise FrameLayout's default handling applies.
 */
package com.syvonix.lib.applet.cover.adapter

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import kotlin.math.abs

abstract class CoverLayout<T : CoverAdapter>(context: Context) : FrameLayout(context), Cover<T> {

    companion object {
        /**
         * Allowed movement per axis, in event coordinates. If a move goes past it on either axis,
         * the gesture becomes a drag. For example, a down at (100,100) and a move to (105,112)
         * differ by 12 on y, which is more than 10.
         */
        private const val MIN_MOVE_DISTANCE = 10F
    }

    /**
     * Resolves to the layout itself, so content views are added straight to this cover.
     */
    override val contentView: FrameLayout by lazy {
        this
    }

    /**
     * 父视图
     */
    override var parentCover: Cover<*>? = null

    /**
     * Set on ACTION_DOWN and cleared once the gesture becomes a drag or is cancelled. ACTION_UP
     * reports a tap only while it is still set.
     */
    private var touchIntercepted = false
    /**
     * A copy made with MotionEvent.obtain, so the down position is still available at ACTION_UP,
     * where it is passed to onCoverTap.
     */
    private var downEvent: MotionEvent? = null

    override lateinit var coverParams: CoverParams

    var pageCore: PageCore? = null

    override fun bindCover(cover: Cover<*>) {
    }

    fun attach(parent: FrameLayout, coverParams: CoverParams, pageCore: PageCore?) {
        this.pageCore = pageCore
        (parent as? Cover<*>)?.let { parent -> parentCover = parent }
        getCoverAdapter().attach(parent, coverParams)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (getCallback() != null) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    dispatchToPageWebView(false, null)
                    touchIntercepted = true
                    downEvent = MotionEvent.obtain(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    // A missing down event is treated as a drag. Returning false while the web
                    // view gets the event and a true flag passes the rest of the gesture to it.
                    if (downEvent == null
                        || abs(event.x - downEvent!!.x) > MIN_MOVE_DISTANCE
                        || abs(event.y - downEvent!!.y) > MIN_MOVE_DISTANCE
                    ) {
                        touchIntercepted = false
                        dispatchToPageWebView(true, event)
                        return false
                    } else {
                        dispatchToPageWebView(false, null)
                        return true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A tap is reported only if the gesture never turned into a drag or was
                    // cancelled after the down.
                    if (touchIntercepted && downEvent != null) {
                        getCallback()?.onCoverTap(this, downEvent!!)
                    }
                    dispatchToPageWebView(false, null)
                }
                MotionEvent.ACTION_CANCEL -> {
                    touchIntercepted = false
                }
            }
            // Every action, including ones not listed above, is consumed while a callback exists.
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun applyCoverParams(coverParams: CoverParams) {
        getCoverAdapter().updateLayout(coverParams)
    }

    private fun dispatchToPageWebView(intercepted: Boolean, event: MotionEvent?) {
        // 位于滚动CoverView内时不转发给PageWebView
        if (coverParams.inScrollCoverView == true) {
            return
        }
        pageCore?.pageWebView?.dispatchCoverTouch(intercepted, event)
    }

}
