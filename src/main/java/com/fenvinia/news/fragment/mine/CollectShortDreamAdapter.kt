/*
 * Binds collected short-drama entries to list rows and handles taps on rows. In edit mode a tap
 * flips the entry's isSelect flag and redraws; the hosting fragment later reads that flag to build
 * its delete request. Outside edit mode a tap routes to the episode detail screen with the drama's
 * uuid. Each bind also searches the view model's watch history so the row can show the episode
 * last reached.
 */
package com.fenvinia.news.fragment.mine

import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvinia.common.util.ImageLoadUtile
import com.fenvinia.network.entity.CollectNewsInfo
import com.fenvinia.news.R
import com.fenvinia.news.viewmodel.EpisodesViewModel

class CollectShortDreamAdapter(val viewModel: EpisodesViewModel) :
    BaseQuickAdapter<CollectNewsInfo, BaseViewHolder>(R.layout.item_collect_short_dream) {
    /**
     * The fragment sets this from outside, and a notifyDataSetChanged must follow before the
     * checkboxes appear or hide.
     */
    var isEdit = false
    init {
        setOnItemClickListener { adapter, view, position ->
            val item = getItem(position)
            if (isEdit) {
                item.isSelect = !item.isSelect
                // A full redraw rebinds every row, so the checkbox shows the flipped isSelect.
                notifyDataSetChanged()
            } else {
                ARouter.getInstance().build("/episodes/detail")
                    .withString("dreamId", item.dramaUuid)
                    .navigation()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CollectNewsInfo) {
        holder.getView<CheckBox>(R.id.checkbox).isChecked = item.isSelect
        holder.getView<CheckBox>(R.id.checkbox).visibility =
            if (isEdit) View.VISIBLE else View.GONE
        ImageLoadUtile.loadImageDefault(
            holder.getView(R.id.iv_cover),
            item.coverImageUrl
        )

        holder.setText(R.id.tv_name, item.dramaName)

        holder.setText(R.id.tv_des, item.synopsis)

        // The label is built by concatenation: for example, episodeNo 3 and totalEpisodes 20 give
        // "第3集/共20集".
        holder.setText(R.id.tv_total, "第" + item.episodeNo + "集/共" + item.totalEpisodes + "集")
        // A watch history entry for this drama overrides the shown episode number
        val model = viewModel.getHistory().firstOrNull {
            it.uuid == item.dramaUuid
        }
        model?.apply {
            holder.setText(R.id.tv_total, "第" + episodeNo + "集/共" + item.totalEpisodes + "集")
        }
    }

}
