/*
 * Shows the recommended news column as a paged list. Each page request goes to
 * ColumnViewModel.getRecommendList, and the rows are drawn by a NewsListItemAdapter flagged as the
 * recommend column. Tapping a row opens the detail screen for that item's id.
 */
package com.fenvinia.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenvinia.common.base.BaseRecyclerViewFragment
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NewsListItemAdapter
import com.fenvinia.news.databinding.FragmentRecommendColumnBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.ColumnViewModel

/**
 * 推荐栏目面板
 */
class RecommendColumnFragment :
    BaseRecyclerViewFragment<FragmentRecommendColumnBinding, ColumnViewModel>() {
    override fun getData(page: Int) {
        viewModel.getRecommendList(page)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int = R.layout.fragment_recommend_column

    override fun initVariableId(): Int = BR.viewModel

    override fun initAdapter() {
        mAdapter = NewsListItemAdapter(arrayListOf())
        (mAdapter as NewsListItemAdapter).isRecommendColumn = true
        // The listener casts the tapped item to NewsModel and passes only its id to
        // DetailUtils.goDetailWithId.
        mAdapter?.setOnItemClickListener { _, _, i ->
            DetailUtils.goDetailWithId((mAdapter?.getItem(i) as NewsModel).id)
        }
    }

    override fun initData() {
        super.initData()
        // refresh() is called after super.initData() so the base setup is done before the first
        // load is asked for.
        refresh()
    }

}
