/*
 * Shows a dialog with one wheel per column of items, built at run time from levelModelList, and
 * reports the user's choice through three callbacks. initViews creates and styles each wheel,
 * seeds it from selectedPosition and forwards every scroll as a (column, position) pair through
 * onSelectedChange. The owner can answer such a change with updateColumn to swap one column's
 * items. Confirm hands the visible wheels' positions to onConfirm as a JSONArray, and cancelling
 * runs onCancel.
 */
package com.syvonix.lib.applet.datetimepicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.api.datetimepicker.formatter.WheelTextFormatter
import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.externallib.wheel.listener.OnItemSelectedListener
import kotlinx.android.synthetic.main.fin_applet_multiple_picker_dialog.*
import org.json.JSONArray

internal class MultiplePickerDialog(
    context: Context,
    private val levelModelList: List<List<LinkageItem>>,
    private var selectedPosition: List<Int>,
    private val title: String?,
    private val onSelectedChange: ((column: Int, selectedPosition: Int) -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((selectedPositions: JSONArray) -> Unit)?,
) : BasePickerDialog(context) {

    /**
     * Wheels in column order, so index i matches levelModelList[i] and the column argument of
     * updateColumn.
     */
    private val wheelViewList = ArrayList<WheelView>()

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_multiple_picker_dialog
    }

    override fun initViews() {
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)
        // selectedPosition needs at least as many entries as levelModelList, or
        // selectedPosition[index] throws; three columns need three start positions.
        levelModelList.forEachIndexed { index, it ->
            val wheelView = WheelView(context).apply {
                isAutoFitTextSize = true
                // Zero width with weight 1 makes the columns share the row equally, so three
                // wheels each take a third.
                layoutParams =
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                    }
            }
            llWv.addView(wheelView)
            wheelViewList.add(wheelView)
            wheelView.textFormatter = WheelTextFormatter()
            wheelView.textSize = 18f
            wheelView.isCurved = true
            wheelView.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
            wheelView.setNormalTextColor(context.resources.getColor(R.color.fin_color_unselected_text_picker_auto))
            wheelView.visibleItems = 7
            wheelView.showDivider = true
            wheelView.setDividerColorRes(R.color.fin_color_divider_picker_auto)
            wheelView.dividerHeight = 0.5f
            wheelView.lineSpacing = 17f

            wheelView.setData(it)
            wheelView.setSelectedItemPosition(selectedPosition[index])

            wheelView.onItemSelectedListener = object :
                OnItemSelectedListener {
                override fun onItemSelected(
                    v: WheelView,
                    position: Int,
                    selectedItem: Any?
                ) {
                    // index is captured per column, so each listener reports its own column
                    // number.
                    onSelectedChange?.invoke(index, position)
                }
            }
        }
        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
        }
        btnCancel.setOnClickListener {
            // cancel() fires the OnCancelListener set above, so onCancel runs; the confirm path
            // uses dismiss(), which does not.
            cancel()
        }
        btnConfirm.setOnClickListener {
            val selectValues = JSONArray().apply {
                wheelViewList.forEach { wheelView ->
                    if (wheelView.getVisibility() == View.VISIBLE) {
                        put(wheelView.selectedPosition)
                    }
                }
            }
            onConfirm?.invoke(selectValues)
            dismiss()
        }
    }

    /**
     * column must be a valid index into wheelViewList, and position indexes into the new data.
     */
    fun updateColumn(column: Int, position: Int, data: List<LinkageItem>) {
        val wheelView = wheelViewList[column]
        // Detach the listener so replacing the data does not report a selection change
        val listener = wheelView.onItemSelectedListener
        wheelView.onItemSelectedListener = null
        wheelView.setData(data)
        wheelView.setSelectedItemPosition(position)
        // Restoring the listener keeps later user scrolls on this column reported.
        wheelView.onItemSelectedListener = listener
    }
}
