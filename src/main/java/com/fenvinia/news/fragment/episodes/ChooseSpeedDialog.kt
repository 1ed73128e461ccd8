/*
 * A bottom-sheet single-choice picker that lists the given filter items under a title. Tapping an
 * item marks only that item selected, passes it to lis, refreshes the list and closes the sheet.
 * The flags are written to the item objects passed in as data, so the caller can still read the
 * choice after the dialog is gone.
 */
package com.fenvinia.news.fragment.episodes

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenvinia.network.entity.EpisodesFilterItem
import com.fenvinia.news.R
import com.fenvinia.news.databinding.DialogChooseSpeedBinding

class ChooseSpeedDialog(
    val c: Context,
    val title: String,
    val data: MutableList<EpisodesFilterItem>,
    val lis: (EpisodesFilterItem) -> Unit
) : BottomSheetDialog(c, R.style.BottomDialog) {
    lateinit var binding: DialogChooseSpeedBinding

    init {
        binding = DialogChooseSpeedBinding.inflate(LayoutInflater.from(context), null, false)

        setContentView(binding.getRoot())
        window?.setGravity(Gravity.BOTTOM)
        val attributes = window!!.getAttributes()
        // The attributes are changed and then set back on the window, so the sheet spans the full
        // screen width in pixels at full opacity.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels
        attributes.alpha = 1f
        window!!.setAttributes(attributes)

        initView()
    }

    private fun initView() {
        binding.tvName.setText(title)
        val adapter = ChooseSpeedAdapter(data)
        binding.rvSpeed.setAdapter(adapter)
        binding.rvSpeed.setLayoutManager(LinearLayoutManager(getContext()))
        adapter.setOnItemClickListener(OnItemClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            var i = 0
            // Walks data with its own index so that exactly one item ends up selected. For
            // example, tapping position 2 in a list of four leaves the flags false, false, true,
            // false.
            for (item in data) {
                if (i == position) {
                    item.isSelect = true
                } else {
                    item.isSelect = false
                }
                i++
            }
            // The callback runs before the list refresh and dismiss, so it already sees the
            // updated flags.
            lis(adapter.getItem(position))
            adapter.notifyDataSetChanged()
            dismiss()
        })
    }
}
