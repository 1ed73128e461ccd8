/*
 * Shows recommended dramas as a cover, a name and an episode-count label. Tapping an item opens
 * the episode detail route with the item's uuid passed as dreamId. The search screen's hot grid
 * uses this adapter.
 */
package com.fenvinia.news.fragment.episodes

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.news.R

class RecommendShortDreamAdapter(d: MutableList<ShortDreamModel>?) : BaseQuickAdapter<ShortDreamModel, BaseViewHolder>(R.layout.item_recommend_short_dream,d) {
    var isFromSearch = false

    init {
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            // ARouter resolves the route at runtime, and the uuid is the only argument passed.
            ARouter.getInstance()
                .build("/episodes/detail")
                .withString("dreamId", item.uuid)
                .navigation()
        }
    }

    override fun convert(holder: BaseViewHolder, item: ShortDreamModel) {
        ImageLoadUtile.loadImageDefault(holder.getView<ImageView>(R.id.iv_cover),item.coverImageUrl)
        holder.setText(R.id.tv_name,item.dramaName)
        holder.setText(R.id.tv_channel,"全${item.totalEpisodes}集")
        // Visibility is set on every bind so that recycled rows always show the count label.
        holder.getView<View>(R.id.tv_channel).visibility = View.VISIBLE
    }

}
