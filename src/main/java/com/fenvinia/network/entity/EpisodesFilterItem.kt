/*
 * Holds one filter option: its dictionary value, label, sort order and selection flag.
 */
package com.fenvinia.network.entity

class EpisodesFilterItem {
    var dictValue: String? = null
    var dictLabel: String? = null
    var sortOrder: String? = null
    var isSelect = false

    companion object {
        /**
         * Builds an item from a value, a label and a selection state; sortOrder stays null.
         */
        fun new(dictValue: String?, dictLabel: String?, isSelect: Boolean): EpisodesFilterItem {
            val item = EpisodesFilterItem()
            item.dictValue = dictValue
            item.dictLabel = dictLabel
            item.isSelect = isSelect
            return item
        }
    }

    /**
     * Makes a new item with all four fields copied, so toggling isSelect on the copy leaves the
     * original unchanged.
     */
    fun copy(): EpisodesFilterItem {
        val item = EpisodesFilterItem()
        item.dictValue = dictValue
        item.dictLabel = dictLabel
        item.sortOrder = sortOrder
        item.isSelect = isSelect
        return item
    }
}
