/*
 * Binds one episode per cell, showing its number, at a fixed 30dp height and full width. A cell is
 * selected when its episodeNo equals staticData's. The lock icon and text colors depend on login
 * and on the drama's freeEpisodes count. Clicking a cell passes its episodeNo to
 * shortDreamController, if one is set.
 */
package com.fenvinia.news.fragment.episodes

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.AccountManger
import com.fenvinia.common.util.dp2px
import com.fenvinia.network.entity.EpisodeModel
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.news.R

class GroupChildAdapter(val shortDreamModel: ShortDreamModel) : BaseQuickAdapter<EpisodeModel, BaseViewHolder>(R.layout.item_episodes_filter) {
    init {
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            shortDreamController?.scrollToEpisodeNo(item.episodeNo)
        }
    }

    override fun convert(holder: BaseViewHolder, item: EpisodeModel) {
        holder.setText(R.id.tv_name,item.episodeNo.toString())

        val view = holder.getView<View>(R.id.rl_root)

        val params = view.layoutParams as RelativeLayout.LayoutParams
        params.height = dp2px(30f,context)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = params

        // Both branches set isSelected because a recycled view would otherwise keep its previous
        // state.
        if (staticData?.episodeNo == item.episodeNo){
            view.isSelected = true
        }else{
            view.isSelected = false
        }

        val tvName = holder.getView<TextView>(R.id.tv_name)
        val ivLock = holder.getView<View>(R.id.iv_lock)

        // Logged-in users see every episode unlocked; otherwise only numbers up to freeEpisodes
        // are open. Example: with freeEpisodes 5 and no login, episode 5 shows no lock, while
        // episode 6 shows the lock and gets the second color list.
        if(AccountManger.checkLogin(false) || item.episodeNo<=shortDreamModel.freeEpisodes){
            tvName.setTextColor(ContextCompat.getColorStateList(context,R.drawable.select_color_e6791c_000000))
            ivLock.visibility = View.GONE
        }else{
            tvName.setTextColor(ContextCompat.getColorStateList(context,R.drawable.select_color_e6791c_a9a9a9))
            ivLock.visibility = View.VISIBLE
        }
    }
}
