/*
 * Models the region picker's three levels as nested data classes, each holding its children's
 * list, with deepCopy producing new lists and new entries at every level.
 */
package com.syvonix.lib.applet.apppage.component.picker.model

/** A province of the region picker (as in picker/region.json), with its cities and their districts. */
data class RegionModel(
    val name: String,
    val code: String,
    val postcode: String,
    val children: MutableList<Child>
) {
    data class Child(
        val name: String,
        val code: String,
        val postcode: String,
        val children: MutableList<Leaf>
    ) {
        data class Leaf(val name: String, val code: String, val postcode: String)

        /**
         * A plain data-class copy would share the children list; this maps each Leaf to a new copy
         * in a new list.
         */
        fun deepCopy(): Child = copy(children = children.map { it.copy() }.toMutableList())
    }

    /** A copy whose lists can be changed without touching this one. */
    fun deepCopy(): RegionModel = copy(children = children.map { it.deepCopy() }.toMutableList())
}
