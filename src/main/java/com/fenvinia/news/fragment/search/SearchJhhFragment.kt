/*
 * Runs a paged account search through SearchNewsViewModel with the same flow as the article
 * search. initData reads the keyword, builds the adapter over the shared items list, and wires
 * refresh, load-more and the first request to searchJhh. The searchJhhLiveData observer clears the
 * list on page 0, appends non-empty pages and advances the counter. The layout is the article
 * search's, so the loading and no-data images come from it.
 */
package com.fenvinia.news.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.common.base.Constant
import com.fenvinia.network.entity.JhhInfo
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.JhhColumnListItemAdapter
import com.fenvinia.news.base.BaseColumnFragment
import com.fenvinia.news.databinding.FragmentSearchArticleBinding
import com.fenvinia.news.viewmodel.SearchNewsViewModel

/**
 * Search results among the accounts ("/news/search/jhh"): the keyword is the description of the
 * column model ("param"); a result opens its account page (IP_COLUMN_DETAIL).
 */
class SearchJhhFragment : BaseColumnFragment<FragmentSearchArticleBinding, SearchNewsViewModel>() {
    private var page = 0
    private var keyWord: String? = null
    private val items: MutableList<JhhInfo> = ArrayList()
    /**
     * Nullable because it is created in initData, which needs requireContext; the observer reaches
     * it only through safe calls.
     */
    private var mItemAdapter: JhhColumnListItemAdapter? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_search_article
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        keyWord = mNewsColumnModel?.description
        val adapter = JhhColumnListItemAdapter(items, requireContext())
        mItemAdapter = adapter
        binding.newsList.layoutManager = LinearLayoutManager(context)
        binding.newsList.adapter = adapter
        // The tapped JhhInfo is passed to the container activity as the "model" extra.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.IP_COLUMN_DETAIL)
                .withSerializable("model", items[position])
                .navigation()
        }
        // Asks for the current page, which is already the next one after the last increment.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.searchJhh(page, keyWord) }
        binding.swipeRefresh.setOnRefreshListener {
            page = 0
            viewModel.searchJhh(page, keyWord)
        }
        viewModel.searchJhh(page, keyWord)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.searchJhhLiveData.observe(this) { list ->
            binding.ivLoading.visibility = View.GONE
            binding.swipeRefresh.finishRefresh()
            // Page 0 means a first or refreshed search, so old results are dropped and the no-data
            // image reflects this page alone.
            if (page == 0) {
                items.clear()
                binding.ivNoData.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            // For example, two non-empty pages leave page at 2; an empty or null answer ends
            // load-more without moving it.
            if (!list.isNullOrEmpty()) {
                items.addAll(list)
                page++
                mItemAdapter?.loadMoreModule?.loadMoreComplete()
            } else {
                mItemAdapter?.loadMoreModule?.loadMoreEnd(false)
            }
            // items is edited directly, so the whole list is redrawn.
            mItemAdapter?.notifyDataSetChanged()
        }
    }
}
