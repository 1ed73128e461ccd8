/*
 * A picker row keeps its child rows and an index window over them; selectableChildren clamps the
 * window into the list and returns that slice, while name, displayText and toString all give the
 * row text.
 */
package com.syvonix.lib.applet.apppage.component.picker.model

/**
 * A row of a picker wheel; [children] fill the next wheel when this row is selected, those from
 * [minIndex] to [maxIndex] (inclusive) only.
 */
class LinkageItem(val text: String) {

    val children: MutableList<LinkageItem> = ArrayList()

    var minIndex: Int = 0

    /**
     * Int.MAX_VALUE means no upper bound; selectableChildren clamps it to the last index.
     */
    var maxIndex: Int = Int.MAX_VALUE

    /** The children that may be picked. */
    fun selectableChildren(): List<LinkageItem> {
        // This returns before clamping because coerceIn(0, -1) would throw on an empty list.
        if (children.isEmpty()) return children
        // Clamping keeps both ends inside the list even when the window lies outside it: with 5
        // children, min 3 and max 10 give indexes 3..4, and min 7 gives 4..4.
        val from = minIndex.coerceIn(0, children.size - 1)
        val to = maxIndex.coerceIn(from, children.size - 1)
        // subList returns a view of children, not a copy.
        return children.subList(from, to + 1)
    }

    val name: String get() = text

    fun displayText(): String = text

    override fun toString(): String = text
}
