/*
 * Shows reporter search results in a list that can be refreshed and paged. initData reads the
 * keyword and tab title from mNewsColumnModel and starts the first request, and initAdapter wires
 * pull-to-refresh and load-more to the same search(). The observer on searchReporterLiveData puts
 * each response into asItems, the list the adapter shows. The page counter is shared by all of
 * these: callers reset it to 0 before a fresh search, and only the observer moves it forward.
 */
package com.fenvinia.news.fragment.search

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.fenvinia.network.entity.ReporterDetailInfo
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.SearchReporterAdapter
import com.fenvinia.news.base.BaseColumnFragment
import com.fenvinia.news.databinding.FragmentSearchArticleBinding
import com.fenvinia.news.view.recycler.CustomLoadMoreView
import com.fenvinia.news.viewmodel.SearchNewsViewModel

/**
 * 搜索结果界面碎片
 *
 */
class SearchReporterFragment :
    BaseColumnFragment<FragmentSearchArticleBinding, SearchNewsViewModel>() {
    /**
     * Zero-based index of the next page to request. While it is 0, the next response replaces the
     * list instead of appending to it.
     */
    private var page = 0
    private var searchTitle: String? = ""
    private var searchType: String? = null
    private var keyWord: String? = null
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_search_article
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        Glide.with(this).asGif()
            .load(R.drawable.ic_search_loading)
            .into(binding.ivLoading)
        // Without a column model no search is sent, but the list and its listeners are still set
        // up below.
        if (mNewsColumnModel != null) {
            keyWord = mNewsColumnModel!!.description
            searchTitle = mNewsColumnModel!!.title
            if (searchTitle != null) {
                // Each known tab title maps to a searchType value. Any other title, like the last
                // branch, leaves it null.
                when (searchTitle) {
                    "直播" -> searchType = "live"
                    "视频" -> searchType = "videoTitle"
                    "新闻" -> {
                        searchType = "title"
                        binding.llSortType.visibility = View.VISIBLE
                        binding.sortTitle.setOnClickListener {
                            // Tapping the sort that is already active does nothing, which avoids a
                            // duplicate request. Switching sorts resets page to 0, so the response
                            // replaces the list rather than being appended.
                            if (searchType != "title") {
                                searchType = "title"
                                binding.sortTitle
                                    .setBackgroundResource(R.drawable.round_f3f4f8_16dp_1234)
                                binding.sortTitle.setTextColor(Color.parseColor("#2197f1"))
                                binding.sortContent
                                    .setBackgroundColor(Color.parseColor("#ffffff"))
                                binding.sortContent.setTextColor(Color.parseColor("#ffb7b7b7"))
                                page = 0
                                search()
                            }
                        }
                        binding.sortContent.setOnClickListener {
                            if (searchType != "content") {
                                searchType = "content"
                                binding.sortTitle
                                    .setBackgroundColor(Color.parseColor("#ffffff"))
                                binding.sortTitle.setTextColor(Color.parseColor("#ffb7b7b7"))
                                binding.sortContent
                                    .setBackgroundResource(R.drawable.round_f3f4f8_16dp_1234)
                                binding.sortContent.setTextColor(Color.parseColor("#2197f1"))
                                page = 0
                                search()
                            }
                        }
                    }
                    "编辑" -> searchType = "editor"
                    "综合" -> searchType = null
                }
            }
            search()
        }
        initAdapter()
    }

    private fun initAdapter() {
        binding.swipeRefresh.setOnRefreshListener {
            page = 0
            search()
        }
        val manager = LinearLayoutManager(context)
        binding.newsList.layoutManager = manager
        mItemAdapter.searchKeyword = keyWord
        mItemAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        mItemAdapter.loadMoreModule.isEnableLoadMore = false
        mItemAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mItemAdapter.loadMoreModule.setOnLoadMoreListener {
            search()
        }
        binding.newsList.adapter = mItemAdapter
    }

    /**
     * This list is owned by the fragment and given to the adapter. The observer changes it
     * directly and then calls notifyDataSetChanged.
     */
    private val asItems: MutableList<ReporterDetailInfo> = ArrayList()
    private val mItemAdapter =
        SearchReporterAdapter(asItems)

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.searchReporterLiveData.observe(this) { strings ->
            binding.ivLoading.visibility = View.GONE
            binding.swipeRefresh.finishRefresh()
            // The empty-state image appears only when the first page is empty. An empty later page
            // keeps the items already shown.
            if (page == 0) {
                if (strings == null || strings.isEmpty()) {
                    binding.ivNoData.visibility = View.VISIBLE
                } else {
                    binding.ivNoData.visibility = View.GONE
                }
            } else {
                binding.ivNoData.visibility = View.GONE
            }
            // For example, a page-0 response of 10 items replaces whatever was listed. A later
            // page of 10 that has 3 uuids already present adds only 7 items.
            if (page == 0) {
                asItems.clear()
                strings?.let { asItems.addAll(it) }
            } else {
                val beanList: MutableList<ReporterDetailInfo> = ArrayList()
                for (entity in strings.orEmpty()) {
                    if (!isHaveEntity(entity)) {
                        beanList.add(entity)
                    }
                }
                asItems.addAll(beanList)
            }
            // page moves forward only after a non-empty response. An empty one ends load-more and
            // leaves page where it was. For example, responses of 10, 10 and 0 items leave page at
            // 2.
            if (strings == null || strings.isEmpty()) {
                mItemAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mItemAdapter.loadMoreModule.loadMoreComplete()
                page++
            }
            mItemAdapter.notifyDataSetChanged()
        }
    }

    private fun search() {
        viewModel.searchReporter(page, keyWord)
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    /**
     * Linear scan over the current list, so appending m items to n items costs n·m comparisons. An
     * entity with a null uuid is never treated as a duplicate.
     */
    private fun isHaveEntity(entity: ReporterDetailInfo): Boolean {
        if (entity.uuid == null || asItems.isEmpty()) {
            return false
        }
        for (result in asItems) {
            if (entity.uuid == result.uuid) {
                return true
            }
        }
        return false
    }
}
