/*
 * Runs a paged article search through SearchNewsViewModel. initData derives the keyword and type
 * from the column model, wires refresh and load-more to the same search call and starts with page
 * 0. The searchResultLiveData observer rebuilds or extends the items list the adapter shares, then
 * notifies the adapter. typeOf is open so subclasses can map titles differently, and page is the
 * only paging state.
 */
package com.fenvinia.news.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.adapter.NewsListItemAdapter
import com.fenvinia.news.base.BaseColumnFragment
import com.fenvinia.news.databinding.FragmentSearchArticleBinding
import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.DetailUtils
import com.fenvinia.news.viewmodel.SearchNewsViewModel

/**
 * Search results among the articles ("/news/searchzhlist/fgt"): the keyword is the description of
 * the column model ("param") and its title picks the search type ("新闻" title, "视频" videoTitle,
 * "直播" live, "编辑" editor, otherwise all). Pages load on refresh and on scrolling to the end.
 */
open class SearchArticleFragment : BaseColumnFragment<FragmentSearchArticleBinding, SearchNewsViewModel>() {
    protected var page = 0
    protected var keyWord: String? = null
    protected var searchType: String? = null
    /**
     * The same list instance backs mItemAdapter; it is changed in place and the adapter is
     * notified after each response.
     */
    private val items: MutableList<NewsModel> = ArrayList()
    private val mItemAdapter = NewsListItemAdapter(items)

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_search_article
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        keyWord = mNewsColumnModel?.description
        searchType = typeOf(mNewsColumnModel?.title)
        mItemAdapter.searchKeyword = keyWord
        binding.newsList.layoutManager = LinearLayoutManager(context)
        binding.newsList.adapter = mItemAdapter
        // Reads items directly, the same list the adapter shows.
        mItemAdapter.setOnItemClickListener { _, _, position -> DetailUtils.goNewsDetail(items[position]) }
        mItemAdapter.loadMoreModule.setOnLoadMoreListener { search() }
        binding.swipeRefresh.setOnRefreshListener {
            page = 0
            search()
        }
        search()
    }

    /**
     * Subclasses may override this to map their own titles; whatever it returns goes to searchNews
     * unchanged.
     */
    protected open fun typeOf(title: String?): String? {
        return when (title) {
            "新闻" -> "title"
            "视频" -> "videoTitle"
            "直播" -> "live"
            "编辑" -> "editor"
            else -> null
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.searchResultLiveData.observe(this) { list ->
            binding.ivLoading.visibility = View.GONE
            binding.swipeRefresh.finishRefresh()
            // A first or refreshed page clears old results, and the no-data image shows only when
            // that page is empty.
            if (page == 0) {
                items.clear()
                binding.ivNoData.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            // For example, page 0 with 20 results sets page to 1; a later empty answer ends
            // load-more and keeps page as it is.
            if (!list.isNullOrEmpty()) {
                items.addAll(list)
                page++
                mItemAdapter.loadMoreModule.loadMoreComplete()
            } else {
                // false keeps the load-more end view shown rather than hiding it.
                mItemAdapter.loadMoreModule.loadMoreEnd(false)
            }
            // A full notify is needed because items was changed directly, not through the
            // adapter's add methods.
            mItemAdapter.notifyDataSetChanged()
        }
    }

    private fun search() {
        viewModel.searchNews(page, keyWord, searchType)
    }
}
