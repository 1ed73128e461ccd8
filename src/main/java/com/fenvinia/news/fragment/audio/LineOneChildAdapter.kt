/*
 * Binds news items into rows showing the cover, title and time with " 更新" appended. Tapping the
 * play icon sends that item's list entity to AudioPlayManger, starting at index 0. Tapping
 * anywhere else on the row opens the item's detail page through DetailUtils.
 */
package com.fenvinia.news.fragment.audio

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AudioPlayManger
import com.fenvinia.news.utils.DetailUtils

class LineOneChildAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_audio_column_child_one) {
    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        ImageLoadUtile.loadImageDefault(holder.getView<ImageView>(R.id.iv_cover), item.listCover)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, item.time + " 更新")
        holder.getView<View>(R.id.iv_play).setOnClickListener {
            // The item is looked up by holder.layoutPosition when the click happens, so a recycled
            // row plays whatever item it currently shows.
            val news = getItem(holder.layoutPosition)
            // Playback starts only when the list entity is non-null and non-empty; otherwise the
            // tap does nothing.
            if (news.getListEntity() != null && news.getListEntity().isNotEmpty()) {
                AudioPlayManger.getInstance()?.startPlayAudio(news.getListEntity(), 0)
            }
        }
    }

    init {
        setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            DetailUtils.goNewsDetail(
                getItem(position)
            )
        }
    }
}
