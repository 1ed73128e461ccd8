/*
 * Uses the same binding as the bottom question chips with its own row layout. Each row shows the
 * item's lampWord and nothing else, and data and clicks come from the owner.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.network.entity.AiRecommendItem
import com.fenvinia.news.R

/** The suggested questions of the AI assistant's welcome card, one per row. */
class RecommendAdapter :
    BaseQuickAdapter<AiRecommendItem, BaseViewHolder>(R.layout.item_ai_chat_recommend_top_question) {

    override fun convert(holder: BaseViewHolder, item: AiRecommendItem) {
        holder.setText(R.id.tv_title, item.lampWord)
    }
}
