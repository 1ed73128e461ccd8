/*
 * Each row shows one keyword as plain text. The given list is passed straight to the base adapter,
 * and no copy is made.
 */
package com.fenvinia.news.fragment.episodes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R

/**
 * The recent search keywords; the list is shared with the search screen, which edits it and
 * refreshes the adapter.
 */
class SearchHistoryAdapter(d: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_short_dream_search_history, d) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }
}
