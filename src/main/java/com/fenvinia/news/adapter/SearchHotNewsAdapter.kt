/*
 * Numbers hot-search results from 1, colouring the first three numbers red-orange and the rest
 * grey.
 */
package com.fenvinia.news.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel

class SearchHotNewsAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.hot_news_list_item) {
    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        // The shown rank is the item's index in data plus one, so positions 0 to 2 show 1 to 3.
        holder.setText(R.id.title_num, "" + (getItemPosition(item) + 1))
        holder.setText(R.id.tv_title, item.title)
        // Indexes 0, 1 and 2 get the highlight colour.
        if (getItemPosition(item) < 3) {
            holder.setTextColor(R.id.title_num, Color.parseColor("#F93920"))
        } else {
            holder.setTextColor(R.id.title_num, Color.parseColor("#A7ABB0"))
        }
    }
}
