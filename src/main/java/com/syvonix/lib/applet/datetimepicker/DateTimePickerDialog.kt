/*
 * Shows a wheel-based date picker dialog built on BasePickerDialog, with up to three linked wheels
 * for year, month and day. initViews sets which wheels are visible, the formatter, the data and
 * the styling, then applies the starting selection from selectedItem once the data is loaded. On
 * confirm, the dialog reads each wheel's selected LinkageItem, strips the localized unit words and
 * passes the three strings to onConfirm before dismissing. Cancelling by button or by back both
 * reach onCancel through the dialog's cancel listener.
 */
package com.syvonix.lib.applet.datetimepicker

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.extensions.views.timepicker.adapter.LinkageDataAdapter
import com.syvonix.lib.applet.extensions.views.timepicker.formatter.TimeTextFormatter
import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import com.syvonix.lib.applet.timepicker.util.TimePickerUtils
import com.syvonix.lib.applet.widget.OrientationListenLayout

class DateTimePickerDialog(
    private val activity: Activity,
    private val levelModelList: List<LinkageItem>,
    private val selectedItem: Triple<String, String, String>,
    private val fields: String,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((String, String, String) -> Unit)?
) : BasePickerDialog(activity) {

    override fun getLayoutId(): Int = R.layout.fin_applet_datetime_picker_dialog

    override fun initViews() {
        // The cancel button below also ends up here, because Dialog.cancel fires the
        // OnCancelListener, so onCancel runs for either way of cancelling.
        setOnCancelListener {
            onCancel?.invoke()
        }

        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(this)
        findViewById<LinkagePickerView>(R.id.lpv).setResetSelectedPosition(false)

        findViewById<LinkagePickerView>(R.id.lpv).setAutoFitTextSize(true)

        // fields decides how many wheels show: "year" keeps only the first, "month" the first two,
        // and any other value, including an unknown string, shows all three.
        when (fields) {
            "year" -> {
                findViewById<LinkagePickerView>(R.id.lpv).linkage1WheelView.visibility = View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage2WheelView.visibility = View.GONE
                findViewById<LinkagePickerView>(R.id.lpv).linkage3WheelView.visibility = View.GONE
            }
            "month" -> {
                findViewById<LinkagePickerView>(R.id.lpv).linkage1WheelView.visibility = View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage2WheelView.visibility = View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage3WheelView.visibility = View.GONE
            }
            else -> {
                findViewById<LinkagePickerView>(R.id.lpv).linkage1WheelView.visibility = View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage2WheelView.visibility = View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage3WheelView.visibility = View.VISIBLE
            }
        }

        findViewById<LinkagePickerView>(R.id.lpv).textFormatter = TimeTextFormatter(activity)

        findViewById<LinkagePickerView>(R.id.lpv).setData(levelModelList, LinkageDataAdapter())

        findViewById<LinkagePickerView>(R.id.lpv).visibleItems = 7
        findViewById<LinkagePickerView>(R.id.lpv).setTextSize(18f)
        findViewById<LinkagePickerView>(R.id.lpv).setCurved(true)

        findViewById<LinkagePickerView>(R.id.lpv).selectedTextColorRes = R.color.fin_color_text_picker_auto
        findViewById<LinkagePickerView>(R.id.lpv).normalTextColorRes = R.color.fin_color_unselected_text_picker_auto
        findViewById<LinkagePickerView>(R.id.lpv).showDivider = true
        findViewById<LinkagePickerView>(R.id.lpv).dividerColorRes = R.color.fin_color_divider_picker_auto
        findViewById<LinkagePickerView>(R.id.lpv).setDividerHeight(0.5f)
        findViewById<LinkagePickerView>(R.id.lpv).setLineSpacing(17f)
        // A null or empty title hides the whole title row rather than showing an empty one.
        if (!title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.GONE
        }

        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            cancel()
        }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // Hidden wheels are still read here; any wheel with no selected item falls back to a
            // zero-filled placeholder, so a "year" picker can still report "00" for month and day
            // when those wheels hold no selection.
            val selectedYear = (findViewById<LinkagePickerView>(R.id.lpv).linkage1SelectedItem as LinkageItem?)?.displayText() ?: "0000"
            val selectedMonth = (findViewById<LinkagePickerView>(R.id.lpv).linkage2SelectedItem as LinkageItem?)?.displayText() ?: "00"
            val selectedDay = (findViewById<LinkagePickerView>(R.id.lpv).linkage3SelectedItem as LinkageItem?)?.displayText() ?: "00"
            // Strip the localized year/month/day suffixes before reporting the selection
            onConfirm?.invoke(selectedYear.replace(context.getString(R.string.fin_time_picker_year), ""), selectedMonth.replace(context.getString(R.string.fin_time_picker_month), ""), selectedDay.replace(context.getString(R.string.fin_time_picker_day), ""))
            // dismiss is used rather than cancel, so onCancel does not also fire after a confirm.
            dismiss()
        }

        // Each part of selectedItem goes through TimePickerUtils.localizeDate before it is handed
        // to the picker as the text to select, and this runs only after setData above has loaded
        // the wheels.
        findViewById<LinkagePickerView>(R.id.lpv).setSelectedText(
            TimePickerUtils.localizeDate(activity, selectedItem.first),
            TimePickerUtils.localizeDate(activity, selectedItem.second),
            TimePickerUtils.localizeDate(activity, selectedItem.third), true)
        findViewById<LinkagePickerView>(R.id.lpv).setOnLinkageSelectedListener(LinkageSelectedListener());
    }

}
