/*
 * Shows a ranked list of news with title and time, built from the list passed in. Tapping a row
 * opens its detail through DetailUtils. Implementing LoadMoreModule enables the library's
 * load-more support on this adapter, so pages can be appended to the same data. Unlike the other
 * hot-news list, it draws no divider.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils

class HotNewsDetailAdapter(list: MutableList<NewsModel>) :
    BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_ai_chat_hot_news_detail, list),
    LoadMoreModule {

    init {
        this.setOnItemClickListener { _, _, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, item.time)
        val itemPosition = getItemPosition(item)
        // The rank is the index in the whole data list, so numbering continues across appended
        // pages. Positions 0 to 2 get image badges, and position 9 shows "10". Both badge views
        // are set in every branch so recycled rows start consistent.
        when (itemPosition) {
            0 -> {
                holder.getView<View>(R.id.iv_count).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_count).visibility = View.GONE
                holder.setImageResource(R.id.iv_count, R.drawable.ic_ai_chat_hot_news_1)
            }
            1 -> {
                holder.getView<View>(R.id.iv_count).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_count).visibility = View.GONE
                holder.setImageResource(R.id.iv_count, R.drawable.ic_ai_chat_hot_news_2)
            }
            2 -> {
                holder.getView<View>(R.id.iv_count).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_count).visibility = View.GONE
                holder.setImageResource(R.id.iv_count, R.drawable.ic_ai_chat_hot_news_3)
            }
            else -> {
                holder.getView<View>(R.id.iv_count).visibility = View.GONE
                holder.getView<View>(R.id.tv_count).visibility = View.VISIBLE
                holder.setText(R.id.tv_count, (itemPosition + 1).toString())
            }
        }

    }


}
