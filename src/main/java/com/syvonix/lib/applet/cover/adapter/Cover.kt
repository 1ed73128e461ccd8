/*
 * Defines what every native cover exposes: its page params, the layout that holds its content, its
 * parent cover, its adapter and an optional tap callback. addCover has a default body that puts a
 * child cover into contentView at full width and wrap-content height. Every cover therefore also
 * has to be a View.
 */
package com.syvonix.lib.applet.cover.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/**
 * A native cover view (cover-view, cover-image) laid over the page, with the adapter that draws it.
 * The system web view looks for covers in its hole-rendered containers to route touches to them.
 */
interface Cover<T> {

    /** The page's attributes of this cover, as inserted and updated. */
    var coverParams: CoverParams

    /** The layout that holds this cover's content and its child covers. */
    val contentView: FrameLayout

    /** The cover this one is nested in (its parentId), if any. */
    var parentCover: Cover<*>?

    fun getCoverAdapter(): T

    /** Who hears this cover's taps; null when taps are not passed on. */
    fun getCallback(): CoverCallback?

    fun bindCover(cover: Cover<*>)

    /**
     * Called with the page's new attributes when the cover is updated.
     */
    fun applyCoverParams(coverParams: CoverParams)

    /** Takes the child [cover] into this one's content. */
    fun addCover(cover: Cover<*>) {
        // The cast throws ClassCastException if the child cover is not a View.
        contentView.addView(cover as View, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Implemented by whatever receives the page's cover taps. CoverOperations has the same method
     * signature.
     */
    interface CoverCallback {
        fun onCoverTap(cover: Cover<*>, event: MotionEvent)
    }
}
