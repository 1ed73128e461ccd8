/*
 * Gives the linkage picker the items of the next wheel for the item selected in this one.
 */
package com.syvonix.lib.applet.apppage.api.datetimepicker.provider

import com.syvonix.lib.applet.apppage.component.picker.model.RegionModel
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView

/** The cities of a province, the districts of a city. */
class RegionLinkageProvider : LinkagePickerView.LinkageProvider {
    /**
     * A Leaf, null or any other value has no children, so the next wheel gets an empty list.
     */
    override fun children(item: Any?): List<Any?> = when (item) {
        is RegionModel -> item.children
        is RegionModel.Child -> item.children
        else -> emptyList()
    }
}
