/*
 * Shows a ranked list of hot news titles, and tapping a row opens its detail page through
 * DetailUtils. The rank badge comes from the item's position in data. The first three rows get
 * distinct image badges, and every later row shows its one-based rank as text. The last row's
 * divider is INVISIBLE rather than GONE, so that row keeps the divider's space.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils

class HotNewsAdapter :
    BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_ai_chat_hot_news, null) {

    init {
        this.setOnItemClickListener { _, _, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.setText(R.id.tv_title, item.title)
        holder.getView<View>(R.id.view_line).visibility =
            if (getItemPosition(item) == data.size - 1) View.INVISIBLE else View.VISIBLE
        val itemPosition = getItemPosition(item)
        // Each branch sets both badge views, because a recycled holder may arrive with the other
        // badge still visible. For example, position 4 hides the image and shows the text "5".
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
