/*
 * Stand-in for the BottomSheet library (Kennyc1012/BottomSheet) that the SDK relocates under
 * externallib.bottomsheet; no registry serves it. A working sheet: the menu items as rows of a
 * dialog at the bottom of the screen; a tapped row is reported to the listener, then the sheet
 * closes (dismissed with the tapped row's position, or -1 when closed without a pick).
 */
package com.syvonix.lib.applet.externallib.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class BottomSheet private constructor(
    private val activity: Activity,
    themeResId: Int,
    private val items: List<MenuItem>,
    private val listener: BottomSheetListener?
) {

    private val dialog = Dialog(activity, themeResId)
    private var picked = -1

    fun show() {
        val density = activity.resources.displayMetrics.density
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        items.forEachIndexed { position, item ->
            list.addView(TextView(activity).apply {
                text = item.title
                gravity = Gravity.CENTER
                minHeight = (52 * density).toInt()
                setOnClickListener {
                    picked = position
                    listener?.onSheetItemSelected(this@BottomSheet, item, null)
                    dialog.dismiss()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        dialog.setContentView(list)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setOnShowListener { listener?.onSheetShown(this, null) }
        dialog.setOnDismissListener { listener?.onSheetDismissed(this, null, picked) }
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()

    class Builder(private val activity: Activity, private val themeResId: Int) {
        private var items: List<MenuItem> = emptyList()
        private var listener: BottomSheetListener? = null

        fun setMenuItems(items: List<MenuItem>): Builder = apply { this.items = items }

        fun setListener(listener: BottomSheetListener?): Builder = apply { this.listener = listener }

        fun show(): BottomSheet = BottomSheet(activity, themeResId, items, listener).also { it.show() }
    }
}
