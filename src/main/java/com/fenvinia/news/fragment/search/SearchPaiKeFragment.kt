/*
 * Searches short videos by keyword and shows them in a two-column grid with pull-to-refresh,
 * duplicate-aware appending and handling of like and login events. The column model supplies the
 * keyword (its description) and the tab title. The title picks searchType and, for the news tab,
 * wires two sort buttons. search() asks SearchNewsViewModel for the current page; the observer on
 * searchPaikeLiveData then either replaces the list when page is 0 or appends unseen items, and
 * advances page on non-empty results. page is shared state, and every refresh, sort switch or
 * login resets it to 0 before calling search().
 */
package com.fenvinia.news.fragment.search

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.fenvinia.common.base.BaseListResp
import com.fenvinia.common.event.EventMessage
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.EventFactory
import com.fenvinia.network.entity.PaiKeVideoInfo
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.SearchPaikeAdapter
import com.fenvinia.news.base.BaseColumnFragment
import com.fenvinia.news.databinding.FragmentSearchPaikeBinding
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.utils.NewsDataFactory
import com.fenvinia.news.view.recycler.CustomLoadMoreView
import com.fenvinia.news.viewmodel.SearchNewsViewModel

class SearchPaiKeFragment : BaseColumnFragment<FragmentSearchPaikeBinding, SearchNewsViewModel>() {
    private var searchType: String? = null//（标题搜索：videoTitle，直播搜索：live，编辑搜索：editor，综合搜索：null）
    private var keyWord: String? = null
    /**
     * Index of the next page to request; it only advances after a non-empty response, so it equals
     * the number of non-empty pages loaded since the last reset.
     */
    private var page = 0
    private var searchTitle: String? = ""
    /**
     * Backing list shared by reference with mItemAdapter, so the adapter sees every clear and
     * addAll done here once notifyDataSetChanged runs.
     */
    private val asItems: MutableList<PaiKeVideoInfo> = ArrayList()
    private val mItemAdapter = SearchPaikeAdapter(asItems)
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_search_paike
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        Glide.with(this)
            .asGif()
            .load(R.drawable.ic_search_loading)
            .into(binding.ivLoading)
        // Without a column model, neither keyword nor type is set and no initial search runs; the
        // adapter is still set up below.
        if (mNewsColumnModel != null) {
            keyWord = mNewsColumnModel!!.description
            searchTitle = mNewsColumnModel!!.title
            searchTitle?.let {
                when (it) {
                    "综合" -> {
                        searchType = null
                    }
                    "视频" -> {
                        searchType = "videoTitle"
                    }
                    "直播" -> {
                        searchType = "live"
                    }
                    "新闻" -> {
                        searchType = "title"
                        // Only the news tab shows the title/content sort bar. Tapping the already
                        // active option does nothing; tapping the other one swaps the highlight
                        // styles and reloads from page 0.
                        binding.llSortType.setVisibility(View.VISIBLE)
                        binding.sortTitle.setOnClickListener { view ->
                            if (searchType != "title") {
                                searchType = "title"
                                binding.sortTitle.setBackgroundResource(R.drawable.round_f3f4f8_16dp_1234)
                                binding.sortTitle.setTextColor(Color.parseColor("#2197f1"))
                                binding.sortContent.setBackgroundColor(Color.parseColor("#ffffff"))
                                binding.sortContent.setTextColor(Color.parseColor("#ffb7b7b7"))
                                page = 0
                                search()
                            }
                        }
                        binding.sortContent.setOnClickListener { view ->
                            if (searchType != "content") {
                                searchType = "content"
                                binding.sortTitle.setBackgroundColor(Color.parseColor("#ffffff"))
                                binding.sortTitle.setTextColor(Color.parseColor("#ffb7b7b7"))
                                binding.sortContent.setBackgroundResource(R.drawable.round_f3f4f8_16dp_1234)
                                binding.sortContent.setTextColor(Color.parseColor("#2197f1"))
                                page = 0
                                search()
                            }
                        }
                    }
                    "编辑" -> {
                        searchType = "editor"
                    }
                }
            }
            search()
        }
        // keyWord has already been read from the column model at this point, so the adapter gets
        // the real highlight keyword.
        initAdapter()
    }

    private fun initAdapter() {
        binding.swipeRefresh.setOnRefreshListener {
            page = 0
            search()
        }
        val layoutManager = GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.newsList.layoutManager = layoutManager
        binding.newsList.addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dip2px(context, 3f), false))
        mItemAdapter.searchKeyword = keyWord
        mItemAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Load more starts disabled; the listener below calls search() with the current page
        // whenever the load module triggers it.
        mItemAdapter.loadMoreModule.isEnableLoadMore = false
        mItemAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mItemAdapter.loadMoreModule.setOnLoadMoreListener { search() }
        mItemAdapter.setOnItemClickListener { adapter, view, position ->
            val resp = BaseListResp<PaiKeVideoInfo>()
            resp.content = asItems
            val pageModel = NewsDataFactory.getNewsDataFactory().getPaiKePageModel(resp, 8)
            val newsModel = pageModel.data[position]
            newsModel.index = position
            // page is passed as it stands, which is the next page to load, not the page the item
            // came from.
            newsModel.page = page
            newsModel.setPaiKeChoice("1")
            newsModel.paiKeTopicId = null
            newsModel.isPaiKeFollow = false
            DetailUtils.goNewsDetail(newsModel)
        }
        binding.newsList.adapter = mItemAdapter
        mItemAdapter.setOnItemChildClickListener { adapter, view, position ->
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.searchPaikeLiveData.observe(this) { content ->
            binding.ivLoading.setVisibility(View.GONE)
            binding.swipeRefresh.setRefreshing(false)
            // The empty-state image appears only for an empty or null first page; an empty later
            // page keeps the existing items visible.
            if (page == 0) {
                if (content != null && !content.isEmpty()) {
                    binding.ivNoData.setVisibility(View.GONE)
                } else {
                    binding.ivNoData.setVisibility(View.VISIBLE)
                }
            } else {
                binding.ivNoData.setVisibility(View.GONE)
            }
            if (page == 0) {
                asItems.clear()
                content?.let { asItems.addAll(it) }
            } else {
                // Later pages skip items whose uuid is already listed; for example, with A and B
                // shown and a page of A and C, only C is appended.
                val data: MutableList<PaiKeVideoInfo> = ArrayList()
                for (entity in content.orEmpty()) {
                    if (!isHaveEntity(entity)) {
                        data.add(entity)
                    }
                }
                asItems.addAll(data)
            }
            // A non-empty page completes the load and advances page; an empty or null one marks
            // the end, so no further loads are offered.
            if (content != null && !content.isEmpty()) {
                mItemAdapter.loadMoreModule.loadMoreComplete()
                page++
            } else {
                mItemAdapter.loadMoreModule.loadMoreEnd()
            }
            mItemAdapter.notifyDataSetChanged()
        }
    }

    private fun search() {
        viewModel.searchPaike(page, keyWord)
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing video players when the fragment leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    private fun isHaveEntity(entity: PaiKeVideoInfo): Boolean {
        // Items without a uuid are never treated as duplicates, so they are always appended.
        if (entity.uuid == null || asItems.isEmpty()) {
            return false
        }
        for (famous in asItems) {
            if ((entity.uuid == famous.uuid)) {
                return true
            }
        }
        return false
    }

    override fun eventMessage(event: EventMessage<EventFactory.EventModel>) {
        super.eventMessage(event)
        // For a like event, every listed item whose uuid matches the event id gets praised set and
        // its count moved by one; for example, a follow with praiseCount 4 gives 5, and an
        // unfollow brings it back to 4.
        if (EventMessage.EventType.PAIKE_LIKE == event.type) {
            for (newModel in asItems) {
                if (event.model.id == newModel.uuid) {
                    if (event.model.isFollow) {
                        newModel.praised = true
                        newModel.praiseCount=newModel.praiseCount+1
                    } else {
                        newModel.praised = false
                        newModel.praiseCount=newModel.praiseCount-1
                    }
                }
            }
        }
        if (EventMessage.EventType.LOGIN == event.type) {
            // After login the list is reloaded from page 0, so the response replaces the items
            // rather than appending to them.
            page = 0
            search()
        }
        // Runs for every event type, including ones that changed nothing.
        mItemAdapter.notifyDataSetChanged()
    }
}
