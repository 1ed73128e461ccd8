/* Stand-in for the linkage picker of the wheel picker library the applet SDK carries relocated under
   externallib: three linked wheels, each showing the children of what the one before it selects. */
package com.syvonix.lib.applet.externallib.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.externallib.wheel.format.ValueFormatter
import com.syvonix.lib.applet.externallib.wheel.listener.OnItemSelectedListener

class LinkagePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Gives the items of a wheel from what the wheel before it selected. */
    interface LinkageProvider {
        fun children(item: Any?): List<Any?>
    }

    val linkage1WheelView = WheelView(context)
    val linkage2WheelView = WheelView(context)
    val linkage3WheelView = WheelView(context)
    private val wheels = listOf(linkage1WheelView, linkage2WheelView, linkage3WheelView)
    private var provider: LinkageProvider? = null

    init {
        orientation = HORIZONTAL
        wheels.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        linkage1WheelView.onItemSelectedListener = relink(1)
        linkage2WheelView.onItemSelectedListener = relink(2)
    }

    private fun relink(from: Int) = object : OnItemSelectedListener {
        override fun onItemSelected(v: WheelView, position: Int, selectedItem: Any?) = fill(from)
    }

    private fun fill(from: Int) {
        val p = provider ?: return
        for (i in from until wheels.size) {
            wheels[i].setData(p.children(wheels[i - 1].selectedItem))
            wheels[i].setSelectedItemPosition(0)
        }
    }

    fun setItemData(items: List<*>, provider: LinkageProvider) {
        this.provider = provider
        linkage1WheelView.setData(items)
        fill(1)
    }

    fun setSelectedItemPosition(first: Int, second: Int, third: Int) {
        linkage1WheelView.setSelectedItemPosition(first)
        fill(1)
        linkage2WheelView.setSelectedItemPosition(second)
        fill(2)
        linkage3WheelView.setSelectedItemPosition(third)
    }

    val linkage1SelectedItem: Any? get() = linkage1WheelView.selectedItem
    val linkage2SelectedItem: Any? get() = linkage2WheelView.selectedItem
    val linkage3SelectedItem: Any? get() = linkage3WheelView.selectedItem

    var textFormatter: ValueFormatter?
        get() = linkage1WheelView.textFormatter
        set(value) = wheels.forEach { it.textFormatter = value }
    var visibleItems: Int
        get() = linkage1WheelView.visibleItems
        set(value) = wheels.forEach { it.visibleItems = value }
    var isAutoFitTextSize: Boolean
        get() = linkage1WheelView.isAutoFitTextSize
        set(value) = wheels.forEach { it.isAutoFitTextSize = value }
    var textSize: Float
        get() = linkage1WheelView.textSize
        set(value) = wheels.forEach { it.textSize = value }
    var isCurved: Boolean
        get() = linkage1WheelView.isCurved
        set(value) = wheels.forEach { it.isCurved = value }
    var showDivider: Boolean
        get() = linkage1WheelView.showDivider
        set(value) = wheels.forEach { it.showDivider = value }
    var dividerHeight: Float
        get() = linkage1WheelView.dividerHeight
        set(value) = wheels.forEach { it.dividerHeight = value }
    var lineSpacing: Float
        get() = linkage1WheelView.lineSpacing
        set(value) = wheels.forEach { it.lineSpacing = value }

    fun setSelectedTextColorRes(res: Int) = wheels.forEach { it.setSelectedTextColorRes(res) }

    fun setNormalTextColorRes(res: Int) = wheels.forEach { it.setNormalTextColorRes(res) }

    fun setDividerColorRes(res: Int) = wheels.forEach { it.setDividerColorRes(res) }
}
