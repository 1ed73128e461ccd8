/*
 * The tags are copied into a new mutable list at construction, so later changes to the passed list
 * do not reach the adapter. Each tag shows as plain text.
 */
package com.fenvinia.news.fragment.episodes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R

/**
 * The tags of one drama, shown in a row on the detail sheet.
 */
class DreamTagsAdapter(d: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_short_dream_tag, d.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }
}
