/*
 * Renders each filter item as a name label whose selected state and check icon both follow
 * item.isSelect. A change in selection appears only after the owner updates the flags and
 * refreshes the adapter.
 */
package com.fenvinia.news.fragment.episodes

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.network.entity.EpisodesFilterItem
import com.fenvinia.news.R

class ChooseSpeedAdapter(d: MutableList<EpisodesFilterItem>) :
    BaseQuickAdapter<EpisodesFilterItem, BaseViewHolder>(R.layout.item_short_dream_speed, d) {
    override fun convert(holder: BaseViewHolder, item: EpisodesFilterItem) {
        holder.setText(R.id.tv_name, item.dictLabel)
        holder.getView<View>(R.id.tv_name).isSelected = item.isSelect
        holder.getView<View>(R.id.iv_select).setVisibility(if (item.isSelect) View.VISIBLE else View.GONE)
    }
}
