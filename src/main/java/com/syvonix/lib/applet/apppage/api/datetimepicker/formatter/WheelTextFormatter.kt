/*
 * Formats picker wheel values as text, preferring a row's display text.
 */
package com.syvonix.lib.applet.apppage.api.datetimepicker.formatter

import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import com.syvonix.lib.applet.externallib.wheel.format.ValueFormatter

/** Shows a picker row by its text. */
class WheelTextFormatter : ValueFormatter {
    /**
     * A value that is not a LinkageItem falls back to toString, and null gives an empty string.
     */
    override fun format(value: Any?): String = (value as? LinkageItem)?.displayText() ?: value?.toString().orEmpty()
}
