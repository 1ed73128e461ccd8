/*
 * Binds audio column rows by NewsModel.itemType. Type 1 fills a horizontal child list. Type 2
 * fills a vertical child list and opens the item's detail on click. Type 3 draws a single column
 * card with a cover, the first entry's title as its description, an update time and a play button.
 * On type 3 cards, the rl_detail section appears only on the row whose position equals lastIndex,
 * which the owning fragment sets. Any other type binds nothing.
 */
package com.fenvinia.news.fragment.audio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AudioPlayManger
import com.fenvinia.news.utils.DetailUtils

class AudioColumnArticleAdapter : BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder>(null) {
    /**
     * This is an adapter position compared with holder.layoutPosition. It holds 10 until the
     * fragment overwrites it.
     */
    var lastIndex = 10

    init {
        // These keys must match the itemType values carried by NewsModel for each layout to be
        // chosen.
        addItemType(1, R.layout.item_audio_column_article)
        addItemType(2, R.layout.item_audio_column_article2)
        addItemType(3, R.layout.item_audio_column_article3)
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        when (item.itemType) {
            1 -> {
                val rv = holder.getView<RecyclerView>(R.id.rv_child)
                // The "more" view is hidden for types 1 and 3 and shown only for type 2.
                holder.getView<View>(R.id.tv_more).visibility = View.GONE
                holder.setText(R.id.tv_title, item.title)

                // A fresh child adapter and layout manager are made on each bind. They replace
                // whatever the recycled view held before.
                val adapter = LineOneChildAdapter()
                rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                rv.adapter = adapter
                adapter.setList(item.listEntity)
            }

            2 -> {
                val rv = holder.getView<RecyclerView>(R.id.rv_child)
                holder.getView<View>(R.id.tv_more).visibility = View.VISIBLE
                holder.setText(R.id.tv_title, item.title)

                val adapter = LineTwoChildAdapter()
                rv.layoutManager = LinearLayoutManager(context)
                rv.adapter = adapter
                adapter.setList(item.listEntity)
                // The listener is set again on each bind, so a recycled view opens the item it
                // currently shows.
                holder.getView<View>(R.id.rl_detail).setOnClickListener {
                    DetailUtils.goNewsDetail(item)
                }
            }

            3 -> {
                // Both branches set visibility because views are recycled. With lastIndex 4, only
                // the row at position 4 shows rl_detail.
                if (holder.layoutPosition == lastIndex) {
                    holder.getView<View>(R.id.rl_detail).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.rl_detail).visibility = View.GONE
                }

                holder.getView<View>(R.id.tv_more).visibility = View.GONE
                holder.setText(R.id.tv_childTitle, item.title)
                ImageLoadUtile.loadImageDefault(holder.getView<ImageView>(R.id.iv_cover), item.listCover)
                val tvDes = holder.getView<TextView>(R.id.tv_des)
                // The description uses the first child entry and is hidden when there are none.
                if (!item.listEntity.isNullOrEmpty()) {
                    tvDes.visibility = View.VISIBLE
                    tvDes.text = item.listEntity[0].title
                } else {
                    tvDes.visibility = View.GONE
                }
                holder.getView<View>(R.id.rl_other).setOnClickListener {
                    DetailUtils.goNewsDetail(item)
                }
                holder.setText(R.id.tv_time, item.time + " 更新")
                // Playback starts at index 0 of this column's own entry list, not the adapter's
                // list. An empty list makes the tap do nothing.
                holder.getView<View>(R.id.iv_play).setOnClickListener {
                    // 播放当前专题全部音频
                    if (!item.listEntity.isNullOrEmpty()) {
                        AudioPlayManger.getInstance()?.startPlayAudio(item.listEntity,0)
                    }
                }
            }
            else -> {}
        }
    }
}
