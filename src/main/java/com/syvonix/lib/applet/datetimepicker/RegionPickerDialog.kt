/*
 * Shows a region picker of up to three linked wheels whose items RegionLinkageProvider derives
 * from levelModelList. The level string decides how many wheels are visible, the starting
 * selection comes from a Triple of positions, and confirm reports all three wheel positions to
 * onConfirm, while cancelling runs onCancel.
 */
package com.syvonix.lib.applet.datetimepicker

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.api.datetimepicker.formatter.LinkageTextFormatter
import com.syvonix.lib.applet.apppage.component.picker.model.RegionModel
import com.syvonix.lib.applet.apppage.api.datetimepicker.provider.RegionLinkageProvider
import kotlinx.android.synthetic.main.fin_applet_region_picker_dialog.*

internal class RegionPickerDialog(
    context: Context,
    private val level: String,
    private val levelModelList: List<RegionModel>,
    private val selectedItemPosition: Triple<Int, Int, Int>,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((selectedItemPosition1: Int, selectedItemPosition2: Int, selectedItemPosition3: Int) -> Unit)?,
) : BasePickerDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_region_picker_dialog
    }

    override fun initViews() {
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)
        lpv.isAutoFitTextSize = true
        lpv.textFormatter = LinkageTextFormatter()
        // RegionLinkageProvider supplies the items for the three linked wheels from levelModelList.
        lpv.setItemData(levelModelList, RegionLinkageProvider())
        lpv.visibleItems = 7

        // Only the exact strings "province" and "city" reduce the wheel count; any other value
        // shows all three. With "city" the first two wheels are shown.
        when (level) {
            "province" -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.GONE
                lpv.linkage3WheelView.visibility = View.GONE
            }
            "city" -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.VISIBLE
                lpv.linkage3WheelView.visibility = View.GONE
            }
            else -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.VISIBLE
                lpv.linkage3WheelView.visibility = View.VISIBLE
            }
        }

        lpv.textSize = 18f
        lpv.isCurved = true
        lpv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        lpv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        lpv.showDivider = true
        lpv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        lpv.dividerHeight = 0.5f
        lpv.lineSpacing = 17f
        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
        }
        // cancel() runs the OnCancelListener and so onCancel; the confirm path uses dismiss(),
        // which does not.
        btnCancel.setOnClickListener {
            cancel()
        }
        btnConfirm.setOnClickListener {
            // All three positions are passed even when a wheel is GONE, so with "province" the
            // second and third values come from hidden wheels.
            onConfirm?.invoke(
                lpv.linkage1WheelView.selectedPosition,
                lpv.linkage2WheelView.selectedPosition,
                lpv.linkage3WheelView.selectedPosition
            )
            dismiss()
        }
        // Set last, after setItemData, so the three indices refer to the items the provider
        // supplies; first picks the first wheel's item, second and third the following wheels.
        lpv.setSelectedItemPosition(
            selectedItemPosition.first,
            selectedItemPosition.second,
            selectedItemPosition.third
        )
    }
}
