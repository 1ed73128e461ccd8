/*
 * Pages through the two tabs of a short-drama detail view. Position 0 shows the synopsis, a
 * horizontal tag list and a three-column grid of recommendations taken from viewModel. Any other
 * position shows episodes. They are split into 30-episode ranges by
 * createEpisodesGroupsByEpisodeNo, shown as flexbox chips, and the chosen range's episodes appear
 * in a six-column grid. Picking a chip swaps the grid's list. On bind, the range that contains
 * staticData's episodeNo is preselected when staticData is set.
 */
package com.fenvinia.news.fragment.episodes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenvinia.network.entity.EpisodeModel
import com.fenvinia.network.entity.EpisodesGroup
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.news.databinding.TabItemShortDreamDetailBinding
import com.fenvinia.news.utils.BindingViewHolder
import com.fenvinia.news.viewmodel.EpisodesViewModel

class DetailTabAdapter(val context: Context, val shortDreamModel: ShortDreamModel, val viewModel: EpisodesViewModel) : RecyclerView.Adapter<BindingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = TabItemShortDreamDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Fixed at two pages to match the two branches in onBindViewHolder.
        return 2
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val viewBinding = holder.binding as TabItemShortDreamDetailBinding
        if (position == 0) {
            viewBinding.llTab1.visibility = View.VISIBLE
            viewBinding.llTab2.visibility = View.GONE
            viewBinding.tvDes.text = shortDreamModel.synopsis
            val dreamTagsAdapter = DreamTagsAdapter(shortDreamModel.tags)
            viewBinding.rvTag.adapter = dreamTagsAdapter
            viewBinding.rvTag.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            viewBinding.rvRecommend.layoutManager = GridLayoutManager(context, 3)
            // Reads the LiveData's current value once at bind time; the adapter does not observe
            // it for later changes.
            val recommendSD = RecommendShortDreamAdapter(viewModel.recommendShortDreamLiveData.value)
            viewBinding.rvRecommend.adapter = recommendSD

        } else {
            viewBinding.llTab1.visibility = View.GONE
            viewBinding.llTab2.visibility = View.VISIBLE

            val groups = createEpisodesGroupsByEpisodeNo(shortDreamModel.episodes, shortDreamModel.totalEpisodes)
            viewBinding.rvChild.layoutManager = GridLayoutManager(context, 6)
            val childAdapter = GroupChildAdapter(shortDreamModel)
            viewBinding.rvChild.adapter = childAdapter
            viewBinding.rvGroup.layoutManager = FlexboxLayoutManager(context)
            val groupAdapter = GroupShortDreamAdapter(groups)
            viewBinding.rvGroup.adapter = groupAdapter

            // Clears every other group's flag by index so only the tapped range is highlighted,
            // then replaces the grid's list with that range's episodes.
            groupAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                val item = groupAdapter.getItem(position)
                item.isSelect = true
                var i = 0
                for (group in groups) {
                    if (i == position) {
                        group.isSelect = true
                    } else {
                        group.isSelect = false
                    }
                    i++
                }
                groupAdapter.notifyDataSetChanged()
                childAdapter.setList(item.child)
            }
            // Preselects the range whose rangeStart to rangeEnd contains staticData.episodeNo. For
            // example, episode 45 with 100 total falls in 31-60. If staticData is null or no range
            // matches, every group stays unselected and setList is never called here.
            for (group in groups) {
                if (staticData != null && group.rangeEnd >= staticData!!.episodeNo && staticData!!.episodeNo >= group.rangeStart!!) {
                    group.isSelect = true
                    childAdapter.setList(group.child)
                } else {
                    group.isSelect = false
                }
            }
            groupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 根据 episodeNo 将 ShortDreamModel.List<EpisodeModel> 分为 30 集一组，
     * 返回结构同样为 List<EpisodesGroup>
     */
    fun createEpisodesGroupsByEpisodeNo(
        episodes: List<EpisodeModel>,
        totalEpisodes: String? = null
    ): MutableList<EpisodesGroup> {
        // A missing, non-numeric, zero or negative totalEpisodes becomes 0 and returns an empty
        // list, so no ranges are shown. Episodes numbered outside 1..total are then dropped, and
        // the rest are keyed by (episodeNo - 1) / 30.
        val total: Int = totalEpisodes?.toIntOrNull()?.takeIf { it > 0 } ?: 0
        if (total == 0) return mutableListOf()

        val groupSize = 30

        // 只保留集号在 1..total 范围内的集
        val mainEpisodes = episodes
            .map { it.episodeNo to it }  // 转为 Pair<集号, 实体>
            .filter { (episodeNo, _) -> episodeNo in 1..total }

        // 分组：每 30 集为一组
        val groups = mainEpisodes
            .groupBy { (episodeNo, _) -> (episodeNo - 1) / groupSize }  // 0-based 索引
            .mapValues { (_, list) ->
                list.map { (_, entity) -> entity }.toMutableList()
            }

        // Ceiling division gives the number of ranges. For example, total 75 gives (75 + 29) / 30
        // = 3 ranges: 1-30, 31-60 and 61-75. The last range's end is clipped to total by minOf.
        val totalGroups = (total + groupSize - 1) / groupSize
        val resultList = mutableListOf<EpisodesGroup>()

        for (index in 0 until totalGroups) {
            val start = index * groupSize + 1
            val end = minOf((index + 1) * groupSize, total)
            // A range with no matching episodes still gets a group with an empty child list, so
            // the chips always cover 1..total without gaps.
            val children = groups[index] ?: mutableListOf()

            resultList += EpisodesGroup().apply {
                // The name is the chip label, for example 第31-60集; rangeStart and rangeEnd are
                // what the preselection loop compares against.
                name = "第${start}-${end}集"
                rangeStart = start
                rangeEnd = end
                child = children
            }
        }

        return resultList
    }
}
