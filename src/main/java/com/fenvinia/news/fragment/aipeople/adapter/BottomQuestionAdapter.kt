/*
 * Each chip shows only the item's lampWord text. The chips' data and click handling are set by
 * whoever owns the adapter.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.network.entity.AiRecommendItem
import com.fenvinia.news.R

/** The question chips above the AI assistant's input bar. */
class BottomQuestionAdapter :
    BaseQuickAdapter<AiRecommendItem, BaseViewHolder>(R.layout.item_ai_chat_bottom_question) {

    override fun convert(holder: BaseViewHolder, item: AiRecommendItem) {
        holder.setText(R.id.tv_title, item.lampWord)
    }
}
