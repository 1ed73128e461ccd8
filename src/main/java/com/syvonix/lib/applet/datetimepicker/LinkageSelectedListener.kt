/*
 * A LinkagePickerView listener that only writes the selected values to the debug log and changes
 * no state.
 */
package com.syvonix.lib.applet.datetimepicker

import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.modules.log.FLog

/** Logs the date the user has turned the wheels to. */
internal class LinkageSelectedListener : LinkagePickerView.OnLinkageSelectedListener {
    /**
     * Any of the three values may be null, and a null one appears in the log as "null".
     */
    override fun onLinkageSelected(view: LinkagePickerView, first: Any?, second: Any?, third: Any?) {
        FLog.d("DateTimePickerDialog", "selected $first $second $third")
    }
}
