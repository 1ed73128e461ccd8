/*
 * Each row shows the city name string exactly as given. The list starts empty and is filled by the
 * adapter's owner.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R

/** The cities the AI assistant's local weather can be asked for. */
class CityChooseAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_chat_city) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }
}
