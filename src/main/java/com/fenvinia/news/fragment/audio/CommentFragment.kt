/*
 * Shows a paged comment list for newEntity with pull-to-refresh and load-more. page holds the
 * index of the next page to ask for. Refresh resets it to 0, while load-more reuses it. The
 * commentLiveData observer either replaces or appends rows, and it advances page only when a reply
 * has items.
 */
package com.fenvinia.news.fragment.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.DetailCommentAdapter
import com.fenvinia.news.base.BaseDetailFragment
import com.fenvinia.news.databinding.FragmentCommentBinding
import com.fenvinia.news.viewmodel.CompoDetailViewModel

class CommentFragment : BaseDetailFragment<FragmentCommentBinding, CompoDetailViewModel>() {

    /**
     * Advanced only after a non-empty reply, so an empty reply leaves it at the same index.
     */
    private var page = 0

    lateinit var mAdapter: DetailCommentAdapter

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_comment

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        super.initData()
        mAdapter = DetailCommentAdapter(this, viewModel, newEntity)
        binding!!.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvList.adapter = mAdapter
        binding!!.viewNoData.rlView.visibility = View.GONE
        binding!!.swipeRefresh.setOnRefreshListener {
            // Reset before fetching so that the observer treats the reply as a fresh list, not an
            // append.
            page = 0
            getData()
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            getData()
        }
        viewModel.commentLiveData.observe(this) {
            val content = it.content
            binding!!.swipeRefresh.isRefreshing = false
            // Example: a first reply of 10 comments replaces the list and hides the empty view.
            // page becomes 1, so the next load-more asks for page 1. An empty reply to that keeps
            // page at 1 and ends load-more.
            if (page == 0) {
                mAdapter.setList(content)
                if (content.size == 0) {
                    binding!!.viewNoData.rlView.visibility = View.VISIBLE
                } else {
                    binding!!.viewNoData.rlView.visibility = View.GONE
                }
            } else {
                mAdapter.addData(content)
            }
            if (content.size > 0) {
                page++
                mAdapter.loadMoreModule.loadMoreComplete()
            } else {
                // Called for any empty reply, including the first page, so load-more stops until a
                // refresh resets page.
                mAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
        getData()

    }

    fun getData() {
        viewModel.getNewsDiscussDetail(newEntity, page)
    }
}
