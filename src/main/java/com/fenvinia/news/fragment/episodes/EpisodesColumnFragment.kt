/*
 * Shows short dramas in a two-column staggered list, with a horizontal row of genre chips above
 * it. initData builds the genre row and asks the view model for filter options. When that LiveData
 * emits, the chips are filled and refresh() is called. getData asks for a page only once filter
 * options exist. Tapping a chip toggles its selection and reloads from page 0. isFromSearch and
 * searchKeyWord must be set before initData runs, because that is where the search bar and filter
 * row are hidden.
 */
package com.fenvinia.news.fragment.episodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.common.util.dp2px
import com.fenvinia.network.entity.EpisodesFilterItem
import com.fenvinia.network.entity.EpisodesFilterResp
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentEpisodesColumnBinding
import com.fenvinia.news.utils.CommonGridItemDecoration
import com.fenvinia.news.viewmodel.EpisodesViewModel

class EpisodesColumnFragment : BaseRecyclerViewFragment<FragmentEpisodesColumnBinding, EpisodesViewModel>() {

    var genreAdapter: GenreAdapter? = null

    /**
     * Read by initData and getData; when true, the search bar and filter row are hidden and the
     * keyword is passed with every list request.
     */
    var isFromSearch = false
    var searchKeyWord: String? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_episodes_column
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        initGenre()
        binding.llSearch.setOnClickListener {
            ARouter.getInstance().build("/episodes/search")
                .navigation()
        }
        if (isFromSearch) {
            binding.llSearch.visibility = View.GONE
            binding.rlFilter.visibility = View.GONE
        }
    }

    override fun initAdapter() {
        mAdapter = ShortDreamAdapter()
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter?.getItem(position)
            val dream = item as ShortDreamModel
            ARouter.getInstance().build("/episodes/detail")
                .withString("dreamId", dream.uuid)
                .navigation()
        }
    }


    /**
     * Sends the fragment's mPage property together with the search keyword and flag.
     */
    override fun getData(mPage: Int) {
        // Nothing can be listed until the filter options have loaded
        if (viewModel.episodesFilterLiveData.value != null) {
            viewModel.getShortDreamList(
                this.mPage,
                searchKeyWord,
                isFromSearch
            )
        } else {
            // Ends the refresh state so the layout is not left waiting for a request that was
            // never made.
            refreshLayout?.finishRefresh()
        }
    }

    override fun setRecyclerLayoutManager() {
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Lets the staggered grid move items across columns to close gaps left by cards of
        // different heights.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        rvContent?.layoutManager = manager

        val lrPadding = run {
            10f.dp2px(requireContext())
        }
        val spacing = 5f.dp2px(requireContext())
        rvContent?.let {
            // Two spans, 5dp between cards and 10dp on the outer edges, both converted to pixels
            // above.
            val itemDecoration = object : CommonGridItemDecoration(2, spacing,lrPadding,false){}
            it.addItemDecoration(itemDecoration)
        }
    }


    private fun initGenre() {
        genreAdapter = GenreAdapter(24f)
        binding.rvGenre.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGenre.adapter = genreAdapter
        genreAdapter?.setOnItemClickListener { adapter, view, position ->
            val item: EpisodesFilterItem? = genreAdapter?.getItem(position)
            // A selected chip is always deselected; an unselected one is selected only while fewer
            // than five are selected, so with five selected a sixth tap changes nothing.
            if (item != null && item.isSelect) {
                item.isSelect = false
            } else {
                // At most 5 genres can be selected at once
                if (genreAdapter?.data.getSelectList().size < 5) {
                    if (item != null) {
                        item.isSelect = true
                    }
                }
            }
            genreAdapter?.notifyDataSetChanged()
            // The list restarts at page 0 after every tap, even when the selection was left
            // unchanged.
            mPage = 0
            getData(mPage)
        }
        viewModel.getEpisodesFilter()

        val episodesFilter = viewModel.episodesFilterLiveData
        episodesFilter.observe(
            this,
            Observer<EpisodesFilterResp?> { resp: EpisodesFilterResp? ->
                genreAdapter?.setList(resp!!.drama_genre_tag)
                // Comes after the chips are filled, because getData does nothing until this
                // LiveData holds a value.
                refresh()
            })
        binding.ivFilter.setOnClickListener { v: View? ->
            EpisodesFilterDialog(requireContext(), viewModel).show()
        }
    }

    override fun onResume() {
        super.onResume()
        val adapter: BaseQuickAdapter<ShortDreamModel, *>? = mAdapter as BaseQuickAdapter<ShortDreamModel, *>?
        if (adapter != null) {
            // Refresh the history entry at position 1 with the latest watched item
            if (adapter.data.size > 1 && viewModel.getHistory().size > 0 && (adapter as ShortDreamAdapter).data[1].isListHistory) {
                 // Flags the newest history entry so position 1 still passes the isListHistory
                 // check on the next resume. This runs only when the list has at least two items,
                 // history is not empty and position 1 is already flagged.
                 viewModel.getHistory()[0].isListHistory = true
                (adapter as ShortDreamAdapter).data[1] = viewModel.getHistory()[0]
                (adapter as ShortDreamAdapter).notifyItemChanged(1)
            }
        }
    }
}

/**
 * Returns the selected items in list order. A null receiver gives an empty list; map is used only
 * to walk the items.
 */
fun List<EpisodesFilterItem>?.getSelectList(): List<EpisodesFilterItem> {
    val list = mutableListOf<EpisodesFilterItem>()
    this?.map {
        if (it.isSelect) {
            list.add(it)
        }
    }
    return list
}
