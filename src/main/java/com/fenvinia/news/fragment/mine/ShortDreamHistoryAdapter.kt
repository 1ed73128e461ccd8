/*
 * Binds watched short-drama entries into rows, and uses the isEdit flag to decide what a tap does.
 * In edit mode a tap flips the row's isSelect and rebinds; otherwise it routes to the episode
 * detail screen with the drama uuid and episode number. convert reads isEdit and isSelect on every
 * bind, so whoever changes isEdit must also notify the adapter for the checkboxes to appear or
 * hide.
 */
package com.fenvinia.news.fragment.mine

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.news.R

class ShortDreamHistoryAdapter : BaseQuickAdapter<ShortDreamModel, BaseViewHolder>(R.layout.item_collect_short_dream) {


    var isEdit: Boolean = false
    /**
     * Turns a millisecond position into minutes and zero-padded seconds without wrapping minutes
     * into hours, e.g. 125000 gives 2分05秒 and 3700000 gives 61分40秒, while negative input clamps to
     * 0分00秒.
     */
    fun formatToMinuteSecond(timestampMs: Long): String {

        val totalSeconds = (timestampMs / 1000).coerceAtLeast(0)
        val minute = totalSeconds / 60
        val second = totalSeconds % 60
        return "${minute}分${second.toString().padStart(2, '0')}秒"
    }

    init {
        setOnItemClickListener { adapter, view, position ->
            val data = getItem(position)
            if (isEdit) {
                data.isSelect = !data.isSelect
                notifyDataSetChanged()
            } else {


                ARouter.getInstance().build("/episodes/detail").withString("dreamId", data.uuid)
                    .withInt("episodeNo", data.episodeNo).navigation()
            }

        }
    }

    override fun convert(holder: BaseViewHolder, item: ShortDreamModel) {
        holder.getView<CheckBox>(R.id.checkbox).apply {
            isChecked = item.isSelect
            visibility = if (isEdit) View.VISIBLE else View.GONE
        }
        ImageLoadUtile.loadImageDefault(holder.getView<ImageView>(R.id.iv_cover), item.coverImageUrl)
        holder.setText(R.id.tv_name, item.dramaName)
        holder.setText(R.id.tv_des, item.synopsis)

        // Builds the progress line, e.g. episodeNo 3, readTime 125000 and totalEpisodes 10 give
        // 看到第3集第2分05秒/共10集.
        val str =
            StringBuilder().apply {
                append("看到第${item.episodeNo}集第")
                append(formatToMinuteSecond(item.readTime))
            }.append("/共${item.totalEpisodes}集").toString()
        holder.setText(R.id.tv_total, str)
    }

}
