/*
 * Shows a single-wheel picker over a flat item list, starting at selectedPosition and passing the
 * chosen index to onConfirm, while cancelling runs onCancel instead.
 */
package com.syvonix.lib.applet.datetimepicker

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.api.datetimepicker.formatter.WheelTextFormatter
import com.syvonix.lib.applet.apppage.component.picker.model.LinkageItem
import kotlinx.android.synthetic.main.fin_applet_normal_picker_dialog.*

internal class NormalPickerDialog(
    context: Context,
    private val levelModelList: List<LinkageItem>,
    private val selectedPosition: Int,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((selectedPosition: Int) -> Unit)?,
) : BasePickerDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_normal_picker_dialog
    }

    override fun initViews() {
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)
        wv.isAutoFitTextSize = true
        wv.textFormatter = WheelTextFormatter()
        wv.setData(levelModelList)
        wv.textSize = 18f
        wv.isCurved = true
        wv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        wv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        wv.visibleItems = 7
        wv.showDivider = true
        wv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        wv.dividerHeight = 0.5f
        wv.lineSpacing = 17f
        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
        }
        btnCancel.setOnClickListener {
            // cancel() triggers the OnCancelListener above, so onCancel runs; the confirm path
            // uses dismiss(), which does not.
            cancel()
        }
        btnConfirm.setOnClickListener {
            // Reports the index into levelModelList, not the item itself.
            onConfirm?.invoke(wv.selectedPosition)
            dismiss()
        }
        // Applied after setData so the index refers to levelModelList; selectedPosition 2 starts
        // on the third item.
        wv.setSelectedItemPosition(selectedPosition)
    }
}
