/*
 * Binds NewsModel items to item_news_list_child_sj rows by filling tv_title with each title; no
 * click handler is attached here.
 */
package com.fenvinia.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel

/**
 * Title rows of the stories under a 104-style special (the cover image sits above them); the row
 * click is set by the list that shows it.
 */
class Special104ChildAdapter :
    BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_news_list_child_sj) {

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        // Nothing else from the item is bound, so the rows differ only by their title.
        holder.setText(R.id.tv_title, item.title)
    }
}
