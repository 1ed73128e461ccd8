/*
 * Turns region values at any of the three picker levels into their name text for the picker
 * wheels.
 */
package com.syvonix.lib.applet.apppage.api.datetimepicker.formatter

import com.syvonix.lib.applet.apppage.component.picker.model.RegionModel
import com.syvonix.lib.applet.externallib.wheel.format.ValueFormatter

/** Shows a region (province, city or district) by its name. */
class LinkageTextFormatter : ValueFormatter {
    /**
     * Any other value shows its toString, and null shows an empty string.
     */
    override fun format(value: Any?): String = when (value) {
        is RegionModel -> value.name
        is RegionModel.Child -> value.name
        is RegionModel.Child.Leaf -> value.name
        else -> value?.toString().orEmpty()
    }
}
