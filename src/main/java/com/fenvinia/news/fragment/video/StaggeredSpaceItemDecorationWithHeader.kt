/*
 * Adds even spacing between staggered-grid cells while giving adapter position 0, the header, no
 * offset at all. Grid positions are shifted down by one so the first items after the header count
 * as the top row. Each cell's column comes from its layout params. includeEdge decides whether the
 * outer edges also get spacing.
 */
package com.fenvinia.news.fragment.video

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredSpaceItemDecorationWithHeader(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, keep their offsets
        // unchanged.
        if (position == RecyclerView.NO_POSITION) return

        if (position == 0) {
            // 设置第0项的偏移量
            outRect.setEmpty()
            return;
        }

        val layoutManager = parent.layoutManager
        // Under any other layout manager, grid items get no offsets.
        if (layoutManager !is StaggeredGridLayoutManager) return

        // the first item is the header, so positions of the grid items start after it
        position--
        val spanIndex: Int = getSpanIndex(layoutManager, view)
        if (includeEdge) {
            // With 2 spans and spacing 20, span 0 gets left 20 and right 10, and span 1 gets left
            // 10 and right 20, so the outer edges and the middle gap all total 20.
            outRect.left = spacing - spanIndex * spacing / spanCount
            outRect.right = (spanIndex + 1) * spacing / spanCount
            // Top spacing goes to the first spanCount grid items after the header.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With 2 spans and spacing 20, span 0 gets left 0 and right 10, and span 1 gets left
            // 10 and right 0, so only the inner gap totals 20.
            outRect.left = spacing * spanIndex / spanCount
            outRect.right = spacing - (spanIndex + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }

    private fun getSpanIndex(layoutManager: StaggeredGridLayoutManager, view: View): Int  {
        val lp = view.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            return lp.spanIndex
        }
        // Falls back to the first column when the params are not staggered-grid params.
        return 0
    }
}
