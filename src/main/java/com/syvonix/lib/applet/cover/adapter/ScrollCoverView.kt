/*
 * A cover that is itself a ScrollView. Its only child is contentView, which holds the nested
 * covers, and the inner adapter is what adds contentView to the scroll view. Each touch goes
 * through ScrollView first. The view then compares scrollY before and after to decide whether the
 * move is a scroll, and on lift whether the gesture was a tap. The scrolled flag carries that
 * decision across one gesture and is cleared on every ACTION_DOWN.
 */
package com.syvonix.lib.applet.cover.adapter

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ScrollView
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/**
 * A scrolling cover-view: its child covers lie in [contentView], which it scrolls. A drag that
 * scrolls it is told to the page (onCoverScroll), a touch that scrolled nothing is a tap.
 */
class ScrollCoverView(
    context: Context,
    parent: FrameLayout,
    coverParams: CoverParams,
    private val listener: ScrollCoverListener?
) : ScrollView(context), Cover<CoverAdapter> {

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var coverParams: CoverParams

    override var parentCover: Cover<*>? = null

    /** The scrolled content: as tall as its lowest child cover (the covers stand where their translation puts them). */
    override val contentView: FrameLayout = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Layout ignores translationY, so the measured height alone would leave translated
            // covers out of the scroll range. For example, a child 100 tall at translationY 400
            // makes the content at least 500 tall. With no children the bottom is 0, and maxOf
            // keeps the normal measured height.
            val bottom = (0 until childCount).maxOfOrNull { getChildAt(it).run { measuredHeight + translationY.toInt() } } ?: 0
            setMeasuredDimension(measuredWidth, maxOf(measuredHeight, bottom))
        }
    }

    /**
     * The adapter is given this view both as its view and as its Cover. attachContent puts
     * contentView under this ScrollView at full width.
     */
    private val adapter = object : CoverAdapter(context, this@ScrollCoverView, this@ScrollCoverView) {
        override fun attachContent(contentView: FrameLayout) =
            this@ScrollCoverView.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Kept empty because this view's own applyCoverParams sends updates straight to
        // updateLayout.
        override fun applyCoverParams(coverParams: CoverParams) {
        }
    }

    /**
     * Set once a gesture has actually moved the content. It stops that gesture from ending in a
     * tap.
     */
    private var scrolled = false

    init {
        // A parent that is not a Cover, such as a CoversLayout, leaves parentCover null.
        parentCover = parent as? Cover<*>
        adapter.attach(parent, coverParams)
    }

    override fun getCoverAdapter(): CoverAdapter = adapter

    override fun getCallback(): Cover.CoverCallback? = listener

    override fun bindCover(cover: Cover<*>) {
    }

    override fun applyCoverParams(coverParams: CoverParams) = adapter.updateLayout(coverParams)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Read before super handles the event, so any difference afterwards means this event
        // scrolled the view.
        val scrollBefore = scrollY
        val handled = super.onTouchEvent(ev)
        when (ev.actionMasked) {
            // Cleared at the start of each gesture, so a drag in an earlier gesture does not block
            // this tap.
            MotionEvent.ACTION_DOWN -> scrolled = false
            // Only moves that change scrollY count, for example scrollY going from 0 to 12. A drag
            // at the edge that scrolls nothing still ends as a tap.
            MotionEvent.ACTION_MOVE -> if (scrollY != scrollBefore) {
                scrolled = true
                listener?.onCoverScroll(this, ev)
            }
            // ACTION_CANCEL matches no branch, so a cancelled gesture reports neither a scroll nor
            // a tap.
            MotionEvent.ACTION_UP -> if (!scrolled) listener?.onCoverTap(this, ev)
        }
        // ScrollView's own result is returned unchanged, so scrolling and flinging behave as
        // usual.
        return handled
    }

    /**
     * Adds scroll reports to the tap callback. getCallback returns this listener as its
     * Cover.CoverCallback.
     */
    interface ScrollCoverListener : Cover.CoverCallback {
        fun onCoverScroll(cover: Cover<*>, event: MotionEvent)
    }
}
