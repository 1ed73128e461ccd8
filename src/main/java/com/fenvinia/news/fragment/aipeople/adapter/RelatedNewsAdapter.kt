/*
 * Lists related news by title only, and tapping a row opens its detail through DetailUtils. The
 * divider is GONE on the last row only, so the list ends without a trailing line.
 */
package com.fenvinia.news.fragment.aipeople.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils

class RelatedNewsAdapter :
    BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_ai_chat_related_news, null) {

    init {
        this.setOnItemClickListener { _, _, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.setText(R.id.tv_title, item.title)
        holder.getView<View>(R.id.view_line).visibility =
            if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE
    }
}
