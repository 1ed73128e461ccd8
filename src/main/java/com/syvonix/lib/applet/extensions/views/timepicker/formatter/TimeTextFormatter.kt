/*
 * Turns a wheel value into its label: a LinkageItem gives its display text, any other value its
 * toString (empty for null), and that text is then localized for the activity through
 * TimePickerUtils.
 */
package com.syvonix.lib.applet.extensions.views.timepicker.formatter

import android.app.Activity
import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import com.syvonix.lib.applet.externallib.wheel.format.ValueFormatter
import com.syvonix.lib.applet.timepicker.util.TimePickerUtils

/** Shows a year, month or day row in the applet's language ("2024年" / "2024", "1月" / "January"...). */
class TimeTextFormatter(private val activity: Activity) : ValueFormatter {
    override fun format(value: Any?): String {
        val text = (value as? LinkageItem)?.displayText() ?: value?.toString().orEmpty()
        return TimePickerUtils.localizeDate(activity, text)
    }
}
