/*
 * Extension helpers for Android views, used as small layout and timing utilities. Relative offsets
 * are summed recursively up the parent chain until an ancestor with the given id is reached. Text
 * line counts come from laying out the view's text with its own paint and settings at a
 * caller-supplied width, before the view itself is measured. A view tag holds at most one pending
 * delayed callback, so a new post replaces the old one.
 */
package com.syvonix.lib.applet.modules.ext

import android.graphics.Outline
import android.graphics.Point
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import com.syvonix.lib.applet.R

internal fun TextView.getCursorLine(): Int {
    val selection = selectionStart
    // Returns -1 when there is no selection or the layout has not been built yet; otherwise the
    // line number is 1-based.
    if (selection == -1) return -1
    val layout = layout ?: return -1
    return layout.getLineForOffset(selection) + 1
}

/**
 * If no parent has the id, offsets are summed all the way to the root. Example: top 10 inside a
 * parent at top 20 whose parent has the id gives 30.
 */
internal fun View.getRelativeTopTo(id: Int): Int {
    val parent = this.parent
    if (parent is View) {
        return if (parent.id == id) {
            this.top
        } else {
            this.top + parent.getRelativeTopTo(id)
        }
    }
    return this.top
}

internal fun View.getRelativeLeftTo(id: Int): Int {
    val parent = this.parent
    if (parent is View) {
        return if (parent.id == id) {
            this.left
        } else {
            this.left + parent.getRelativeLeftTo(id)
        }
    }
    return this.left
}

internal fun View.getRelativePositionTo(id: Int): Point {
    return Point(getRelativeLeftTo(id), getRelativeTopTo(id))
}

internal fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

private fun TextView.buildStaticLayout(boxTextWidth: Int): StaticLayout {
    // A maxLines of -1 is mapped to Integer.MAX_VALUE so the layout is not limited.
    @Suppress("DEPRECATION")
    val builder = StaticLayout.Builder.obtain(text, 0, text.length, paint, boxTextWidth)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency)
        .setMaxLines(if (maxLines == -1) Integer.MAX_VALUE else maxLines)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        builder.setJustificationMode(justificationMode)
    }
    // Only include the ellipsis if the view does not represent editable text.
    if (ellipsize != null && keyListener == null) {
        builder
            .setEllipsize(ellipsize)
            .setEllipsizedWidth(boxTextWidth)
    }
    return builder.build()
}

private fun TextView.createStaticLayout(boxTextWidth: Int): StaticLayout {
    return StaticLayout(
        text,
        0,
        text.length,
        paint,
        boxTextWidth,
        Layout.Alignment.ALIGN_NORMAL,
        lineSpacingMultiplier,
        lineSpacingExtra,
        includeFontPadding,
        ellipsize,
        boxTextWidth
    )
}

internal fun TextView.getTextLineCount(boxWidth: Int): Int {
    // Compound padding is subtracted so lines wrap at the width of the text area alone.
    val boxTextWidth = boxWidth - compoundPaddingLeft - compoundPaddingRight
    val staticLayout = buildStaticLayout(boxTextWidth)
    val lineCount = staticLayout.lineCount
    // The result is capped at maxLines, so maxLines 2 with a five-line layout gives 2.
    return if (maxLines <= lineCount) maxLines else lineCount
}

internal fun View.postDelayWithRemember(delayMillis: Long, callback: Runnable) {
    this.cancelRememberedPostDelayed()
    val runnable = Runnable {
        // The tag is cleared before the callback runs, so cancelling after it fires does nothing.
        this.setTag(R.id.fin_applet_delay_runnable, null)
        callback.run()
    }
    // The runnable is stored in the tag so that cancelRememberedPostDelayed or the next post can
    // remove it.
    this.setTag(R.id.fin_applet_delay_runnable, runnable)
    this.postDelayed(runnable, delayMillis)
}

internal fun View.cancelRememberedPostDelayed() {
    (this.getTag(R.id.fin_applet_delay_runnable) as? Runnable)?.let {
        this.removeCallbacks(it)
        this.setTag(R.id.fin_applet_delay_runnable, null)
    }
}

internal fun View.setViewRadius(radius: Float) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is built from the view's current size each time it is requested, so the
            // corners follow resizes.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
