/*
 * Builds an hour and minute picker from the shared datetime picker layout and turns the chosen
 * wheel items into strings for onConfirm. The dialog keeps no state beyond its constructor
 * arguments. BasePickerDialog.onCreate calls initViews once, and initViews configures the wheel,
 * sets up the title row, wires both buttons and then applies selectedItem. Whether the dialog is
 * cancelled or confirmed, it closes, and only one of the two callbacks runs for that close.
 */
package com.syvonix.lib.applet.datetimepicker

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.api.datetimepicker.formatter.WheelTextFormatter
import com.syvonix.lib.applet.extensions.views.timepicker.adapter.LinkageDataAdapter
import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.apppage.component.picker.util.extensions.toPickerValue
import com.syvonix.lib.applet.widget.OrientationListenLayout

/**
 * Two-column hour/minute picker dialog; the selection is reported through onConfirm as plain hour
 * and minute strings with their unit suffixes removed.
 */
class TimePickerDialog(
        context: Context,
        private val levelModelList: List<LinkageItem>,
        private val selectedItem: Pair<String, String>,
        private val title: String?,
        private val onCancel: (() -> Unit)?,
        private val onConfirm: ((String, String) -> Unit)?
) : BasePickerDialog(context) {
    /**
     * The layout must contain root, lpv, llTitle, tvTitle, btnCancel and btnConfirm. A missing id
     * throws as soon as that view is used.
     */
    override fun getLayoutId(): Int {
        return R.layout.fin_applet_datetime_picker_dialog
    }

    /**
     * Runs after setContentView, so every lookup below resolves within the picker layout.
     */
    override fun initViews() {
        // onCancel is optional. A null one makes cancelling close the dialog silently.
        setOnCancelListener {
            onCancel?.invoke()
        }

        // Registering this dialog means a rotation refits the window through
        // BasePickerDialog.onOrientationChanged.
        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(this)

        // The picker is configured and given its data before the initial selection is applied at
        // the end of initViews.
        findViewById<LinkagePickerView>(R.id.lpv).setResetSelectedPosition(false)
        // Each line looks lpv up again and gets the same view back. Labels shrink to fit and are
        // formatted by WheelTextFormatter.
        findViewById<LinkagePickerView>(R.id.lpv).setAutoFitTextSize(true)
        findViewById<LinkagePickerView>(R.id.lpv).setTextFormatter(WheelTextFormatter())
        findViewById<LinkagePickerView>(R.id.lpv).a(levelModelList, LinkageDataAdapter())

        // Seven rows are visible at once on a curved wheel, with text size 18 and line spacing 17.
        // The selected text, the other text and the 0.5-high divider each take their own picker
        // colour.
        findViewById<LinkagePickerView>(R.id.lpv).setVisibleItems(7)
        findViewById<LinkagePickerView>(R.id.lpv).setTextSize(18f)
        findViewById<LinkagePickerView>(R.id.lpv).setCurved(true)
        findViewById<LinkagePickerView>(R.id.lpv).setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        findViewById<LinkagePickerView>(R.id.lpv).setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        findViewById<LinkagePickerView>(R.id.lpv).setShowDivider(true)
        findViewById<LinkagePickerView>(R.id.lpv).setDividerColorRes(R.color.fin_color_divider_picker_auto)
        findViewById<LinkagePickerView>(R.id.lpv).setDividerHeight(0.5f)
        findViewById<LinkagePickerView>(R.id.lpv).setLineSpacing(17f)

        // Empty and null titles both hide the whole title row, not just the text.
        if (title.isNullOrEmpty()) {
            // For example, a title of "" hides llTitle, while "Start" fills tvTitle and shows the
            // row.
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
        }

        // cancel() rather than dismiss() so the cancel listener set above fires and onCancel runs;
        // back-press cancellation takes the same path.
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            cancel()
        }
        // Both columns are read when Confirm is tapped, so the result is whatever the wheels show
        // at that moment. replace removes every occurrence of the unit string, so an item named 08
        // followed by the hour unit gives "08".
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // A missing selection in either column falls back to "00".
            val hourItem = findViewById<LinkagePickerView>(R.id.lpv).getLinkage1SelectedItem() as LinkageItem?
            val hour = hourItem?.name ?: "00"
            // The selected item must be a LinkageItem or null. Any other type makes the cast
            // throw.
            val minuteItem = findViewById<LinkagePickerView>(R.id.lpv).getLinkage2SelectedItem() as LinkageItem?
            val minute = minuteItem?.name ?: "00"
            // Strip the hour/minute unit suffixes before passing the values on
            onConfirm?.invoke(hour.replace(context.getString(R.string.fin_time_picker_hour), ""), minute.replace(context.getString(R.string.fin_time_picker_minute), ""))
            // Confirm dismisses instead of cancelling, so onCancel is never invoked after
            // onConfirm.
            dismiss()
        }

        // Applied last, after the data list is set, so the initial hour and minute can be matched
        // against populated columns.
        findViewById<LinkagePickerView>(R.id.lpv).a(selectedItem.first.toPickerValue(), selectedItem.second.toPickerValue(), true)
    }

}
