/*
 * Shows search results for a separate "other" category as a list of NewsListItemAdapter rows
 * flagged as "other". The base recycler fragment drives paging through getData. searchValue is
 * copied into the adapter as the highlight keyword and is also sent with each page request to
 * SearchNewsViewModel.searchOther. Tapping a row opens its link through DetailUtils.showOtherWeb.
 */
package com.fenvinia.news.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NewsListItemAdapter
import com.fenvinia.news.databinding.FragmentSearchOtherBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.SearchNewsViewModel

class SearchOtherFragment : BaseRecyclerViewFragment<FragmentSearchOtherBinding, SearchNewsViewModel>() {
    /**
     * Must be set before initAdapter runs, because the adapter only receives the value present at
     * that moment; later changes still reach requests made in getData but not the keyword
     * highlight.
     */
    var searchValue: String? = null

    override fun initParam() {
        super.initParam()
    }

    override fun initAdapter() {
        mAdapter = NewsListItemAdapter(ArrayList())
        (mAdapter as NewsListItemAdapter).searchKeyword = searchValue
        (mAdapter as NewsListItemAdapter).isOther = true
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val newsModel = mAdapter?.getItem(position) as NewsModel
            DetailUtils.showOtherWeb(newsModel.linkUrl, null)
        }
    }

    override fun getData(page: Int) {
        viewModel.searchOther(page, searchValue)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_search_other
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }


    override fun initData() {
        super.initData()
        // Requests a refresh as soon as data init finishes, so results appear without a pull
        // gesture.
        refresh()
    }


}
