/*
 * Gives every more-menu item an equal 8 dp margin on all four sides.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The space around each item of the more menu. */
internal class MoreMenuItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This truncates, so at density 2.75 the 8 dp margin becomes 22 px.
        val space = (8 * view.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}
