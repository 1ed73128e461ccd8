/*
 * Shows a drama's episode groups as one name per row, with each row's selected state taken from
 * the group's isSelect flag.
 */
package com.fenvinia.news.fragment.episodes

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.network.entity.EpisodesGroup
import com.fenvinia.news.R

class GroupShortDreamAdapter(d: MutableList<EpisodesGroup>) : BaseQuickAdapter<EpisodesGroup, BaseViewHolder>(R.layout.item_group_short_dream,d) {
    override fun convert(holder: BaseViewHolder, item: EpisodesGroup) {
        holder.setText(R.id.tv_name,item.name)
        // Selection is set in both branches so that a recycled row never keeps an old highlight.
        if(item.isSelect){
            holder.getView<View>(R.id.rl_root).isSelected = true
        }else{
            holder.getView<View>(R.id.rl_root).isSelected = false
        }
    }

}
