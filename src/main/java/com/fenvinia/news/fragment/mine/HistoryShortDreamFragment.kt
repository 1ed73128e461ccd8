/*
 * Shows the short-drama watch history, reusing the collect page's layout and binding.
 * EpisodesViewModel.getHistoryList supplies the list, and pull-to-refresh and load-more are both
 * off, so only explicit refresh calls reload it. Deleting passes the selected history models, or
 * all of them, to deleteHistory and then reloads. The parent calls setEdit to show or hide the
 * delete menu.
 */
package com.fenvinia.news.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.network.entity.ShortDreamModel
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.FragmentCollectShortDreamBinding
import com.fenvinia.news.viewmodel.EpisodesViewModel

class HistoryShortDreamFragment :
    BaseRecyclerViewFragment<FragmentCollectShortDreamBinding, EpisodesViewModel>() {
    override fun initAdapter() {
        mAdapter = ShortDreamHistoryAdapter()

    }

    override fun getData(pageNum: Int) {
        // pageNum is ignored, so the whole history is fetched on each load.
        viewModel.getHistoryList()
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_collect_short_dream
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        refresh()

        binding.delItem.setOnClickListener {

            val list = arrayListOf<ShortDreamModel>()
            (mAdapter as ShortDreamHistoryAdapter)
                .data
                .forEach {
                    if (it.isSelect) {
                        // Selected models are passed as they are, with no request body built as on
                        // the collect page.
                        list.add(it)
                    }
                }
            if (list.isNotEmpty()) {
                viewModel.deleteHistory(list)
                // The reload is called right after deleteHistory, without waiting for any result.
                refresh()
            }
        }
        // This takes every entry currently in the adapter, whatever its isSelect value.
        binding.delAll.setOnClickListener {
            val list = arrayListOf<ShortDreamModel>()
            (mAdapter as ShortDreamHistoryAdapter)
                .data
                .forEach {
                    list.add(it)
                }
            if (list.isNotEmpty()) {
                viewModel.deleteHistory(list)
                refresh()
            }
        }
    }

    fun setEdit(isEdit: Boolean) {
        (mAdapter as ShortDreamHistoryAdapter).apply {
            this.isEdit = !this.isEdit
        }.notifyDataSetChanged()
        if (isEdit) {
            binding.linearLayoutMenu.visibility = View.VISIBLE
        } else {
            binding.linearLayoutMenu.visibility = View.GONE
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }


}
