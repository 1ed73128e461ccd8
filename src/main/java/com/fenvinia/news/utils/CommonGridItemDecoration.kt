/*
 * getItemOffsets gives each cell left and right insets that depend only on its column. Every cell
 * gives up the same width, so the columns keep equal size and the gaps line up.
 */
package com.fenvinia.news.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even gaps for a grid of spanCount columns: spacing between the columns and rows, lrPadding at the
 * left and right edges; includeEdge also puts spacing above the first row.
 */
open class CommonGridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val lrPadding: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Grid layout params give the real span index. Without them, the column is taken as the
        // position modulo spanCount.
        val column = when (val lp = view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> lp.spanIndex
            is GridLayoutManager.LayoutParams -> lp.spanIndex
            else -> position % spanCount
        }
        // the row's free width (2 * lrPadding + (spanCount - 1) * spacing) is shared evenly
        val total = 2 * lrPadding + (spanCount - 1) * spacing
        val each = total / spanCount
        // Example with spanCount 3, spacing 10 and lrPadding 20: total 60 and each 20. This gives
        // left/right of 20/0, 10/10 and 0/20, so each inner gap is 10 and each edge 20. When total
        // is not divisible by spanCount, the division truncates and the right edge absorbs the
        // shortfall.
        outRect.left = lrPadding + column * (spacing - each)
        outRect.right = each - outRect.left
        // Top spacing goes by adapter position, so only items 0 to spanCount − 1 get it.
        if (includeEdge && position in 0 until spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
