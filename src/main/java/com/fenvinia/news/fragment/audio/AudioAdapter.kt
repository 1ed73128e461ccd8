/*
 * Shows a list of NewsModel rows and ties them to the shared AudioPlayManger. Tapping a row asks
 * the manager to play from that row. The adapter registers itself as an AudioPlayListener when it
 * is built. When the current news or the data changes, it rebinds every row, so only the row whose
 * id matches the manager's curNewsModel is selected and shows its hint icon. Progress updates are
 * ignored.
 */
package com.fenvinia.news.fragment.audio

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.news.R
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.AudioPlayListener
import com.fenvinia.news.utils.AudioPlayManger

class AudioAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_audio_list), AudioPlayListener {

    init {
        // The whole current data list and the tapped index are passed, not just the tapped item.
        setOnItemClickListener { adapter, view, position ->
            AudioPlayManger.getInstance()?.startPlayAudio(data, position)
        }
        AudioPlayManger.getInstance()?.addAudioPlayListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: NewsModel) {
        // Selection is worked out again on every bind by comparing ids. A recycled row therefore
        // never keeps a stale highlight.
        if (item.id == AudioPlayManger.getInstance()?.curNewsModel?.id) {
            holder.getView<View>(R.id.rl_root).isSelected = true
            holder.getView<View>(R.id.iv_hint).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.rl_root).isSelected = false
            holder.getView<View>(R.id.iv_hint).visibility = View.GONE
        }

        holder.setText(R.id.tv_title, item.title)
        // Only the first audio's duration is shown. For example, a duration of 125 gives " 2分钟 · "
        // followed by the time, with a leading space.
        if (!item.audios.isNullOrEmpty()) {
            holder.setText(
                R.id.tv_time,
                " ${formatSecondsToMinuteOrSecond(item.audios!![0].duration?.toInt())} · ${item.time}"
            )
        } else {
            holder.setText(R.id.tv_time, item.time)
        }
    }

    override fun progressChange(cur: Float, max: Float) {}

    override fun onNewsChange(newsModel: NewsModel?) {
        // Both the old and the new current row must redraw their highlight, so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }

    override fun onNewData(newData: List<NewsModel>) {
        notifyDataSetChanged()
    }

    /**
     * 将秒数转换为分钟格式或单独显示秒数格式
     *
     * @param seconds 输入的秒数
     * @return 格式化后的秒数，或者取整后的分钟数
     */
    fun formatSecondsToMinuteOrSecond(seconds: Int?): String {
        // For example, null gives "", 45 gives "45秒" and 125 gives "2分钟". Integer division drops
        // the leftover seconds, and negative values fall into the seconds branch.
        return if (seconds == null) {
            ""
        } else if (seconds < 60) {
            "$seconds" + "秒"
        } else {
            val minutes = seconds / 60
            "$minutes" + "分钟"
        }
    }
}
