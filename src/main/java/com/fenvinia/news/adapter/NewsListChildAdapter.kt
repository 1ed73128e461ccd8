/*
 * Lists news titles above a divider line and hides the divider on the final row. A tapped row
 * opens its news detail.
 */
package com.fenvinia.news.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils

class NewsListChildAdapter :
    BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_news_list_child_sj) {
    init {
        setOnItemClickListener { _, _, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.setText(R.id.tv_title, item.title)
        // The row's index is looked up from its item. When it equals data.size - 1, the last row,
        // the line becomes INVISIBLE, so it still keeps its space.
        holder.getView<View>(R.id.view_line).visibility =
            if (data.size - 1 == getItemPosition(item)) View.INVISIBLE else View.VISIBLE
    }
}
