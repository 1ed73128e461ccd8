/*
 * Binds news items into rows showing the cover, title and time with " 更新" appended. Tapping a row
 * calls AudioPlayManger with this adapter's full data list and the tapped index.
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

class LineTwoChildAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_audio_column_child_two) {
    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        ImageLoadUtile.loadImageDefault(holder.getView<ImageView>(R.id.iv_cover), item.listCover)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, item.time + " 更新")
    }

    init {
        // Registered once in init, so one listener serves every row; position indexes the same
        // data list the rows are bound from.
        setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            AudioPlayManger.getInstance()?.startPlayAudio(
                data, position
            )
        }
    }
}
