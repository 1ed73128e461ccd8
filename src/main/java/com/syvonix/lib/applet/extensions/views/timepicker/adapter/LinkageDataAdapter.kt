/*
 * Gives the linkage picker the next column for a selected row: a LinkageItem's selectable
 * children, or an empty list for null or any other value.
 */
package com.syvonix.lib.applet.extensions.views.timepicker.adapter

import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView

/** The months of a year row, the days of a month row, within the range the row allows. */
class LinkageDataAdapter : LinkagePickerView.LinkageProvider {
    override fun children(item: Any?): List<Any?> = (item as? LinkageItem)?.selectableChildren() ?: emptyList()
}
