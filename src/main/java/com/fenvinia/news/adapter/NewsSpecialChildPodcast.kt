/*
 * Lists podcast-style news titles. Tapping a row opens the news detail, and tapping the play icon
 * starts audio playback over the adapter's whole list, beginning at that row.
 */
package com.fenvinia.news.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.setOnSingleClickListener
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AudioPlayManger
import com.fenvinia.news.utils.DetailUtils

class NewsSpecialChildPodcast :
    BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_news_list_child_podcast) {

    init {
        setOnItemClickListener { _, _, position ->
            DetailUtils.goNewsDetail(getItem(position))
        }
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        holder.setText(R.id.tv_title, item.title)
        // The listener is replaced on every bind and reads layoutPosition only when clicked, so it
        // uses the row's current place after inserts or moves. If the player instance is null, the
        // click does nothing.
        holder.getView<View>(R.id.iv_play).setOnSingleClickListener {
            AudioPlayManger.getInstance()
                ?.startPlayAudio(data, holder.layoutPosition)
        }
    }
}
